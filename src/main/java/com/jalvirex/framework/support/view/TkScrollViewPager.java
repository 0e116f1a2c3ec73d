/*
 * A ViewPager whose swiping can be switched off through enableHorScroll. Both touch hooks check
 * the flag first; while it is false they return false without running the ViewPager logic, so the
 * pager neither intercepts nor consumes touches.
 */
package com.jalvirex.framework.support.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止水平滚动的ViewPager
 */

public class TkScrollViewPager extends ViewPager {

    public enum ScrollState {
        NOR, START_SCROLL, SCROLLING, END_SCROLL
    }

    public enum ScrollDirection {
        NOR, LEFT, RIGHT
    }

    private boolean isEnableHorScroll = true;

    //滚动状态
    private ScrollState scrollState = ScrollState.NOR;

    private ScrollDirection scrollDirection = ScrollDirection.NOR;

    //当前可见position
    private int currentShowPosition;

    //滚动后的position
    private int scrollToScreenPosition;

    public TkScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public TkScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以水平滚动
     */
    public boolean isEnableHorScroll() {
        return this.isEnableHorScroll;
    }

    /**
     * 是否可以水平滚动
     */
    public void enableHorScroll(boolean isEnableHorScroll) {
        // Applies from the next touch event. Programmatic page changes such as setCurrentItem are
        // unaffected, since only the touch handling checks this flag.
        this.isEnableHorScroll = isEnableHorScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from ViewPager's own touch handling is swallowed, and the
        // event is reported as not intercepted.
        try {
            if (isEnableHorScroll) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same gating as interception: disabled scrolling or an IllegalArgumentException
        // leaves the event unconsumed.
        try {
            if (isEnableHorScroll) {
                return super.onTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return false;
    }

}
