/*
 * Binds the switch_menu segmented button group to vSwitchMenu and clears it on unbind. A missing
 * or wrongly typed view makes binding fail, and calling unbind a second time throws.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.gartalix.gwms_client.R;

public class StockQueryDealMainFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null means the binding is already cleared.
     */
    private StockQueryDealMainFragment target;

    @UiThread
    public StockQueryDealMainFragment_ViewBinding(StockQueryDealMainFragment target, View source) {
        this.target = target;

        target.vSwitchMenu = Utils.findRequiredViewAsType(source, R.id.switch_menu, "field 'vSwitchMenu'", SegmentedButtonGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockQueryDealMainFragment target = this.target;
        // Checked before clearing, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwitchMenu = null;
    }
}
