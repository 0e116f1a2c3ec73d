/*
 * Connects each view field of the order-query row holder to its view in an inflated row, and later
 * clears those fields. The constructor looks up twenty ids in the source view and assigns each to
 * the holder, cast to the field's declared type. unbind nulls its own reference to the holder
 * first and then every field, so it can succeed only once per instance. The constructor must run
 * before unbind, and both are annotated for the UI thread.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockEsopFinancingOrderCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private StockEsopFinancingOrderCell.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
   * the id is not in source or its view is not of the given class. This makes a mismatch between
   * layout and holder surface when the row is bound.
   */
  @UiThread
  public StockEsopFinancingOrderCell$ViewHolder_ViewBinding(StockEsopFinancingOrderCell.ViewHolder target,
      View source) {
    this.target = target;

    // The class passed must agree with the field's declared type: order_type_layout is fetched as
    // an AppCompatImageView, order_name and entrust_bs as AppCompatTextView, and the rest as
    // TextView.
    target.vOrderTypeLayout = Utils.findRequiredViewAsType(source, R.id.order_type_layout, "field 'vOrderTypeLayout'", AppCompatImageView.class);
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vEntrustNo = Utils.findRequiredViewAsType(source, R.id.entrustNo, "field 'vEntrustNo'", TextView.class);
    target.vEntrustAmount = Utils.findRequiredViewAsType(source, R.id.entrustAmount, "field 'vEntrustAmount'", TextView.class);
    target.vEntrustType = Utils.findRequiredViewAsType(source, R.id.entrustType, "field 'vEntrustType'", TextView.class);
    target.vCancelInfo = Utils.findRequiredViewAsType(source, R.id.cancelInfo, "field 'vCancelInfo'", TextView.class);
    target.vReportNo = Utils.findRequiredViewAsType(source, R.id.reportNo, "field 'vReportNo'", TextView.class);
    target.vBusinessAmount = Utils.findRequiredViewAsType(source, R.id.businessAmount, "field 'vBusinessAmount'", TextView.class);
    target.vEntrustStatus = Utils.findRequiredViewAsType(source, R.id.entrustStatus, "field 'vEntrustStatus'", TextView.class);
    target.vWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.withdrawAmount, "field 'vWithdrawAmount'", TextView.class);
    target.vAccountNum = Utils.findRequiredViewAsType(source, R.id.account_num, "field 'vAccountNum'", TextView.class);
    target.vEntrustPrice = Utils.findRequiredViewAsType(source, R.id.entrustPrice, "field 'vEntrustPrice'", TextView.class);
    target.vBusinessPrice = Utils.findRequiredViewAsType(source, R.id.businessPrice, "field 'vBusinessPrice'", TextView.class);
    target.vEntrustProp = Utils.findRequiredViewAsType(source, R.id.entrustProp, "field 'vEntrustProp'", TextView.class);
    target.vWithdrawFlag = Utils.findRequiredViewAsType(source, R.id.withdrawFlag, "field 'vWithdrawFlag'", TextView.class);
    target.vExchangeType = Utils.findRequiredViewAsType(source, R.id.exchangeType, "field 'vExchangeType'", TextView.class);
    target.vOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'vOrderTime'", TextView.class);
    target.vWithdrawButton = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'vWithdrawButton'", TextView.class);
    target.vStockAccount = Utils.findRequiredViewAsType(source, R.id.stockAccount, "field 'vStockAccount'", TextView.class);
    target.vEntrustBs = Utils.findRequiredViewAsType(source, R.id.entrust_bs, "field 'vEntrustBs'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockEsopFinancingOrderCell.ViewHolder target = this.target;
    // Reached on any second unbind, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderTypeLayout = null;
    target.vOrderName = null;
    target.vEntrustNo = null;
    target.vEntrustAmount = null;
    target.vEntrustType = null;
    target.vCancelInfo = null;
    target.vReportNo = null;
    target.vBusinessAmount = null;
    target.vEntrustStatus = null;
    target.vWithdrawAmount = null;
    target.vAccountNum = null;
    target.vEntrustPrice = null;
    target.vBusinessPrice = null;
    target.vEntrustProp = null;
    target.vWithdrawFlag = null;
    target.vExchangeType = null;
    target.vOrderTime = null;
    target.vWithdrawButton = null;
    target.vStockAccount = null;
    target.vEntrustBs = null;
  }
}
