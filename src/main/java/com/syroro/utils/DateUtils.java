/*
 * Formats and parses dates for display in the device's default time zone. The formatdate_ methods,
 * other than formatdate_ymdhms_long, take a Unix time in seconds as a string and append three
 * zeros to turn it into milliseconds. The get methods format the current time, and xdayago turns a
 * past second timestamp into a Chinese relative-time label.
 */
package com.syroro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatdate_ymdhms(String str) {
        // For example, "1700000000" becomes 1700000000000 ms; a null or non-numeric string throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(str + "000")));
    }

    /**
     * Reverses formatdate_ymdhms, but returns milliseconds since the epoch, not seconds.
     */
    public static long formatdate_ymdhms_long(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatdate_ymdhm(String str) {
        // The pattern puts three spaces between the date and the time.
        return new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(new Date(Long.parseLong(str + "000")));
    }

    public static String formatdate_ymd(String str) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(str + "000")));
    }

    public static String formatdate_ymd_(String str) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(str + "000")));
    }

    public static String formatdate_hm(String str) {
        return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(str + "000")));
    }

    public static String formatdate_md(String str) {
        return new SimpleDateFormat("MM.dd").format(new Date(Long.parseLong(str + "000")));
    }

    public static String formatdate_y(String str) {
        return new SimpleDateFormat("yyyy").format(new Date(Long.parseLong(str + "000")));
    }

    public static String getdate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static String getyear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    public static String getmonth() {
        return new SimpleDateFormat("MM").format(new Date());
    }

    public static String getmonth_en() {
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date());
    }

    public static String getday() {
        return new SimpleDateFormat("dd").format(new Date());
    }

    public static String getdate_threedaylater() {
        // 259200000 ms is 3 × 24 × 3600 × 1000, so the result is the date three days after now.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Date().getTime() + 259200000));
    }

    /**
     * Returns local midnight of the given day as a millisecond string, or null if parsing fails.
     */
    public static String parsedate_ymd_(String str) {
        String date = null;
        try {
            date = "" + new SimpleDateFormat("yyyy-MM-dd").parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String xdayago(String str) {
        // Integer division picks the largest unit whose count is nonzero. For example, 5400000 ms
        // elapsed gives 90 minutes (not 0), then 1 hour (not 0), then 0 days, so the result is
        // "1小时前".
        long time = new Date().getTime() - new Date(Long.parseLong(str + "000")).getTime();
        if ((time / 60) / 1000 == 0) {
            return (time / 1000) + "秒前";
        }
        if ((time / 60) / 60 / 1000 == 0) {
            return ((time / 60) / 1000) + "分钟前";
        }
        if (((time / 24) / 60) / 60 / 1000 == 0) {
            return ((time / 60) / 60 / 1000) + "小时前";
        }
        return ((time / 24) / 60) / 60 / 1000 + "天前";
    }
}
