/*
 * Decides whether data for a numbered slot should be fetched again. It compares today's
 * getDateNumber and the current getTimeNumber from DateUtil with values read through PrefsUtil
 * under keys made of date, time or simple followed by the slot number, e.g. time9; a missing date
 * or time reads as 0. Some slots use only the date, some a time gap plus the date, and some a
 * time-of-day schedule. Slots 9 to 18, the LotteryIndexUtil indices, combine DateUtil's draw-day
 * tests with a schedule and a check for a simple value.
 */
package com.app.utils;

import android.content.Context;
import android.text.TextUtils;

public class RefreshCheck {
    /**
     * Applied to raw HHmmss differences, so 60 is one minute only when both times share an hour;
     * e.g. 095959 and 100000 differ by 4041.
     */
    private static int timeThreshold = 60;

    public static boolean isTodayStale(Context context) {
        // Uses slot -1, whose key is date-1.
        return isDateBefore(context, -1);
    }

    /**
     * True when the stored yyyyMMdd number is below today's; a key never saved reads as 0, so it
     * counts as before today.
     */
    public static boolean isDateBefore(Context context, int slot) {
        StringBuilder key = new StringBuilder();
        key.append("date");
        key.append(slot);
        int storedDate = ((Integer) PrefsUtil.getValue(context, key.toString(), 0)).intValue();
        int today = DateUtil.getDateNumber();
        boolean before;
        if (storedDate < today) {
            before = true;
        } else {
            before = false;
        }

        return before;
    }

    /**
     * A stored date before today makes the slot stale whatever the clock says; otherwise it is
     * stale when the HHmmss values differ by more than threshold, e.g. 101500 and 101630 differ by
     * 130, which is above 60.
     */
    private static boolean isTimeStale(Context context, int slot, int threshold) {
        StringBuilder key = new StringBuilder();
        key.append("time");
        key.append(slot);
        int storedTime = ((Integer) PrefsUtil.getValue(context, key.toString(), 0)).intValue();
        int now = DateUtil.getTimeNumber();
        boolean stale;
        if (isDateBefore(context, slot)) {
            stale = true;
        } else if (Math.abs(now - storedTime) > threshold) {
            stale = true;
        } else {
            stale = false;
        }

        return stale;
    }

