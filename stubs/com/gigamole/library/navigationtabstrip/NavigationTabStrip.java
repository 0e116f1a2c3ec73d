// Stand-in for NavigationTabStrip (com.github.devlight.navigationtabstrip): a row of tab titles with one selected.
package com.gigamole.library.navigationtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int tabIndex = -1;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (tabIndex < 0 && titles.length > 0) {
            tabIndex = 0;
        }
        updateTabs();
    }

    public String[] getTitles() {
        return titles;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        setTabIndex(index, false);
    }

    /** Selects a tab; the listener hears of it when the index changes. */
    public void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= titles.length) {
            return;
        }
        if (index == tabIndex && !force) {
            return;
        }
        tabIndex = index;
        updateTabs();
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == tabIndex);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == tabIndex ? Color.rgb(0xC0, 0x30, 0x30) : Color.GRAY);
            }
        }
    }
}
