/*
 * Converts between date-time strings and epoch milliseconds in a chosen time zone, and labels a
 * timestamp as today, yesterday or a plain date. It also turns millisecond spans into whole days
 * or an expiry state. Each overload without a zone uses the ID of the device default zone. A new
 * SimpleDateFormat is built on every call, so no formatter is shared between callers.
 */
package com.velravik.cloud.utils;

import android.content.Context;

import com.velravik.cloud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class DateTimeUtils {
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_INT = "yyyyMMdd";
    public static final String FORMAT_TIME = "HH:mm:ss";

    /**
     * 获取毫秒数
     *
     * @param stringTime 时间字符串 需要与{@Code format}匹配
     * @param format     时间的格式
     * @return 毫秒数
     */
    public static long convertStringTimeToLong(String stringTime, String format) {
        // The zone is passed on by its ID. TimeZone.getTimeZone maps
        // any name it does not recognise to GMT.
        String TimeZoneName = TimeZone.getDefault().getID();
        return convertStringTimeToLong(stringTime, format, TimeZoneName);
    }

    /**
     * 获取毫秒数
     *
     * @param stringTime   时间字符串 需要与{@Code format}匹配
     * @param format       时间的格式
     * @param TimeZoneName 时区
     * @return 毫秒数
     */
    public static long convertStringTimeToLong(String stringTime, String format, String TimeZoneName) {
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat(format);
            sdfSource.setTimeZone(TimeZone.getTimeZone(TimeZoneName));
            Date date = sdfSource.parse(stringTime);// 获取时间
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that does not match the format returns 0, which is the same value as the epoch
        // instant itself.
        return 0;
    }

    /**
     * 根据毫秒和时间格式获取时间
     *
     * @param time   获取时间的毫秒
     * @param format 时间格式
     * @return 格式化好的时间
     */
    public static String getDateTime(long time, String format) {
        // The zone is passed on by its ID, as in the parsing overload.
        String TimeZoneName = TimeZone.getDefault().getID();
        return getDateTime(time, format, TimeZoneName);

    }

    /**
     * 根据毫秒和时间格式获取时间
     *
     * @param time         获取时间的毫秒
     * @param format       时间格式
     * @param TimeZoneName 时区
     * @return 格式化好的时间
     */
    public static String getDateTime(long time, String format, String TimeZoneName) {
        SimpleDateFormat sdfSource = new SimpleDateFormat(format);
        sdfSource.setTimeZone(TimeZone.getTimeZone(TimeZoneName));
        return sdfSource.format(new Date(time));
    }


    public static String getDivideDate(Context ctx, long time) {
        String TimeZoneName = TimeZone.getDefault()
                .getID();
        return getDivideDate(ctx, time, TimeZoneName);

    }

    public static String getDivideDate(Context ctx, long time, String TimeZoneName) {
        SimpleDateFormat sdfSource1_ = new SimpleDateFormat("yyyyMMdd");
        sdfSource1_.setTimeZone(TimeZone.getTimeZone(TimeZoneName));
        // The day is reduced to a yyyyMMdd number in the given zone, so two instants compare equal
        // exactly when they fall on the same calendar day in that zone.
        int tvideo = Integer.parseInt(sdfSource1_.format(new Date(time)));

        Date curDate = new Date(System.currentTimeMillis());
        int tCur = Integer.parseInt(sdfSource1_.format(curDate));
        Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone(TimeZoneName));
        // Yesterday comes from stepping a calendar in the same zone back one day. This stays
        // correct across month and year boundaries, where subtracting one from the yyyyMMdd number
        // would not.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        int tYesterday = Integer.parseInt(sdfSource1_.format(yesterday.getTime()));
        // Today and yesterday are shown as localized resource strings; any other day is formatted
        // as yyyy-MM-dd in the same zone.
        if (tvideo == tCur) {
            return ctx.getString(R.string.velravik_cloud_today);
        } else {
            if (tvideo == tYesterday) {
                return ctx.getString(R.string.velravik_cloud_yesterday);
            } else {
                SimpleDateFormat sdfSource2_ = new SimpleDateFormat(
                        "yyyy-MM-dd");
                sdfSource2_.setTimeZone(TimeZone.getTimeZone(TimeZoneName));
                return sdfSource2_.format(new Date(time));
            }
        }
    }

    /**
     * 获取日期(天数)
     */
    public static long getDays(long expireTime) {
        // Integer division by 86,400,000 ms per day drops the remainder, e.g. 129,600,000 ms (a
        // day and a half) gives 1. Negative spans truncate toward zero.
        return expireTime / (1000 * 60 * 60 * 24);
    }


    /**
     * 获取天数
     */
    public static long getDaysNum(long expireTime) {
        // Unlike getDays, a negative span is clamped to 0 here.
        if (expireTime < 0) return 0;
        return expireTime / (24 * 60 * 60 * 1000);
    }


    /**
     * 判断过期状态
     */
    public static ExpireState isExpire(long expireTime) {
        if (expireTime <= 0) {
            return ExpireState.EXPIRE;
        } else if (expireTime < 7 * 24 * 60 * 60 * 1000) {
            return ExpireState.WILL_EXPIRE;
        }
        return ExpireState.NONE;
    }

    public enum ExpireState {
        WILL_EXPIRE, EXPIRE, NONE
    }
}
