/*
 * Binds the name, product id and product type text views of PofSearchResultCell.ViewHolder to a
 * search-result row, and clears them on unbind.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class PofSearchResultCell$ViewHolder_ViewBinding implements Unbinder {
  private PofSearchResultCell.ViewHolder target;

  @UiThread
  public PofSearchResultCell$ViewHolder_ViewBinding(PofSearchResultCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vProductId = Utils.findRequiredViewAsType(source, R.id.product_id, "field 'vProductId'", TextView.class);
    target.vProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'vProductType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PofSearchResultCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a further unbind hits the check above and throws.
    this.target = null;

    target.vName = null;
    target.vProductId = null;
    target.vProductType = null;
  }
}
