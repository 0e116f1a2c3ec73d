package com.gartalix.cicc_commonlib.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text: pieces joined with their styles kept, text in a colour.
 */
public class SpannableUtil {

    /**
     * The pieces one after another (null pieces are left out), each keeping its spans.
     */
    public static CharSequence concat(CharSequence... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (parts != null) {
            for (CharSequence part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder;
    }

    /**
     * text in the given colour (a colour value).
     */
    public static CharSequence foregroundColor(int color, CharSequence text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence color(int color, CharSequence text) {
        return foregroundColor(color, text);
    }
}
