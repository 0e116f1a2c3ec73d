/*
 * Connects the six view fields of ProductTypeListCell.ViewHolder to views found by id under an
 * item's root view, and clears them on unbind. A missing or wrongly typed view makes the
 * constructor throw, and calling unbind twice throws as well.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class ProductTypeListCell$ViewHolder_ViewBinding implements Unbinder {
    private ProductTypeListCell.ViewHolder target;

    @UiThread
    public ProductTypeListCell$ViewHolder_ViewBinding(ProductTypeListCell.ViewHolder target, View source) {
        // Stored so unbind can later null the same holder's fields.
        this.target = target;

        target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
        target.vProductId = Utils.findRequiredViewAsType(source, R.id.product_id, "field 'vProductId'", TextView.class);
        target.vProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'vProductType'", TextView.class);
        target.vStatusBuy = Utils.findRequiredViewAsType(source, R.id.status_buy, "field 'vStatusBuy'", TextView.class);
        target.vStatusRedeem = Utils.findRequiredViewAsType(source, R.id.status_redeem, "field 'vStatusRedeem'", TextView.class);
        // This view must be an AppCompatImageView, since the field has that type.
        target.vSupportAllTime = Utils.findRequiredViewAsType(source, R.id.support_all_time, "field 'vSupportAllTime'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTypeListCell.ViewHolder target = this.target;
        // target is null only after an earlier unbind, so that case is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vName = null;
        target.vProductId = null;
        target.vProductType = null;
        target.vStatusBuy = null;
        target.vStatusRedeem = null;
        target.vSupportAllTime = null;
    }
}
