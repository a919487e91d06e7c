/*
 * Manages the user's list of chosen indices, maps indices 9 to 18 to short codes, and labels an
 * AQI value. The list lives in MyApplication.indexList as decimal strings. addIndex and
 * removeIndex change it, save its toString() and its size through PrefsUtil under index and
 * indexsize, then call AppServerReports. getIndexList rebuilds a list from the saved string.
 */
package com.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortavia.utils.MyApplication;
import com.dortavia.utils.api.AppServerReports;

import java.util.ArrayList;

public class LotteryIndexUtil {
    /**
     * Indices outside 9 to 18 return null.
     */
    public static String getLotteryCode(int index) {
        String code = null;
        switch (index) {
        case 9:
            code = "dlt";
            break;
        case 10:
            code = "fc3d";
            break;
        case 11:
            code = "pl3";
            break;
        case 12:
            code = "pl5";
            break;
        case 13:
            code = "qlc";
            break;
        case 14:
            code = "qxc";
            break;
        case 15:
            code = "ssq";
            break;
        case 16:
            code = "zcbqc";
            break;
        case 17:
            code = "zcjqc";
            break;
        case 18:
            code = "zcsfc";
        }

        return code;
    }

    public static ArrayList getIndexList(Context context) {
        String stored = (String) PrefsUtil.getValue(context, "index", "");
        ArrayList list;
        // A missing value, an empty string or [] each give a new empty list.
        if (TextUtils.isEmpty(stored) || "[]".equals(stored)) {
            list = new ArrayList();
            return list;
        } else {
            // stored as the list's toString(), e.g. "[9, 10]"
            String[] items = stored.substring(1, stored.indexOf("]")).split(",");
            // Splitting on commas leaves leading spaces, hence the trim: [9, 10] gives the strings
            // 9 and 10.
            int count = items.length;
            list = new ArrayList();
            for (int i = 0; i < count; i++) {
                list.add(items[i].trim());
            }
            return list;
        }
    }

    public static void removeIndex(Context context, int index) {
        // The list holds strings, so the int becomes its decimal text before the lookup; if it is
        // absent, remove returns false and nothing is saved or reported.
        StringBuilder key = new StringBuilder();
        key.append(index);
        if (MyApplication.indexList.remove(key.toString())) {
            PrefsUtil.putValue(context, "index", MyApplication.indexList.toString());
            PrefsUtil.putValue(context, "indexsize", MyApplication.indexList.size());
            AppServerReports.toolRequest(1, context, index);
            AppServerReports.syncIndexList(context);
        }
    }

    /**
     * Bands are up to 50 (negatives included), 51 to 100, 101 to 150, 151 to 200, 201 to 300, and
     * above 300; e.g. 120 gives 120：轻度污染.
     */
    public static String getPollutionLevel(int aqi) {
        StringBuilder builder = new StringBuilder();
        builder.append(aqi);
        builder.append("：");
        if (aqi < 51) {
            builder.append("优");
        } else if (aqi < 101) {
            builder.append("良");
        } else if (aqi < 151) {
            builder.append("轻度污染");
        } else if (aqi < 201) {
            builder.append("中度污染");
        } else if (aqi < 301) {
            builder.append("重度污染");
        } else {
            builder.append("严重污染");
        }

        return builder.toString();
    }

    public static void addIndex(Context context, int index) {
        StringBuilder key = new StringBuilder();
        key.append(index);
        // The contains check keeps duplicates out, so adding the same index twice saves and
        // reports only once.
        if (!MyApplication.indexList.contains(key.toString())) {
            MyApplication.indexList.add(key.toString());
            PrefsUtil.putValue(context, "index", MyApplication.indexList.toString());
            PrefsUtil.putValue(context, "indexsize", MyApplication.indexList.size());
            // AppServerReports receives 0 on addition here and 1 on removal.
            AppServerReports.toolRequest(0, context, index);
            AppServerReports.syncIndexList(context);
        }

    }
}
