/*
 * Passes each scroll position change of a ScrollView, with the new and old offsets, to one
 * optional listener after the normal ScrollView handling.
 */
package com.gartalix.gwms_client.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to a listener, so views drawn relative to the window
 * (the bubble of BubbleSeekBar) can follow the content.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the reports.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // new offset.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
