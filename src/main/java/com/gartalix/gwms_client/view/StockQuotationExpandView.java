/*
 * A vertical column that stacks quote lists in the order they are added.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A column of quote lists of one group (e.g. the NEEQ tier): a(view) adds a list under the ones
 * already in it.
 */
public class StockQuotationExpandView extends LinearLayout {

    public StockQuotationExpandView(Context context) {
        this(context, null);
    }

    public StockQuotationExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void a(StockQuotationCombinedListView view) {
        // Each list takes the full width and wraps its height. It is added after the lists already
        // present.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
