/*
 * Connects the five view fields of ProductRecommendCell.ViewHolder to views found by id under an
 * item's root view, then nulls them again on unbind. Every lookup is required, and unbind may run
 * only once per binding.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class ProductRecommendCell$ViewHolder_ViewBinding implements Unbinder {
    private ProductRecommendCell.ViewHolder target;

    @UiThread
    public ProductRecommendCell$ViewHolder_ViewBinding(ProductRecommendCell.ViewHolder target, View source) {
        // Saved so unbind knows which holder to clear.
        this.target = target;

        target.vIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'vIncrease'", TextView.class);
        target.vProfitLayout = Utils.findRequiredViewAsType(source, R.id.profit_layout, "field 'vProfitLayout'", RelativeLayout.class);
        // vName is typed as AutoResizeTextView, so the view at R.id.name must be of that type or
        // the lookup throws.
        target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AutoResizeTextView.class);
        target.vType = Utils.findRequiredViewAsType(source, R.id.type, "field 'vType'", TextView.class);
        target.vSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'vSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductRecommendCell.ViewHolder target = this.target;
        // Throws on a repeated unbind, once target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vIncrease = null;
        target.vProfitLayout = null;
        target.vName = null;
        target.vType = null;
        target.vSummary = null;
    }
}
