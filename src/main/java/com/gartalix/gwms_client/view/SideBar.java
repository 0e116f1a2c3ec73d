/*
 * A plain View with no drawing or touch handling of its own. All three constructors only pass
 * their arguments on to View.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Side bar of the fund filter screen; the screen only binds it.
 */
public class SideBar extends View {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
