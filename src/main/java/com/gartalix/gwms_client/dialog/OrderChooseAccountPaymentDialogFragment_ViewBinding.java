/*
 * Fills the four view fields of an OrderChooseAccountPaymentDialogFragment from its inflated
 * layout by id, throwing if any id is missing or has the wrong type. No click handlers are
 * attached here; the fragment wires its own. unbind clears the fields and may run only once per
 * binding.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class OrderChooseAccountPaymentDialogFragment_ViewBinding implements Unbinder {
  private OrderChooseAccountPaymentDialogFragment target;

  @UiThread
  public OrderChooseAccountPaymentDialogFragment_ViewBinding(
      OrderChooseAccountPaymentDialogFragment target, View source) {
    this.target = target;

    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'vFavoriteButton'", ImageView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChooseAccountPaymentDialogFragment target = this.target;
    // A repeated unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProductName = null;
    target.vToolbarBack = null;
    target.vFavoriteButton = null;
    target.vList = null;
  }
}
