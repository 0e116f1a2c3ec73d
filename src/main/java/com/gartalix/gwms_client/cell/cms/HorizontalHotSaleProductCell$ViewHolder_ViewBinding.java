/*
 * Connects the hot-sale product cell's ViewHolder fields to views in a given root view, and clears
 * them when bindings are released. The constructor looks up each field by view id. unbind nulls
 * those fields and forgets the holder, so each binding can be released exactly once.
 */
package com.gartalix.gwms_client.cell.cms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class HorizontalHotSaleProductCell$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalHotSaleProductCell.ViewHolder target;

  @UiThread
  public HorizontalHotSaleProductCell$ViewHolder_ViewBinding(
      HorizontalHotSaleProductCell.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has a different class,
    // and uses the quoted field name in its message.
    target.vProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'vProductType'", TextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.divider, "field 'vDivider'");
    target.vRateOfReturn = Utils.findRequiredViewAsType(source, R.id.rate_of_return, "field 'vRateOfReturn'", AppCompatTextView.class);
    target.vDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'vDesc'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalHotSaleProductCell.ViewHolder target = this.target;
    // Clearing target marks this binding as used up, so a second unbind ends here with an
    // exception instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProductType = null;
    target.vProductName = null;
    target.vDivider = null;
    target.vRateOfReturn = null;
    target.vDesc = null;
  }
}
