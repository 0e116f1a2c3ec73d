/*
 * Assigns the seven view fields of HotRecommendCell.ViewHolder from an inflated recommendation
 * item by resource id, checking each view's class, and nulls them on unbind. The product_name view
 * must be an AutoResizeTextView in the layout. A missing id or a wrong class fails binding with an
 * exception naming the field.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class HotRecommendCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second call finds null and throws.
   */
  private HotRecommendCell.ViewHolder target;

  @UiThread
  public HotRecommendCell$ViewHolder_ViewBinding(HotRecommendCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vProductStatus = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'vProductStatus'", ImageView.class);
    target.vProductDate = Utils.findRequiredViewAsType(source, R.id.product_date, "field 'vProductDate'", TextView.class);
    // A plain TextView would not satisfy this check. The view must be an AutoResizeTextView.
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AutoResizeTextView.class);
    target.vProductLabel = Utils.findRequiredViewAsType(source, R.id.product_label, "field 'vProductLabel'", TextView.class);
    target.vPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'vPurchaseAmount'", TextView.class);
    target.vProductRisk = Utils.findRequiredViewAsType(source, R.id.product_risk, "field 'vProductRisk'", TextView.class);
    target.vProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'vProductType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any further unbind fail fast.
    this.target = null;

    target.vProductStatus = null;
    target.vProductDate = null;
    target.vProductName = null;
    target.vProductLabel = null;
    target.vPurchaseAmount = null;
    target.vProductRisk = null;
    target.vProductType = null;
  }
}
