/*
 * Validates Chinese resident ID numbers of 15 or 18 characters. It checks the digits, a leading
 * two-digit region code against a fixed list, and an embedded birth date that must be real and not
 * in the future. For 18 characters it also checks a mod-11 check character.
 */
package com.weldano.sunmobile.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description: 居民身份证号校验 (15 位与 18 位)
 */
public class IdcardValidator {

    /** 省份代码 */
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    /** 18 位前 17 位的加权因子 */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 15 位或 18 位身份证号是否有效
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            // Fifteen-digit numbers carry a two-digit year, so "19" is put in front to form
            // yyyyMMdd.
            return idcard.matches("[0-9]{15}") && isValidProvince(idcard)
                    && isValidDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() == 18) {
            // The regex runs first and && short-circuits, so getCheckCode only ever sees seventeen
            // digits.
            return idcard.matches("[0-9]{17}[0-9Xx]") && isValidProvince(idcard)
                    && isValidDate(idcard.substring(6, 14))
                    && Character.toUpperCase(idcard.charAt(17)) == getCheckCode(idcard);
        }
        return false;
    }

    private static boolean isValidProvince(String idcard) {
        // Commas around both the list entries and the probe prevent partial hits: "11" finds
        // ",11," but "10" finds nothing.
        return PROVINCE_CODES.contains("," + idcard.substring(0, 2) + ",");
    }

    /**
     * yyyyMMdd 是真实存在且不晚于今天的日期
     */
    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects values such as month 13 or day 32 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            return !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 按前 17 位计算第 18 位校验码
     */
    private static char getCheckCode(String idcard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * POWER[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES; a sum of 167 leaves 2, which gives 'X'.
        return CHECK_CODES[sum % 11];
    }
}
