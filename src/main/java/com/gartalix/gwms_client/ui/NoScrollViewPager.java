/*
 * Pages change only through code, such as a tab selection, and always jump there without
 * animation.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages are not swiped on; the page changes only when it is set (by a tab).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch handlers means no swipe ever moves the pager, and
        // touches stay with the page views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call turns smooth scrolling off; the two-argument call is not
        // overridden and animates when asked to.
        super.setCurrentItem(item, false);
    }
}
