/*
 * Connects the ten view fields of ProductHotRecommendCell.ViewHolder to views inside one item
 * layout, and later releases them. The constructor looks up each id under the given root view and
 * assigns the result straight into the holder's package-private fields. unbind nulls those same
 * fields. The two calls are meant to run once each and in that order, since unbind refuses a
 * second call.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class ProductHotRecommendCell$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder to clear on unbind; null after unbind marks this binding as spent.
     */
    private ProductHotRecommendCell.ViewHolder target;

    @UiThread
    public ProductHotRecommendCell$ViewHolder_ViewBinding(ProductHotRecommendCell.ViewHolder target, View source) {
        // Kept first so that unbind can later reach the same holder whose fields are filled below.
        this.target = target;

        // Each lookup throws with a message naming the field when the id is absent under source or
        // the view has another type. A layout missing any of these ids therefore cannot be bound.
        target.vProductPercent = Utils.findRequiredViewAsType(source, R.id.product_percent, "field 'vProductPercent'", AppCompatTextView.class);
        target.vProductPercentDescription = Utils.findRequiredViewAsType(source, R.id.product_percent_description, "field 'vProductPercentDescription'", AppCompatTextView.class);
        target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
        target.vProductTypeDescription = Utils.findRequiredViewAsType(source, R.id.product_type_description, "field 'vProductTypeDescription'", TextView.class);
        target.vProductDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'vProductDescription'", AppCompatTextView.class);
        target.vProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'vProductLayout'", LinearLayout.class);
        target.vTagsTextLayout = Utils.findRequiredViewAsType(source, R.id.tags_text_layout, "field 'vTagsTextLayout'", LinearLayout.class);
        target.vProductRaisePeriod = Utils.findRequiredViewAsType(source, R.id.product_raise_period, "field 'vProductRaisePeriod'", TextView.class);
        target.vPermissionDisableNote = Utils.findRequiredViewAsType(source, R.id.permission_disable_note, "field 'vPermissionDisableNote'", ImageView.class);
        // vDivider is declared as a plain View, so it is looked up without a type check.
        target.vDivider = Utils.findRequiredView(source, R.id.divider, "field 'vDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductHotRecommendCell.ViewHolder target = this.target;
        // A second unbind reaches here with target already null and throws rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the holder fields are reset, so the binding reads as unbound from this
        // point on.
        this.target = null;

        target.vProductPercent = null;
        target.vProductPercentDescription = null;
        target.vProductName = null;
        target.vProductTypeDescription = null;
        target.vProductDescription = null;
        target.vProductLayout = null;
        target.vTagsTextLayout = null;
        target.vProductRaisePeriod = null;
        target.vPermissionDisableNote = null;
        target.vDivider = null;
    }
}
