/*
 * Turns a name into its first spell, one output character per input character after trimming.
 * ASCII characters are kept. Other characters are encoded as GB2312 and replaced by a letter from
 * LETTERS when their two-byte code falls in a SECTION_START range; the result is lowercased.
 * matchingIsPinyin tells whether a first spell starts with a Latin letter, which decides the
 * letter groups in IndexableStickyListView.
 */
package com.weldano.sunmobile.utils.widget.indexablelistview.help;

import java.io.UnsupportedEncodingException;

/**
 * 汉字首拼工具。按 GB2312 一级汉字（按拼音排序）的区位码分段取声母，二级汉字和其它字符原样保留
 */
public class PinyinUtil {
    /** 各字母在 GB2312 中的起始区位码，最后一项为一级汉字的结束 */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * 23 letters against 24 SECTION_START entries, so SECTION_START[i + 1] in firstLetter always
     * exists.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * 是否以拼音字母开头
     */
    public static boolean matchingIsPinyin(String spell) {
        // Only the first character is tested: "zs" matches, "3d" and "" do not, and null gives
        // false.
        return spell != null && spell.matches("^[a-zA-Z].*");
    }

    /**
     * 取每个字的首拼，例如 "张三" 得 "zs"，"Tom" 得 "tom"
     */
    public static String getFirstSpell(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            // Leading and trailing spaces are dropped; a null name gives "".
            for (char c : name.trim().toCharArray()) {
                sb.append(Character.toLowerCase(firstLetter(c)));
            }
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if (c < 0x80) {
            // ASCII passes through unchanged; getFirstSpell lowercases it.
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // Only two-byte encodings are looked up; any other length keeps the character.
            if (bytes.length == 2) {
                // Each byte minus 160 gives a row and a column. For example, bytes 0xB0 0xA1 give
                // (176 - 160) * 100 + (161 - 160) = 1601, which is SECTION_START[0], so the letter
                // is a.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // The ranges are half-open: a code equal to the next start belongs to the next
                    // letter, and codes at or beyond the last entry match no letter.
                    if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // 无 GB2312 编码时原样返回
        }
        // The original character is returned when there is no match or the encoding is
        // unavailable.
        return c;
    }
}
