/*
 * Helpers for text views and drawables. The formatted-value methods color a number against a
 * comparison value and then show it through NumberFormatter.toFixed2Decimal. Colors come from
 * StockColors: red above, green below, gray when equal. The drawable helpers build a rounded
 * rectangle of one color, or load a vector resource through VectorDrawableCompat and wrap it so a
 * single color or a color state list can tint it.
 */
package com.gartalix.gwms_client.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

public class TextViewHelper {
    public static void setFormattedValue(TextView textView, float value, float comparison) {
        // The float values are widened to double, so they are compared exactly as given.
        setFormattedValue(textView, (double) value, (double) comparison);
    }

    public static void setFormattedValue(TextView textView, double value, double comparison) {
        setComparisonColor(textView, value, comparison);
        textView.setText(NumberFormatter.toFixed2Decimal(value));
    }

    public static void setComparisonColor(TextView textView, double value, double comparison) {
        // change color according to UP and DOWN
        if (value > comparison) {
            textView.setTextColor(StockColors.getRedColor());
        } else if (value < comparison) {
            textView.setTextColor(StockColors.getGreenColor());
        } else {
            textView.setTextColor(StockColors.getGrayColor());
        }
    }

    public static Drawable createRoundRectDrawable(int color, float wholeRadius) {
        ShapeDrawable drawable = new ShapeDrawable();
        // RoundRectShape takes an x and a y radius for each of the four corners, so eight equal
        // values round every corner by wholeRadius.
        float[] outerRadius = {
                wholeRadius, wholeRadius,
                wholeRadius, wholeRadius,
                wholeRadius, wholeRadius,
                wholeRadius, wholeRadius
        };
        drawable.setShape(new RoundRectShape(
                outerRadius, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public static Drawable createTintedDrawable(Resources res, @DrawableRes int resId, @ColorInt int color) {
        Drawable toBeTinted = VectorDrawableCompat.create(res, resId, null);
        // DrawableCompat.wrap gives a drawable whose tint calls work on older API levels too.
        toBeTinted = DrawableCompat.wrap(toBeTinted);
        DrawableCompat.setTint(toBeTinted, color);
        return toBeTinted;
    }

    public static Drawable createTintListDrawable(Resources res, @DrawableRes int resId, @ColorRes int color) {
        Drawable toBeTinted = VectorDrawableCompat.create(res, resId, null);
        toBeTinted = DrawableCompat.wrap(toBeTinted);
        // A color state list lets the tint follow view states such as pressed or disabled, as
        // defined in the color resource.
        DrawableCompat.setTintList(toBeTinted, res.getColorStateList(color));
        return toBeTinted;
    }

    public static Drawable createVectorDrawable(Resources res, @DrawableRes int resId) {
        Drawable toBeTinted = VectorDrawableCompat.create(res, resId, null);
        toBeTinted = DrawableCompat.wrap(toBeTinted);
        return toBeTinted;
    }

}
