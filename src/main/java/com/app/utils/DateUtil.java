/*
 * Reads the device clock and calendar to give formatted date and time strings, integer date and
 * time numbers, a weekday name, and yes/no answers about today's weekday. Each method reads the
 * current time on its own call. Formatting goes through formatNow, which builds a new
 * SimpleDateFormat in Locale.CHINA each time, so no formatter is shared between threads.
 * RefreshCheck compares the integer forms from getDateNumber and getTimeNumber against stored
 * values.
 */
package com.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getToday() {
        return formatNow("yyyy-MM-dd");
    }

    // dayOfWeek uses Calendar.DAY_OF_WEEK values (1 = Sunday ... 7 = Saturday)
    public static String getWeekdayName(int dayOfWeek) {
        String name = null;
        switch (dayOfWeek) {
        case Calendar.SUNDAY:
            name = "星期天";
            break;
        case Calendar.MONDAY:
            name = "星期一";
            break;
        case Calendar.TUESDAY:
            name = "星期二";
            break;
        case Calendar.WEDNESDAY:
            name = "星期三";
            break;
        case Calendar.THURSDAY:
            name = "星期四";
            break;
        case Calendar.FRIDAY:
            name = "星期五";
            break;
        case Calendar.SATURDAY:
            name = "星期六";
        }
        // Any value outside 1 to 7 matches no case, so null is returned.
        return name;
    }

    /**
     * The pattern must be valid for SimpleDateFormat; otherwise its constructor throws
     * IllegalArgumentException.
     */
    public static String formatNow(String pattern) {
        return (new SimpleDateFormat(pattern, Locale.CHINA)).format(new Date(System.currentTimeMillis()));
    }

    public static String getTodayWithWeekday() {
        String today = formatNow("yyyy-MM-dd");
        return today + " " + getWeekdayName(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    public static String getShortDateTime() {
        return formatNow("MM-dd HH:mm");
    }

    public static String getTimeHourMinute() {
        return formatNow("HH:mm");
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The yyyyMMdd digits become one int, so a later day gives a larger number and dates can be
     * ordered by plain integer comparison.
     */
    public static int getDateNumber() {
        return Integer.valueOf(formatNow("yyyyMMdd"));
    }

    /**
     * Saturday and Sunday give false; every other day gives true.
     */
    public static boolean isWorkday() {
        boolean workday;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
        case Calendar.SATURDAY:
            workday = false;
            break;
        default:
            workday = true;
        }

        return workday;
    }

    /**
     * True on Monday, Wednesday and Saturday; Sunday and the listed days fall through to false.
     */
    public static boolean isDrawDayOne() {
        boolean drawDay;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        case Calendar.MONDAY:
        case Calendar.WEDNESDAY:
        case Calendar.SATURDAY:
            drawDay = true;
            break;
        case Calendar.TUESDAY:
        case Calendar.THURSDAY:
        case Calendar.FRIDAY:
        default:
            drawDay = false;
        }

        return drawDay;
    }

    /**
     * True on Monday, Wednesday and Friday; Saturday and Sunday reach the default and give false.
     */
    public static boolean isDrawDayTwo() {
        boolean drawDay;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        case Calendar.MONDAY:
        case Calendar.WEDNESDAY:
        case Calendar.FRIDAY:
            drawDay = true;
            break;
        case Calendar.TUESDAY:
        case Calendar.THURSDAY:
        default:
            drawDay = false;
        }

        return drawDay;
    }

    /**
     * True on Sunday and Friday only.
     */
    public static boolean isDrawDayThree() {
        boolean drawDay;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
        case Calendar.FRIDAY:
            drawDay = true;
            break;
        case Calendar.MONDAY:
        case Calendar.TUESDAY:
        case Calendar.WEDNESDAY:
        case Calendar.THURSDAY:
        default:
            drawDay = false;
        }

        return drawDay;
    }

    /**
     * True on Sunday and Thursday only.
     */
    public static boolean isDrawDayFour() {
        boolean drawDay;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
        case Calendar.THURSDAY:
            drawDay = true;
            break;
        case Calendar.MONDAY:
        case Calendar.TUESDAY:
        case Calendar.WEDNESDAY:
        default:
            drawDay = false;
        }

        return drawDay;
    }

    /**
     * Leading zeros drop out of the int, so 09:05:07 gives 90507 and midnight gives 0; values run
     * from 0 to 235959.
     */
    public static int getTimeNumber() {
        return Integer.valueOf(formatNow("HHmmss"));
    }
}
