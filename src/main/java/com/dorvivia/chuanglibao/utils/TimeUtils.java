/*
 * Reads today's date and its parts from the device clock, in the default time zone.
 */
package com.dorvivia.chuanglibao.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类(当前日期)
 */
public class TimeUtils {

    /**
     * 今天，格式 yyyy-MM-dd
     */
    public static String getShortStandDate() {
        // A new formatter is made on each call, so no formatter instance is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Each getter reads the clock on its own, so calling getYear, getMonth and getDay one after
     * another across midnight can mix two dates.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based: January is 1.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so the +1 is what turns January into 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
