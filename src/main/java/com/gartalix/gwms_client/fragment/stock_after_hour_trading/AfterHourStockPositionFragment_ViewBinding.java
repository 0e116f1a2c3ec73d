/*
 * Binds the fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in source as a required view of the stated type, so a missing id or
 * a wrong type fails at bind time. unbind nulls the same fields and may run only once.
 */
package com.gartalix.gwms_client.fragment.stock_after_hour_trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterHourStockPositionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private AfterHourStockPositionFragment target;

  @UiThread
  public AfterHourStockPositionFragment_ViewBinding(AfterHourStockPositionFragment target,
                                           View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.reportSimpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportSimpleRecyclerView, "field 'reportSimpleRecyclerView'", SimpleRecyclerView.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", ItemWithContent.class);
    target.stockAmount = Utils.findRequiredViewAsType(source, R.id.stockAmount, "field 'stockAmount'", ItemWithContent.class);
    target.floatAmount = Utils.findRequiredViewAsType(source, R.id.floatAmount, "field 'floatAmount'", ItemWithContent.class);
    target.availableAmount = Utils.findRequiredViewAsType(source, R.id.availableAmount, "field 'availableAmount'", ItemWithContent.class);
    target.bankTransferInfoTextView = Utils.findRequiredViewAsType(source, R.id.bankTransferInfoTextView, "field 'bankTransferInfoTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.vUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'vUserInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterHourStockPositionFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the fragment.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy after unbind.
    target.reportSimpleRecyclerView = null;
    target.vSmartRefreshLayout = null;
    target.totalAmount = null;
    target.stockAmount = null;
    target.floatAmount = null;
    target.availableAmount = null;
    target.bankTransferInfoTextView = null;
    target.nameTextView = null;
    target.accountTextView = null;
    target.vUserInfoLayout = null;
  }
}
