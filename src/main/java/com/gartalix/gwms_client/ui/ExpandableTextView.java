/*
 * Toggles between a three-line ellipsized view and the whole text on each click, keeping the state
 * in one flag.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that shows its first lines ending in an ellipsis; a tap expands it to the full text and
 * another tap collapses it again.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_MAX_LINES = 3;

    private boolean expanded = false;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_MAX_LINES);
        // A caller's own setOnClickListener would replace this toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit, so the ellipsis no longer applies.
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
            }
        });
    }
}
