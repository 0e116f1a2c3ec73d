/*
 * Subclass of the rich editor web view that keeps the three usual view constructors and adds only
 * resumeEditor, a public way to call the inherited onResume.
 */
package com.android.thinkive.viewlibrary.rich_editor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor view of RichEditActivity: the served rich editor web view, resumed with its screen.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resumeEditor() {
        onResume();
    }
}
