package com.eltalin.baidushenghuo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers. Timestamps are epoch milliseconds, as the server sends them. Dates are text in one
 * format, "yyyy-MM-dd HH:mm:ss", because a label filled by timeStamp2Date or getTimeByHour is read
 * back with date2TimeStamp. Parsing also accepts one-digit fields such as "2024-5-3 9:7:00".
 */
public class DateTimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间戳 (ms)
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Date text to a ms timestamp; "" when the text does not parse.
     */
    public static String date2TimeStamp(String date) {
        try {
            // A new SimpleDateFormat is made on each call, because one instance must not be shared
            // across threads. Parsing is lenient: "2024-02-30 00:00:00" rolls over to 1 March;
            // null text also returns "".
            return String.valueOf(new SimpleDateFormat(DATE_TIME).parse(date).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * ms timestamp to "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(long time) {
        // Formats in the device's default time zone, so 0 gives "1970-01-01 08:00:00" at UTC+8.
        return new SimpleDateFormat(DATE_TIME).format(new Date(time));
    }

    /**
     * ms timestamp to the day only, "yyyy-MM-dd".
     */
    public static String timeStamp3Date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * The same text as timeStamp2Date, for friendly_time.
     */
    public static String getLongToDateTime(Long time) {
        // time is unboxed, so null throws.
        return timeStamp2Date(time);
    }

    /**
     * 当前时间加 hours 小时, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeByHour(int hours) {
        Calendar calendar = Calendar.getInstance();
        // add rolls the day over, so 23:30 plus 2 gives 01:30 the next day; negative hours go
        // back.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return new SimpleDateFormat(DATE_TIME).format(calendar.getTime());
    }

    public static String getNowYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Milliseconds from oldTime to newTime, so the result is positive when newTime is later. 0 when
     * either does not parse.
     */
    public static long calDateDifferent(String oldTime, String newTime) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        try {
            return format.parse(newTime).getTime() - format.parse(oldTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 友好时间: "刚刚", "N分钟前", "N小时前" within today, then "昨天", "前天", "N天前" up to 10 days,
     * else the day "yyyy-MM-dd". Text that does not parse is returned as it is.
     */
    public static String friendly_time(String date) {
        Date time;
        try {
            time = new SimpleDateFormat(DATE_TIME).parse(date);
        } catch (Exception e) {
            return date;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(time);
        // A time later today than now gives a negative diff, which shows as "刚刚".
        long diff = now.getTimeInMillis() - time.getTime();
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            if (diff < 60 * 1000) {
                return "刚刚";
            } else if (diff < 60 * 60 * 1000) {
                return diff / (60 * 1000) + "分钟前";
            }
            // Hours are whole and truncated, so 3 h 59 min shows "3小时前".
            return diff / (60 * 60 * 1000) + "小时前";
        }
        // Whole days between the two calendar days.
        then.set(Calendar.HOUR_OF_DAY, 0);
        then.set(Calendar.MINUTE, 0);
        then.set(Calendar.SECOND, 0);
        then.set(Calendar.MILLISECOND, 0);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes. Days are counted by
        // calendar day, so 23:59 yesterday read at 00:01 is "昨天". Future days give a negative
        // count and fall through to the date.
        long days = Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (days > 2 && days <= 10) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }
}
