/*
 * Parses a gold price reply into a one-line summary and a per-item list. It sends the summary to
 * the handler and caches both in preferences. onFailure sends the network error text, and onFinish
 * only logs. In onSuccess every exit path lets the finally block send the one message: the
 * error-code branch, the success branch and a JSONException.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.thinkland.sdk.android.DataCallBack;
import com.dortavia.utils.R;
import com.app.utils.DateUtil;
import com.app.utils.Logger;
import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.model.TextList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the gold price response. It posts message 8 and caches under the keys ending in 1,
 * showing only the items keyed "1" and "7" inside the first result entry.
 */
class GoldPriceCallback implements DataCallBack {
    
    private final Handler handler;
    private final Context context;
    
    GoldPriceCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
            Throwable throwable) {
        Logger.debug("requestGoldPrice->onFailure->code="+statusCode+",response="+responseString);
        throwable.printStackTrace();
        
        Message msg = handler.obtainMessage();
        msg.what = 8;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Logger.debug("requestGoldPrice-->onFinish");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("requestGoldPrice->onSuccess->code="+statusCode+",response="+responseString);
        Message msg = handler.obtainMessage();
        msg.what = 8;
        try {
            JSONObject json = new JSONObject(responseString);
            // A missing error_code becomes -1 and is treated as a failure.
            int code = json.optInt("error_code", -1);
            if (code == 0) {
                JSONArray result = json.optJSONArray("result");
                // Only the first element of result is read. An empty result array throws
                // JSONException, and the error text is sent.
                JSONObject item = result.getJSONObject(0);
                // builder collects the one-line summary, while tl keeps one entry per item for the
                // detail list.
                StringBuilder builder = new StringBuilder();
                TextList tl = new TextList();
                // getJSONObject throws when the key is absent. A reply without item 1 therefore
                // ends in the catch branch instead of skipping this block.
                JSONObject sjd = item.getJSONObject("1");
                if (sjd != null) {
                    StringBuilder build = new StringBuilder();
                    // getString also throws if variety, latestpri or openpri is missing, so all
                    // three fields are required for each item.
                    String variety = sjd.getString("variety");
                    String latestpri = sjd.getString("latestpri");
                    String openpri = sjd.getString("openpri");
                    build.append("品种:" + variety);
                    build.append(" 最新价:" + latestpri);
                    build.append(" 开盘价:" + openpri);
                    // The first item is appended with no separator and the second is prefixed with
                    // two spaces. The summary reads item 1, two spaces, then item 7.
                    builder.append("").append(build);
                    tl.add(build.toString());
                }
                // Item 7 is formatted the same way as item 1 and is required in the same way.
                JSONObject byd = item.getJSONObject("7");
                if (byd != null) {
                    StringBuilder build = new StringBuilder();
                    String variety = byd.getString("variety");
                    String latestpri = byd.getString("latestpri");
                    String openpri = byd.getString("openpri");
                    build.append("品种:" + variety);
                    build.append(" 最新价:" + latestpri);
                    build.append(" 开盘价:" + openpri);
                    builder.append("  ").append(build);
                    tl.add(build.toString());
                }
                // If either item throws, no preference is written and the earlier cache stays as
                // it was.
                msg.obj = builder.toString();
                PrefsUtil.putValue(context, "date1", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time1", DateUtil.getTimeNumber());
                PrefsUtil.putValue(context, "simple1", msg.obj.toString());
                // content1 stores the list as text, through toString.
                PrefsUtil.putValue(context, "content1", tl.toString());
                return ;
            } else {
                msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
                return ;
            }
        } catch (JSONException e) {
            msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
            e.printStackTrace();
        } finally {
            handler.sendMessage(msg);
        }
    }
}
