// Stand-in for the framework's skin library: remembers a view's background resource and sets it again on a skin change.
package com.jalvirex.skin.widget.helper;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class SkinCompatBackgroundHelper {

    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        backgroundResId = a.getResourceId(0, 0);
        a.recycle();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
    }

    public void applySkin() {
        if (backgroundResId != 0) {
            view.setBackgroundResource(backgroundResId);
        }
    }

    public void setSkinning(View target, Resources.Theme theme) {
        applySkin();
    }
}
