// Stand-in for NavigationTabStrip (com.github.devlight.navigationtabstrip, not served): titles in equal cells, the selected one coloured and underlined, a tap selects a tab.
package com.gigamole.library.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Selection is instant here: setTabIndex stores the index, calls onStartTabSelected and then
 * onEndTabSelected at once, and redraws with the underline already under the new cell. The
 * library's strip animates the underline between tabs and calls onEndTabSelected only when that
 * animation ends.
 */
public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        default void onStartTabSelected(String title, int index) {
        }

        default void onEndTabSelected(String title, int index) {
        }
    }

    private String[] titles = new String[0];
    private int index = -1;
    private OnTabStripSelectedIndexListener listener;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeColor = Color.parseColor("#3F51B5");
    private int inactiveColor = Color.GRAY;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        stripPaint.setColor(activeColor);
    }

    /** Titles given one by one (Kotlin and Java varargs callers). */
    public void setTitles(String first, String... rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        setTitles(all);
    }

    /** Titles given as an array (Kotlin arrayOf callers). */
    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        requestLayout();
        invalidate();
    }

    /** Titles given as string resource ids. */
    public void setTitles(int... titleResIds) {
        String[] all = new String[titleResIds == null ? 0 : titleResIds.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = getContext().getString(titleResIds[i]);
        }
        setTitles(all);
    }

    public String[] getTitles() {
        return titles;
    }

    public int getTabIndex() {
        return index;
    }

    public void setTabIndex(int tabIndex) {
        if (titles.length == 0 || tabIndex < 0 || tabIndex >= titles.length || tabIndex == index) {
            return;
        }
        index = tabIndex;
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setActiveColor(int color) {
        activeColor = color;
        stripPaint.setColor(color);
        invalidate();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int tab = (int) (event.getX() / ((float) getWidth() / titles.length));
            setTabIndex(Math.max(0, Math.min(titles.length - 1, tab)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.length == 0) {
            return;
        }
        float cell = (float) getWidth() / titles.length;
        float baseline = getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            titlePaint.setColor(i == index ? activeColor : inactiveColor);
            canvas.drawText(titles[i], cell * i + cell / 2f, baseline, titlePaint);
        }
        if (index >= 0) {
            float strip = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(cell * index, getHeight() - strip, cell * (index + 1), getHeight(), stripPaint);
        }
    }
}
