// Stand-in for DiscreteScrollView (com.yarolegovich): a horizontal list that settles on one item, the current one.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * setLayoutManager is not overridden here, so another manager can replace this one;
 * DiscreteScrollView accepts only its own layout manager and throws for any other.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int next = currentItem + (dx > 0 ? 1 : -1);
                View current = currentItem == NO_POSITION ? null : layoutManager.findViewByPosition(currentItem);
                if (current != null && getWidth() > 0) {
                    float center = getWidth() / 2f;
                    float offset = (current.getLeft() + current.getWidth() / 2f - center) / current.getWidth();
                    // Reports the current view's centre offset from the list centre in item
                    // widths, sign flipped and not clamped (half a width left gives 0.5);
                    // DiscreteScrollView keeps scrollPosition within -1 to 1.
                    notifyScroll(-offset, currentItem, next);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        setCurrent(layoutManager.getPosition(snapped));
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getItemCount() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setCurrent(Math.max(currentItem, 0));
                }
            });
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        final int target = position;
        post(new Runnable() {
            @Override
            public void run() {
                setCurrent(target);
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    private void setCurrent(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener l : itemChangedListeners) {
            l.onCurrentItemChanged(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScroll(float position, int current, int next) {
        ViewHolder currentHolder = findViewHolderForAdapterPosition(current);
        ViewHolder nextHolder = findViewHolderForAdapterPosition(next);
        for (ScrollListener l : scrollListeners) {
            l.onScroll(position, current, next, currentHolder, nextHolder);
        }
    }
}
