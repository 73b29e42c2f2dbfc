/*
 * Converts millisecond timestamps and date strings between SimpleDateFormat patterns, returning an
 * empty string on any failure, and holds the session timeout length.
 */
package com.talbevo.yangzhou.card.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private final static String TAG = DateUtil.class.getSimpleName();
    /**
     * 1000 * 2 * 60 * 60 = 7,200,000 ms, i.e. two hours.
     */
    public static long sessionTimeoutMillis = 1000 * 2 * 60 * 60;

    /**
     * 时间戳转日期字符串
     */
    public static String formatTimestamp(long time, String dateFormat) {
        // Stays empty if the pattern is invalid, since the exception is caught.
        String ret = "";
        try {
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            ret = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 时间字符串格式转换
     */
    public static String convertDateString(String dateString, String srcFormat, String dstFormat) {
        String ret = "";
        SimpleDateFormat srcDateFormat = new SimpleDateFormat(srcFormat);
        SimpleDateFormat dstDateFormat = new SimpleDateFormat(dstFormat);
        try {
            // A string that does not parse with srcFormat returns ""; for example, converting
            // "yyyyMMdd" to "yyyy-MM-dd" only inserts dashes.
            Date date = srcDateFormat.parse(dateString);
            ret = dstDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
