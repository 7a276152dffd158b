/*
 * Formats and parses dates with SimpleDateFormat in the default locale, building a new formatter
 * on each call. Server strings go through parse, which accepts a digits-only millisecond stamp or
 * one of three patterns tried longest first. The public getters build on it and map failure to
 * null or 0.
 */
package com.weldano.sunmobile.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: 日期工具. 默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 服务端日期字符串可能的格式, 依次尝试
     */
    private static final String[] PATTERNS = {PATTERN_DEFAULT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 按格式解析, 失败或为空时返回 null
     */
    public static Date getDateByFormat(String strDate, String pattern) {
        if (StrUtil.isEmpty(strDate)) {
            return null;
        }
        try {
            // Blank input never reaches the formatter. A string whose start does not fit the
            // pattern gives null instead of an exception.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析服务端日期: 纯数字按毫秒时间戳, 其它按 PATTERNS 依次尝试
     */
    private static Date parse(String strDate) {
        if (StrUtil.isEmpty(strDate)) {
            return null;
        }
        // A digits-only string such as "1500" means 1500 ms after the epoch. A digit run too long
        // for a long makes parseLong throw.
        if (StrUtil.isNumber(strDate)) {
            return new Date(Long.parseLong(strDate));
        }
        // The longest pattern goes first because parse accepts a matching prefix. If tried first,
        // "yyyy-MM-dd" would also accept a full timestamp and silently drop its time.
        for (String pattern : PATTERNS) {
            Date date = getDateByFormat(strDate, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * 毫秒时间戳转为指定格式
     */
    public static String getStringByFormat(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * 日期字符串转为指定格式, 无法解析时返回 null
     */
    public static String getStringByFormat(String strDate, String pattern) {
        Date date = parse(strDate);
        return date == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按 fromPattern 解析后转为 toPattern, 无法解析时返回 null
     */
    public static String getStringByFormat(String strDate, String fromPattern, String toPattern) {
        Date date = getDateByFormat(strDate, fromPattern);
        return date == null ? null : new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
    }

    /**
     * 日期字符串转毫秒, 无法解析时返回 0
     */
    public static long getMillis(String strDate) {
        Date date = parse(strDate);
        // A return of 0 for unparseable input cannot be told apart from a real epoch stamp.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return getCurrentDate(PATTERN_DEFAULT);
    }

    public static String getCurrentDate(String pattern) {
        return getStringByFormat(System.currentTimeMillis(), pattern);
    }

    /**
     * 毫秒时间戳字符串转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(String stamp) {
        // Unlike the other converters, non-numeric or null input throws NumberFormatException here
        // rather than returning null.
        return getStringByFormat(Long.parseLong(stamp), PATTERN_DEFAULT);
    }

    /**
     * now 是否在 begin 与 end 之间 (不含两端); 任一为 null 时为 false
     */
    public static boolean belongCalendar(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) {
            return false;
        }
        // An instant equal to begin or end gives false here but true in belongCalendar2.
        return now.after(begin) && now.before(end);
    }

    /**
     * now 是否在 begin 与 end 之间 (含两端); 任一为 null 时为 false
     */
    public static boolean belongCalendar2(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) {
            return false;
        }
        return !now.before(begin) && !now.after(end);
    }
}
