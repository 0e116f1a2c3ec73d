// Stand-in for cBox (com.bigmercu.cBox): the check box, checked or not. A tap flips it, unless the app
// handles the box's clicks: then its own handler flips it (IdentityApproveCLActivity.onClick).
package com.bigmercu.cBox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CheckBox extends AppCompatCheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        return hasOnClickListeners() ? callOnClick() : super.performClick();
    }
}
