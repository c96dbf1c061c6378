/*
 * Colours two character ranges of a text. Each colour string goes through ColorUtils, so a
 * malformed colour gives black rather than an error.
 */
package com.talvonex.hry.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {
    public static SpannableString setStringColor(String text, String color1, int start1, int end1, String color2, int start2, int end2) {
        SpannableString string = new SpannableString(text);
        // Each range includes its start and excludes its end, and must lie within the text; e.g.
        // "ab" with 0,1 colours only "a".
        string.setSpan(new ForegroundColorSpan(ColorUtils.colorStr2Color(color1)), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ColorUtils.colorStr2Color(color2)), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
