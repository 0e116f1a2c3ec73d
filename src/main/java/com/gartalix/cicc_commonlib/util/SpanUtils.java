package com.gartalix.cicc_commonlib.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class SpanUtils {

    /**
     * Spans are marked at 0 before the text is added and then stretched over the full length. Null
     * texts are skipped.
     */
    private static CharSequence buildSpannable(CharSequence[] texts, Object... spans) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        applySpans(spanBuilder, spans);
        for (CharSequence text : texts) {
            if (text != null) {
                spanBuilder.append(text);
            }
        }
        applySpanRange(spanBuilder, spans);
        return spanBuilder;
    }

    private static void applySpans(Spannable spannable, Object[] spans) {
        for (Object span : spans) {
            // SPAN_MARK_MARK at 0,0 holds each span in place while text is appended.
            spannable.setSpan(span, 0, 0, Spannable.SPAN_MARK_MARK);
        }
    }

    private static void applySpanRange(Spannable spannable, Object[] spans) {
        // The length is taken after all texts are appended, so every span covers the whole joined
        // text.
        final int length = spannable != null ? spannable.length() : 0;
        for (Object span : spans) {
            //If there is text, apply span to it. Otherwise, make sure span can't create any
            //room by removing it.
            if (length > 0) {
                // EXCLUSIVE_EXCLUSIVE means text appended later at either end does not take on the
                // style.
                spannable.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With no text, a zero-length span would remain attached, so it is removed.
                spannable.removeSpan(span);
            }
        }
    }

    /**
     * Creates a span where the specified text is bold.
     */
    public static CharSequence bold(CharSequence... texts) {
        return buildSpannable(texts, new StyleSpan(Typeface.BOLD));
    }

    /**
     * Creates a span where the specified text is italic.
     */
    public static CharSequence italic(CharSequence... texts) {
        return buildSpannable(texts, new StyleSpan(Typeface.ITALIC));
    }

    /**
     * Creates a span where the foreground color is applied over the specified text. The color integer
     * passed in should come from your style such as getResources().getColor(R.color.myColorSpan).
     */
    public static CharSequence foregroundColor(int color, CharSequence... texts) {
        return buildSpannable(texts, new ForegroundColorSpan(color));
    }

    /**
     * Creates a span where the foreground and background colors are applied over the specified text.
     * The color integers passed in should come from your style such as
     * getResources().getColor(R.color.myColorSpan).
     */
    public static CharSequence foregroundAndBackground(int foregroundColor, int backgroundColor,
                                                       CharSequence... texts) {
        // Both spans cover the same full range of the text.
        return buildSpannable(texts, new ForegroundColorSpan(foregroundColor),
                new BackgroundColorSpan(backgroundColor));
    }

    /**
     * Creates a span where the specified ClickableSpan is applied to the text.
     */
    public static CharSequence clickable(ClickableSpan clickableSpan, CharSequence... texts) {
        // The same ClickableSpan instance is attached to the builder; reusing it in another
        // builder shares the object.
        return buildSpannable(texts, clickableSpan);
    }

    /**
     * Creates a span where the specified string of text will be underlined.
     */
    public static CharSequence underline(CharSequence... texts) {
        return buildSpannable(texts, new UnderlineSpan());
    }

    /**
     * Concatenates multiple Spanned CharSequences together. This preserves all their inner spans and
     * positions.
     */
    public static CharSequence concat(CharSequence... texts) {
        // No span is added here; each part keeps its own spans at the offsets where it lands.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for (CharSequence text : texts) {
            if (text != null) {
                spanBuilder.append(text);
            }
        }
        return spanBuilder;
    }

    /**
     * Creates a span where the specified CharacterStyle is applied.
     */
    public static CharSequence styled(CharacterStyle characterStyle, CharSequence... texts) {
        return buildSpannable(texts, characterStyle);
    }
}
