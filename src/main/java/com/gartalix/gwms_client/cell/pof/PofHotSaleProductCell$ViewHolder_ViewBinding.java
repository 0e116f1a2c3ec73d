/*
 * Finds the five views that PofHotSaleProductCell.ViewHolder displays inside a row's view and
 * stores them in the holder's fields, then sets them back to null on unbind. The constructor must
 * run before the holder's fields are read, and unbind works once per instance.
 */
package com.gartalix.gwms_client.cell.pof;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class PofHotSaleProductCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private PofHotSaleProductCell.ViewHolder target;

  @UiThread
  public PofHotSaleProductCell$ViewHolder_ViewBinding(PofHotSaleProductCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class,
    // and the message names the quoted field, so the layout must contain all five ids.
    target.vProductPercent = Utils.findRequiredViewAsType(source, R.id.product_percent, "field 'vProductPercent'", AppCompatTextView.class);
    target.vProductPercentDescription = Utils.findRequiredViewAsType(source, R.id.product_percent_description, "field 'vProductPercentDescription'", AppCompatTextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
    target.vProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'vProductLayout'", LinearLayout.class);
    target.vTagsTextLayout = Utils.findRequiredViewAsType(source, R.id.tags_text_layout, "field 'vTagsTextLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PofHotSaleProductCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so calling unbind again reaches the throw above.
    this.target = null;

    // Dropping these references keeps the holder from holding on to the row's views after unbind.
    target.vProductPercent = null;
    target.vProductPercentDescription = null;
    target.vProductName = null;
    target.vProductLayout = null;
    target.vTagsTextLayout = null;
  }
}