    /**
     * On Monday to Friday the slot is due when time0 is more than timeThreshold away and the time
     * is from 093000 to 151959.
     */
    public static boolean isNoonRefreshDue(Context context) {
        StringBuilder key;
        boolean due;
        if (DateUtil.isWorkday()) {
            key = new StringBuilder();
            key.append("time");
            key.append(0);
            int storedTime = ((Integer) PrefsUtil.getValue(context, key.toString(), 0)).intValue();
            int now = DateUtil.getTimeNumber();
            if (Math.abs(now - storedTime) > timeThreshold && now > 92959 && now < 152000) {
                due = true;
                return due;
            }
        }

        // Outside that case, the slot is due when date0 is before today or, failing that, when
        // simple0 is missing or empty.
        due = isDateBefore(context, 0);
        if (!due) {
            key = new StringBuilder();
            key.append("simple");
            key.append(0);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    // times are HHmmss numbers; the refresh interval depends on the time of day
    public static boolean isEveningRefreshDue(Context context, int slot) {
        StringBuilder key = new StringBuilder();
        key.append("time");
        key.append(slot);
        int storedTime = ((Integer) PrefsUtil.getValue(context, key.toString(), 0)).intValue();
        int now = DateUtil.getTimeNumber();
        boolean due;
        // The three windows cover the whole day: from 203000 to 222959 a gap above 300 is needed,
        // from 223000 through midnight to 022959 above 1800, and from 023000 to 202959 above 3600.
        // Only clock values are compared; e.g. a stored 235000 against now 1000 (00:10:00) differs
        // by 234000, so the slot is due.
        if (Math.abs(now - storedTime) > 300 && now > 202959 && now < 223000) {
            due = true;
        } else if (Math.abs(now - storedTime) > 1800 && (now > 222959 || now < 23000)) {
            due = true;
        } else if (Math.abs(now - storedTime) > 3600 && now > 22959 && now < 203000) {
            due = true;
        } else {
            due = false;
        }

        return due;
    }

    /**
     * Slots 1, 4, 5 and 7 use the time-gap test with the date check; slots 2, 3, 6 and 8 use only
     * the date.
     */
    public static boolean isSlotOneDue(Context context) {
        return isIntervalDue(context, 1);
    }

    /**
     * Same scheme as isEveningRefreshDue, with shifted windows: a gap above 300 from 211500 to
     * 231459, above 1800 from 231500 through midnight to 031459, and above 3600 from 031500 to
     * 211459.
     */
    public static boolean isNightRefreshDue(Context context, int slot) {
        StringBuilder key = new StringBuilder();
        key.append("time");
        key.append(slot);
        int storedTime = ((Integer) PrefsUtil.getValue(context, key.toString(), 0)).intValue();
        int now = DateUtil.getTimeNumber();
        boolean due;
        if (Math.abs(now - storedTime) > 300 && now > 211459 && now < 231500) {
            due = true;
        } else if (Math.abs(now - storedTime) > 1800 && (now > 231459 || now < 31500)) {
            due = true;
        } else if (Math.abs(now - storedTime) > 3600 && now > 31459 && now < 211500) {
            due = true;
        } else {
            due = false;
        }

        return due;
    }

    public static boolean isSlotTwoDue(Context context) {
        return isDateBefore(context, 2);
    }

    /**
     * The indices match LotteryIndexUtil.getLotteryCode; any other index gives false.
     */
    public static boolean isLotteryDue(Context context, int index) {
        boolean due = false;
        switch (index) {
        case 9:
            due = isDltDue(context);
            break;
        case 10:
            due = isFc3dDue(context);
            break;
        case 11:
            due = isPl3Due(context);
            break;
        case 12:
            due = isPl5Due(context);
            break;
        case 13:
            due = isQlcDue(context);
            break;
        case 14:
            due = isQxcDue(context);
            break;
        case 15:
            due = isSsqDue(context);
            break;
        case 16:
            due = isZcbqcDue(context);
            break;
        case 17:
            due = isZcjqcDue(context);
            break;
        case 18:
            due = isZcsfcDue(context);
        }

        return due;
    }

    public static boolean isSlotThreeDue(Context context) {
        return isDateBefore(context, 3);
    }

    /**
     * Applies the shared timeThreshold together with the date check in isTimeStale.
     */
    private static boolean isIntervalDue(Context context, int slot) {
        return isTimeStale(context, slot, timeThreshold);
    }

    public static boolean isSlotFourDue(Context context) {
        return isIntervalDue(context, 4);
    }

    public static boolean isSlotFiveDue(Context context) {
        return isIntervalDue(context, 5);
    }

    public static boolean isSlotSixDue(Context context) {
        return isDateBefore(context, 6);
    }

    public static boolean isSlotSevenDue(Context context) {
        return isIntervalDue(context, 7);
    }

    public static boolean isSlotEightDue(Context context) {
        return isDateBefore(context, 8);
    }

    /**
     * Due on isDrawDayOne days when the evening schedule says so; otherwise due only if simple9 is
     * missing or empty, so a saved value keeps the slot not due on other days.
     */
    public static boolean isDltDue(Context context) {
        boolean due;
        if (DateUtil.isDrawDayOne() && isEveningRefreshDue(context, 9)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(9);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    /**
     * Uses the evening schedule every day, with the same simple fallback; isPl3Due and isPl5Due
     * follow this pattern for slots 11 and 12.
     */
    public static boolean isFc3dDue(Context context) {
        boolean due;
        if (isEveningRefreshDue(context, 10)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(10);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    public static boolean isPl3Due(Context context) {
        boolean due;
        if (isEveningRefreshDue(context, 11)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(11);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    public static boolean isPl5Due(Context context) {
        boolean due;
        if (isEveningRefreshDue(context, 12)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(12);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    /**
     * Combines isDrawDayTwo with the night schedule; isSsqDue does the same with isDrawDayFour for
     * slot 15.
     */
    public static boolean isQlcDue(Context context) {
        boolean due;
        if (DateUtil.isDrawDayTwo() && isNightRefreshDue(context, 13)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(13);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    /**
     * Combines isDrawDayThree with the evening schedule for slot 14.
     */
    public static boolean isQxcDue(Context context) {
        boolean due;
        if (DateUtil.isDrawDayThree() && isEveningRefreshDue(context, 14)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(14);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    public static boolean isSsqDue(Context context) {
        boolean due;
        if (DateUtil.isDrawDayFour() && isNightRefreshDue(context, 15)) {
            due = true;
        } else {
            StringBuilder key = new StringBuilder();
            key.append("simple");
            key.append(15);
            if (!TextUtils.isEmpty((String) PrefsUtil.getValue(context, key.toString(), ""))) {
                due = false;
            } else {
                due = true;
            }
        }

        return due;
    }

    /**
     * Slots 16 to 18 use the interval test, with no weekday or simple check.
     */
    public static boolean isZcbqcDue(Context context) {
        return isIntervalDue(context, 16);
    }

    public static boolean isZcjqcDue(Context context) {
        return isIntervalDue(context, 17);
    }

    public static boolean isZcsfcDue(Context context) {
        return isIntervalDue(context, 18);
    }
}
