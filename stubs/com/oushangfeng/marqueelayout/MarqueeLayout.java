// Stand-in for MarqueeLayout (com.oushangfeng:marqueelayout, not served): shows one item of its adapter at a time and moves on to the next every few seconds.
package com.oushangfeng.marqueelayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MarqueeLayout extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private MarqueeLayoutAdapter adapter;
    private int position;
    private boolean started;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(position);
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                show(position + 1);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeLayout(Context context) {
        super(context);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(MarqueeLayoutAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        show(0);
    }

    public MarqueeLayoutAdapter getAdapter() {
        return adapter;
    }

    /** Scrolls through the items until the view is detached. */
    public void start() {
        removeCallbacks(next);
        started = true;
        postDelayed(next, INTERVAL_MS);
    }

    private void show(int index) {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            position = 0;
            return;
        }
        position = index % adapter.getCount();
        View item = adapter.getView(position, null, this);
        addView(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
