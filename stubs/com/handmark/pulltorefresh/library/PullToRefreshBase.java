// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, served only as apklib): the members the project calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds one refreshable view. When the mode allows it and the view says it is ready, a drag from
 * the start (or end) edge in the scroll direction is taken over; releasing it after a pull longer
 * than the touch slop sets the refreshing state and calls the refresh listener once, until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The refreshable view made by createRefreshableView. */
    protected T mRefreshableView;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing = false;
    private boolean beingDragged = false;
    private boolean pullFromStart = true;
    private float downX, downY, lastMotion;
    private int touchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * animStyle is ignored here, while the library uses it to pick the look of its loading
     * indicators.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * attrs only reach createRefreshableView, so the mode is never read from XML here, unlike the
     * library, which takes it from its ptrMode attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Snaps back at once with scrollTo, where the library smooth-scrolls its loading header out of
     * view.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        scrollTo(0, 0);
    }

    private boolean horizontal() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastMotion = horizontal() ? downX : downY;
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = horizontal() ? event.getX() - downX : event.getY() - downY;
                float other = horizontal() ? event.getY() - downY : event.getX() - downX;
                if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(other)) {
                    if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        pullFromStart = true;
                        beingDragged = true;
                    } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        pullFromStart = false;
                        beingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return super.onTouchEvent(event);
        }
        float pos = horizontal() ? event.getX() : event.getY();
        float start = horizontal() ? downX : downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastMotion = pos;
                int scroll = Math.round((start - pos) / 2);
                if (horizontal()) {
                    scrollTo(scroll, 0);
                } else {
                    scrollTo(0, scroll);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                float pulled = pullFromStart ? lastMotion - start : start - lastMotion;
                // Here a release just past the touch slop is enough to refresh, and the view snaps
                // back at once; the library needs the pull to pass its loading header's size and
                // keeps that header shown while refreshing.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled > touchSlop) {
                    refreshing = true;
                    scrollTo(0, 0);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    scrollTo(0, 0);
                }
                return true;
        }
        return true;
    }
}
