/*
 * Debounces autocomplete filtering. Each performFiltering call shows the optional progress bar and
 * reschedules a single pending filter message. The superclass filter runs only after input has
 * been quiet for autoCompleteDelay milliseconds, and onFilterComplete hides the bar again.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final int MSG_FILTER = 100;
    private static final int DEFAULT_DELAY = 500;
    private int autoCompleteDelay = DEFAULT_DELAY;
    private ProgressBar loadingIndicator;
    /**
     * With no Looper argument, the Handler posts to the thread that builds the view. handleMessage
     * runs the real superclass filter on the text carried in msg.obj.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(ProgressBar loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if(loadingIndicator!=null)loadingIndicator.setVisibility(View.VISIBLE);
            // The pending message is removed before a new one is posted. Keys typed 200 ms apart
            // with a 500 ms delay therefore trigger one filter, 500 ms after the last key.
            handler.removeMessages(MSG_FILTER);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_FILTER,text),autoCompleteDelay);
    }

    @Override
    public void onFilterComplete(int count) {
        // Hides the bar before the superclass shows or dismisses the results.
        if(loadingIndicator!=null)loadingIndicator.setVisibility(View.GONE);
        super.onFilterComplete(count);
    }
}
