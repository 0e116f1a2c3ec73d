// Stand-in for ChipsLayoutManager (com.beloo.widget): lays chips out in rows, a new row when one is full; built by a(context).d(n).a().
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int maxViewsInRow = Integer.MAX_VALUE;

    /** newBuilder */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /** setMaxViewsInRow */
        public Builder d(int max) {
            manager.maxViewsInRow = max > 0 ? max : Integer.MAX_VALUE;
            return this;
        }

        /** build */
        public ChipsLayoutManager a() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        // Every item is laid out at once and nothing scrolls, unlike the library, which lays out
        // only the visible chips and scrolls.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (inRow > 0 && (x + w > getPaddingLeft() + width || inRow >= maxViewsInRow)) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
    }
}
