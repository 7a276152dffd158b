/*
 * String checks built on precompiled regex patterns, each returning false for null. Also provides
 * a length count that weighs CJK characters double and a URL encoder that tolerates null.
 */
package com.weldano.sunmobile.utils.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * description: 字符串工具
 */
public class StrUtil {

    private static final Pattern NUMBER = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /**
     * Requires a 1, then a digit from 3 to 9, then nine more digits: eleven in all, so a number
     * beginning "12" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9][0-9]{9}");
    // 用户名: 中文, 英文字母, 数字, 下划线
    private static final Pattern USER_NAME = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9_]+");

    /**
     * null, "" 或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim strips control characters and spaces, so a string of only tabs or newlines counts
        // as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 全部为数字
     */
    public static boolean isNumber(String str) {
        // Accepts ASCII digits only, at least one, so "", "-1" and "1.5" all fail.
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 手机号: 1 开头的 11 位数字
     */
    public static boolean checkMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 用户名只能由中文, 字母, 数字和下划线组成
     */
    public static boolean userNameFilter(String userName) {
        return userName != null && USER_NAME.matcher(userName).matches();
    }

    /**
     * 字符长度: 中文算 2 个, 其它算 1 个; null 为 0
     */
    public static int strLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Doubles only one Unicode range: "ab中" gives 1 + 1 + 2 = 4, and other non-ASCII
            // characters count 1.
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
        }
        return length;
    }

    /**
     * URL 编码; 空值返回 ""
     *
     * @param value   要编码的值
     * @param charset 字符集, 如 "UTF-8"
     */
    public static String encode(String value, String charset) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset returns the raw value unencoded; otherwise spaces become "+".
            return value;
        }
    }
}
