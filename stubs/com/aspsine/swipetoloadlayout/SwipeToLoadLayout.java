// Stand-in for SwipeToLoadLayout (com.github.Aspsine): a refresh header, the content (swipe_target) and a load-more footer.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pulling the content down at its top, or setRefreshing(true), refreshes; pulling it up at its
 * bottom, or setLoadingMore(true), loads more. The header or footer is shown (and told its
 * states) while that runs, until setRefreshing(false) / setLoadingMore(false).
 */
public class SwipeToLoadLayout extends LinearLayout {

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
        if (target != null) {
            LayoutParams lp = (LayoutParams) target.getLayoutParams();
            lp.height = 0;
            lp.weight = 1f;
            target.setLayoutParams(lp);
        }
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            show(header);
            post(new Runnable() {
                @Override
                public void run() {
                    if (header instanceof SwipeRefreshTrigger) {
                        ((SwipeRefreshTrigger) header).onRefresh();
                    }
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        } else {
            hide(header);
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) {
            return;
        }
        loadingMore = loadMore;
        if (loadMore) {
            show(footer);
            post(new Runnable() {
                @Override
                public void run() {
                    if (footer instanceof SwipeLoadMoreTrigger) {
                        ((SwipeLoadMoreTrigger) footer).onLoadMore();
                    }
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            hide(footer);
        }
    }

    /**
     * Shows the header or footer at once by visibility and calls onPrepare then onRelease back to
     * back, unlike SwipeToLoadLayout, which slides it in by offsetting the views with a scroll
     * animation.
     */
    private void show(View trigger) {
        if (trigger == null) {
            return;
        }
        trigger.setVisibility(VISIBLE);
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onPrepare();
            ((SwipeTrigger) trigger).onRelease();
        }
    }

    private void hide(View trigger) {
        if (trigger == null) {
            return;
        }
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
            ((SwipeTrigger) trigger).onReset();
        }
        trigger.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && !loadingMore && hasRefresh() && (target == null || !target.canScrollVertically(-1))) {
                    return true;
                }
                if (dy < -touchSlop && !refreshing && !loadingMore && hasLoadMore() && target != null && !target.canScrollVertically(1)) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) (ev.getY() - downY);
                View trigger = dy > 0 ? header : footer;
                // onMove gets the raw finger distance while nothing on screen moves, since this
                // layout never offsets its children during a drag.
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onMove(dy, false, false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && hasRefresh()) {
                    setRefreshing(true);
                } else if (dy < -touchSlop && hasLoadMore()) {
                    setLoadingMore(true);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean hasRefresh() {
        return refreshListener != null;
    }

    private boolean hasLoadMore() {
        return loadMoreListener != null;
    }
}
