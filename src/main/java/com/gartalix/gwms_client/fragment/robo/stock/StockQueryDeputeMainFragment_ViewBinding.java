/*
 * Binds the two segmented button groups and the segmented button of StockQueryDeputeMainFragment
 * and clears them on unbind. Each view must exist in the layout with the stated type, or binding
 * fails. unbind works only once and throws on a second call.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;

public class StockQueryDeputeMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind.
     */
    private StockQueryDeputeMainFragment target;

    @UiThread
    public StockQueryDeputeMainFragment_ViewBinding(StockQueryDeputeMainFragment target, View source) {
        this.target = target;

        // All three views are required, including the two that the fragment's own code does not
        // touch.
        target.vSwitchMenu          = Utils.findRequiredViewAsType(source, R.id.switch_menu, "field 'vSwitchMenu'", SegmentedButtonGroup.class);
        target.vSegmentedButton2    = Utils.findRequiredViewAsType(source, R.id.segmentedButton2, "field 'vSegmentedButton2'", SegmentedButton.class);
        target.vSwitchMenuWithDeal  = Utils.findRequiredViewAsType(source, R.id.switch_menu_with_deal, "field 'vSwitchMenuWithDeal'", SegmentedButtonGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockQueryDeputeMainFragment target = this.target;
        // The null check makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwitchMenu          = null;
        target.vSegmentedButton2    = null;
        target.vSwitchMenuWithDeal  = null;
    }
}
