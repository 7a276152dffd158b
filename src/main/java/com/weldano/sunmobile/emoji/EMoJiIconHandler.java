/*
 * Turns bracketed emoji codes inside a Spannable into image spans. A static table, filled once
 * when the class loads, maps each 12-character code that starts with '[' and ends with ']' to a
 * drawable resource id. The scanning methods move from one '[' to the next and treat the 12
 * characters starting there as a candidate key. When the table holds a positive id for that key,
 * they attach an EMoJiIconSpan over exactly those characters. addEmojis rescans the whole text
 * after clearing earlier spans, while addEMoJs scans only from a start offset and leaves existing
 * spans in place.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.text.Spannable;

import java.util.HashMap;
import java.util.Map;

public class EMoJiIconHandler {
    /**
     * Keys are matched by exact string equality, so case and every character must match; the map
     * is written only in the static block below and only read afterwards.
     */
    private static final Map<String, Integer> emojiMapIcon;

    static {
        emojiMapIcon = new HashMap<String, Integer>();

        emojiMapIcon.put("[UT+1F601ET]", R.drawable.ut_1f601et);
        emojiMapIcon.put("[UT+1F602ET]", R.drawable.ut_1f602et);

        emojiMapIcon.put("[UT+1F603ET]", R.drawable.ut_1f603et);

        emojiMapIcon.put("[UT+1F604ET]", R.drawable.ut_1f604et);
        emojiMapIcon.put("[UT+1F605ET]", R.drawable.ut_1f605et);
        emojiMapIcon.put("[UT+1F606ET]", R.drawable.ut_1f606et);
        emojiMapIcon.put("[UT+1F607ET]", R.drawable.ut_1f607et);
        emojiMapIcon.put("[UT+1F608ET]", R.drawable.ut_1f608et);
        emojiMapIcon.put("[UT+1F609ET]", R.drawable.ut_1f609et);
        emojiMapIcon.put("[UT+1F610ET]", R.drawable.ut_1f610et);
        emojiMapIcon.put("[UT+1F611ET]", R.drawable.ut_1f611et);
        emojiMapIcon.put("[UT+1F612ET]", R.drawable.ut_1f612et);
        emojiMapIcon.put("[UT+1F613ET]", R.drawable.ut_1f613et);
        emojiMapIcon.put("[UT+1F614ET]", R.drawable.ut_1f614et);
        emojiMapIcon.put("[UT+1F615ET]", R.drawable.ut_1f615et);

        emojiMapIcon.put("[UT+1F616ET]", R.drawable.ut_1f616et);
        emojiMapIcon.put("[UT+1F617ET]", R.drawable.ut_1f617et);
        emojiMapIcon.put("[UT+1F618ET]", R.drawable.ut_1f618et);
        emojiMapIcon.put("[UT+1F619ET]", R.drawable.ut_1f619et);
        emojiMapIcon.put("[UT+1F620ET]", R.drawable.ut_1f620et);

        emojiMapIcon.put("[UT+1F621ET]", R.drawable.ut_1f621et);
        emojiMapIcon.put("[UT+1F622ET]", R.drawable.ut_1f622et);
        emojiMapIcon.put("[UT+1F623ET]", R.drawable.ut_1f623et);
        emojiMapIcon.put("[UT+1F624ET]", R.drawable.ut_1f624et);
        emojiMapIcon.put("[UT+1F625ET]", R.drawable.ut_1f625et);
        emojiMapIcon.put("[UT+1F626ET]", R.drawable.ut_1f626et);

        emojiMapIcon.put("[UT+1F627ET]", R.drawable.ut_1f627et);
        emojiMapIcon.put("[UT+1F628ET]", R.drawable.ut_1f628et);
        emojiMapIcon.put("[UT+1F629ET]", R.drawable.ut_1f629et);
        emojiMapIcon.put("[UT+1F630ET]", R.drawable.ut_1f630et);
        emojiMapIcon.put("[UT+1F631ET]", R.drawable.ut_1f631et);
        emojiMapIcon.put("[UT+1F632ET]", R.drawable.ut_1f632et);
        emojiMapIcon.put("[UT+1F633ET]", R.drawable.ut_1f633et);
        emojiMapIcon.put("[UT+1F634ET]", R.drawable.ut_1f634et);

        emojiMapIcon.put("[UT+1F635ET]", R.drawable.ut_1f635et);
        emojiMapIcon.put("[UT+1F636ET]", R.drawable.ut_1f636et);

        emojiMapIcon.put("[UT+1F637ET]", R.drawable.ut_1f637et);
        emojiMapIcon.put("[UT+1F638ET]", R.drawable.ut_1f638et);

        emojiMapIcon.put("[UT+1F639ET]", R.drawable.ut_1f639et);
        emojiMapIcon.put("[UT+1F640ET]", R.drawable.ut_1f640et);
        emojiMapIcon.put("[UT+1F641ET]", R.drawable.ut_1f641et);

        emojiMapIcon.put("[UT+1F642ET]", R.drawable.ut_1f642et);
        emojiMapIcon.put("[UT+1F643ET]", R.drawable.ut_1f643et);
        emojiMapIcon.put("[UT+1F644ET]", R.drawable.ut_1f644et);
        emojiMapIcon.put("[UT+1F645ET]", R.drawable.ut_1f645et);

        emojiMapIcon.put("[UT+1F646ET]", R.drawable.ut_1f646et);
        emojiMapIcon.put("[UT+1F647ET]", R.drawable.ut_1f647et);
        emojiMapIcon.put("[UT+1F648ET]", R.drawable.ut_1f648et);

        emojiMapIcon.put("[UT+1F649ET]", R.drawable.ut_1f649et);

        emojiMapIcon.put("[UT+1F650ET]", R.drawable.ut_1f650et);
        emojiMapIcon.put("[UT+1F651ET]", R.drawable.ut_1f651et);

        emojiMapIcon.put("[UT+1F652ET]", R.drawable.ut_1f652et);
        emojiMapIcon.put("[UT+1F653ET]", R.drawable.ut_1f653et);
        emojiMapIcon.put("[UT+1F654ET]", R.drawable.ut_1f654et);

        emojiMapIcon.put("[UT+1F655ET]", R.drawable.ut_1f655et);

        emojiMapIcon.put("[UT+1F656ET]", R.drawable.ut_1f656et);
        emojiMapIcon.put("[UT+1F657ET]", R.drawable.ut_1f657et);
        emojiMapIcon.put("[UT+1F658ET]", R.drawable.ut_1f658et);

        emojiMapIcon.put("[UT+1F659ET]", R.drawable.ut_1f659et);
        emojiMapIcon.put("[UT+1F660ET]", R.drawable.ut_1f660et);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, boolean useSystemDefault) {
        // Index 0 and length -1 ask the full overload to process the text from its beginning.
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1, useSystemDefault);
    }

    /**
     * Scans a recently changed range without clearing earlier spans. Nothing happens when
     * useSystemDefault is true, text is null or lengthAfter is below 12, since no full code fits
     * in fewer characters. Searching begins at start, and a new search for '[' begins only while
     * the position after the last match is below start + lengthAfter; for start 5 and lengthAfter
     * 12, a new search begins only while that position is under 17.
     */
    public static void addEMoJs(Context context, Spannable text, int eMoJiSize, int emojiAlignment, int textSize, int start, int lengthAfter, boolean useSystemDefault) {
        if (!useSystemDefault && text != null) {
            if (lengthAfter < 12) {
                return;
            }

            // len is read once; adding spans never changes the character count, so it stays valid
            // for the whole loop.
            int len = text.length();
            int lengths = lengthAfter + start;
            for (int i = 0; i >= 0 && i < lengths; i++) {
                String s = text.toString();

                // Only the first pass jumps to start. Later passes begin at least 1 past a found
                // '[', so i is never 0 again.
                if (i == 0) {
                    i = start;
                }

                i = s.indexOf("[", i);

                if (i < 0) {
                    return;
                }

                // A code needs 12 characters, so its closing bracket sits at i + 11, and the
                // bounds check keeps charAt from reading past the end. Example: '[' at 3 in a
                // 15-character text puts ']' at 14, which is below 15.
                if (i + 11 < len && text.charAt(i + 11) == ']') {
                    int icon = 0;
                    String key = text.subSequence(i, i + 12).toString();
                    if (emojiMapIcon.containsKey(key)) {
                        icon = emojiMapIcon.get(key);
                    }

                    // A key absent from the map leaves icon at 0, so no span is added and the
                    // search moves on by one character.
                    if (icon > 0) {
                        text.setSpan(new EMoJiIconSpan(context, icon, eMoJiSize, emojiAlignment, textSize), i, i + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Removes every EMoJiIconSpan already on the text, then scans all of it from the start, so a
     * call after an edit places images wherever codes now sit instead of stacking new spans on old
     * ones.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize, int index, int length, boolean useSystemDefault) {
        if (!useSystemDefault && text != null) {
            int textLength = text.length();
            int textLengthToProcessMax = textLength - index;
            if (length >= 0 && length < textLengthToProcessMax) {
                int textLengthToProcess = length + index;
            }

            EMoJiIconSpan[] oldSpans = text.getSpans(0, textLength, EMoJiIconSpan.class);
            for (int i = 0; i < oldSpans.length; i++) {
                text.removeSpan(oldSpans[i]);
            }

            int len = text.length();

            // Text shorter than 12 characters cannot hold a code; returning here still leaves the
            // text cleared of the old spans.
            if (text.length() < 12) {
                return;
            }

            // After each '[' the next search starts 1 char later, and the loop ends once indexOf
            // returns -1.
            for (int i = 0; i >= 0; i++) {
                int icon = 0;
                i = text.toString().indexOf("[", i);

                if (i < 0) {
                    return;
                }

                // Same bracket test as addEMoJs: a '[' at 0 in "[UT+1F601ET]hi" (length 14) has
                // ']' at 11, so the span covers 0 to 12 and the next search starts at 1.
                if (i + 11 < len && text.charAt(i + 11) == ']') {
                    String key = text.subSequence(i, i + 12).toString();
                    if (emojiMapIcon.containsKey(key)) {
                        icon = emojiMapIcon.get(key);
                    }

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code outside
                    // the image span.
                    if (icon > 0) {
                        text.setSpan(new EMoJiIconSpan(context, icon, emojiSize, emojiAlignment, textSize), i, i + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }
}
