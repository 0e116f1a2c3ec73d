/*
 * Attaches the nine views of POFProductRecommendCell.ViewHolder from a recommended-product row,
 * and later detaches them. The constructor finds every field by id and type in the source view.
 * unbind drops the holder reference and nulls each field, and a second unbind throws.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFProductRecommendCell$ViewHolder_ViewBinding implements Unbinder {
  private POFProductRecommendCell.ViewHolder target;

  @UiThread
  public POFProductRecommendCell$ViewHolder_ViewBinding(POFProductRecommendCell.ViewHolder target, View source) {
    this.target = target;

    // Types must match the layout. The percent, its description, the name and the product
    // description are AppCompatTextView. The type description and raise period are TextView, the
    // two containers are LinearLayout and the permission note is a RelativeLayout. A mismatch or a
    // missing id throws.
    target.vProductPercent = Utils.findRequiredViewAsType(source, R.id.product_percent, "field 'vProductPercent'", AppCompatTextView.class);
    target.vProductPercentDescription = Utils.findRequiredViewAsType(source, R.id.product_percent_description, "field 'vProductPercentDescription'", AppCompatTextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
    target.vProductTypeDescription = Utils.findRequiredViewAsType(source, R.id.product_type_description, "field 'vProductTypeDescription'", TextView.class);
    target.vProductDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'vProductDescription'", AppCompatTextView.class);
    target.vProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'vProductLayout'", LinearLayout.class);
    target.vTagsTextLayout = Utils.findRequiredViewAsType(source, R.id.tags_text_layout, "field 'vTagsTextLayout'", LinearLayout.class);
    target.vProductRaisePeriod = Utils.findRequiredViewAsType(source, R.id.product_raise_period, "field 'vProductRaisePeriod'", TextView.class);
    target.vPermissionDisableNote = Utils.findRequiredViewAsType(source, R.id.permission_disable_note, "field 'vPermissionDisableNote'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POFProductRecommendCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the reference to null before touching the fields lets the null check above reject
    // repeated calls.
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
  }
}
