/*
 * Builds its layout in two steps. The constructor stacks an empty tab row, a divider and a frame.
 * setDropDownMenu then fills the row with equal-width tabs and stacks the content, a mask and a
 * frame of popups in that frame, with later children drawn over earlier ones. Tab clicks go to
 * switchMenu, which shows the tapped tab's popup and hides the rest, and closeMenu undoes it.
 * currentTabPosition is the state both share, and setTabText reads it to know which tab to
 * relabel.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of filter tabs above a content view. Tapping a tab drops its popup view over the content
 * (with a dimmed mask under it); tapping the same tab or the mask closes it again. Headers and
 * popup views are paired by index.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_TEXT_COLOR = Color.parseColor("#333333");
    private static final int TAB_SELECTED_TEXT_COLOR = Color.parseColor("#1E6FD9");
    private static final int DIVIDER_COLOR = Color.parseColor("#E5E5E5");
    private static final int MASK_COLOR = Color.parseColor("#88000000");

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;

    /** The tab whose popup is open, -1 when the menu is closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The tab row is a fixed 44dp high.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        // Math.max keeps the divider at least one pixel thick. At a density of 0.75, 0.5dp is
        // 0.375px, which rounds to 0 and is raised to 1.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per header text, places the content view under them and one popup per tab.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both containers and the open position lets the menu be built again with new
        // tabs.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        currentTabPosition = -1;

        // popupViews must hold at least as many views as tabTexts, because switchMenu fetches the
        // popup at each tab's index.
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_TEXT_COLOR);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(tab);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }

        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The mask sits over the content but under the popups, so a tap outside the open popup
        // lands on it and closes the menu. While GONE, it leaves the content touchable.
        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popup.setBackgroundColor(Color.WHITE);
            // Popups are added in list order, so the frame's child i is the popup of tab i.
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // WRAP_CONTENT keeps the popup frame only as tall as the open popup, because hidden popups
        // are GONE and take no space. This leaves the mask visible beneath it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text of the tab whose popup is open; does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        // Call this before closeMenu, which resets the position to -1 and would make this do
        // nothing.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // The -1 guard also makes this a no-op before setDropDownMenu, when the mask and popup
        // frame do not exist yet.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TAB_TEXT_COLOR);
            // Only the frame is hidden. The open popup itself stays VISIBLE inside it until
            // switchMenu hides it when another tab opens.
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void switchMenu(View target) {
        // Walks every tab, so one loop both opens the target and resets all others. Example: with
        // tab 0 open, tapping tab 2 hides popup 0 and resets tabs 0 and 1, then shows popup 2 and
        // sets the position to 2.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            TextView tab = (TextView) tabMenuView.getChildAt(i);
            View popup = popupMenuViews.getChildAt(i);
            if (tab == target) {
                // Tapping the open tab again closes the menu. Tabs before it were already reset in
                // this loop, which changes nothing since only this tab was open.
                if (currentTabPosition == i) {
                    closeMenu();
                    return;
                }
                popupMenuViews.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                popup.setVisibility(VISIBLE);
                tab.setTextColor(TAB_SELECTED_TEXT_COLOR);
                currentTabPosition = i;
            } else {
                popup.setVisibility(GONE);
                tab.setTextColor(TAB_TEXT_COLOR);
            }
        }
    }

    /**
     * Converts dp to pixels for this display and rounds to the nearest whole pixel.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
