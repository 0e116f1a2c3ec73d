/*
 * Pull-to-refresh container whose inner view is a KlineMainDataView, pulled horizontally. A pull
 * from the start is ready only when that view's isAtEnd returns true; a pull from the end never
 * is.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class RefreshableKlineView extends PullToRefreshBase {
    /**
     * Supplies the base class's inner view by delegating to createKlineView, which subclasses can
     * override.
     */
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createKlineView(context,attrs);
    }

    public RefreshableKlineView(Context context) {
        super(context);
    }

    public RefreshableKlineView(Context context,  PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public RefreshableKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshableKlineView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }
    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.HORIZONTAL;
    }

    /**
     * Builds the chart with only the context, ignoring attrs, and gives it the library's
     * scrollview id.
     */
    protected KlineMainDataView createKlineView(Context context, AttributeSet attrs) {
        final KlineMainDataView klineView = new KlineMainDataView(context);
        klineView.setId(R.id.scrollview);
        return klineView;
    }


    @Override
    protected boolean isReadyForPullStart() {
        // Assumes mRefreshableView is the view built by createKlineView. A different view type would throw
        // ClassCastException.
        return ((KlineMainDataView)mRefreshableView).isAtEnd();
    }

    /**
     * Always false, so the end side never starts a pull.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
