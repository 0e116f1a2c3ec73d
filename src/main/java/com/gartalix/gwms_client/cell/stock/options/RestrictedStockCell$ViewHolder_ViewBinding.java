/*
 * Connects RestrictedStockCell.ViewHolder to its card layout. The constructor looks up ten views
 * by id in the source view and stores them in the holder: text views, an image icon, a nested
 * SimpleRecyclerView and a plain container view. unbind clears target and nulls all ten fields, so
 * the holder no longer references the views.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class RestrictedStockCell$ViewHolder_ViewBinding implements Unbinder {
  private RestrictedStockCell.ViewHolder target;

  @UiThread
  public RestrictedStockCell$ViewHolder_ViewBinding(RestrictedStockCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'vStockName'", AppCompatTextView.class);
    target.vTotalQty = Utils.findRequiredViewAsType(source, R.id.totalQty, "field 'vTotalQty'", AppCompatTextView.class);
    target.vTotalReleasedQty = Utils.findRequiredViewAsType(source, R.id.totalReleasedQty, "field 'vTotalReleasedQty'", AppCompatTextView.class);
    // vPlanName is looked up as a plain TextView, matching its declared field type; the typed
    // lookup throws if the view in the layout is not assignable to that class.
    target.vPlanName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'vPlanName'", TextView.class);
    target.vStockList = Utils.findRequiredViewAsType(source, R.id.stock_list, "field 'vStockList'", SimpleRecyclerView.class);
    target.vGrantPrice = Utils.findRequiredViewAsType(source, R.id.grantPrice, "field 'vGrantPrice'", AppCompatTextView.class);
    target.vQuestionIcon = Utils.findRequiredViewAsType(source, R.id.question_icon, "field 'vQuestionIcon'", AppCompatImageView.class);
    // vStockLayout uses the untyped lookup because the holder only needs a View to attach a click
    // listener to.
    target.vStockLayout = Utils.findRequiredView(source, R.id.stock_layout, "field 'vStockLayout'");
    target.vGrantPriceText = Utils.findRequiredViewAsType(source, R.id.grantPriceText, "field 'vGrantPriceText'", AppCompatTextView.class);
    target.vRstockAmount = Utils.findRequiredViewAsType(source, R.id.rstockAmount, "field 'vRstockAmount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictedStockCell.ViewHolder target = this.target;
    // Calling unbind twice throws here, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStockName = null;
    target.vTotalQty = null;
    target.vTotalReleasedQty = null;
    target.vPlanName = null;
    target.vStockList = null;
    target.vGrantPrice = null;
    target.vQuestionIcon = null;
    target.vStockLayout = null;
    target.vGrantPriceText = null;
    target.vRstockAmount = null;
  }
}
