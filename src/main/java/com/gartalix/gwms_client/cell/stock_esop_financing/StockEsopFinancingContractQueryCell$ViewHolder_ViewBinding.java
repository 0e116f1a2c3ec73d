/*
 * Connects each view field of the contract-query row holder to its view in an inflated row, and
 * later clears those fields. The constructor looks up eighteen ids in the given source view and
 * stores each one, cast to the field's declared type, on the holder. unbind first drops its own
 * holder reference and then nulls every field, so a second call fails instead of repeating.
 * Construction must come before unbind, and both are marked for the UI thread.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockEsopFinancingContractQueryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance writes; set by the constructor and nulled by unbind, where
   * null also serves as the "already unbound" marker.
   */
  private StockEsopFinancingContractQueryCell.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException that names the quoted field
   * when the id is absent from source or the view is not the requested class. A layout missing any
   * of these ids therefore fails here, at bind time, rather than on first use of the field.
   */
  @UiThread
  public StockEsopFinancingContractQueryCell$ViewHolder_ViewBinding(StockEsopFinancingContractQueryCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vEntrustAmount = Utils.findRequiredViewAsType(source, R.id.entrustAmount, "field 'vEntrustAmount'", AppCompatTextView.class);
    target.vSoptTax = Utils.findRequiredViewAsType(source, R.id.soptTax, "field 'vSoptTax'", AppCompatTextView.class);
    target.vDateBack = Utils.findRequiredViewAsType(source, R.id.DateBack, "field 'vDateBack'", AppCompatTextView.class);
    target.vBatchUnsettleInterest = Utils.findRequiredViewAsType(source, R.id.batchUnsettleInterest, "field 'vBatchUnsettleInterest'", AppCompatTextView.class);
    target.vAvMarginRatio = Utils.findRequiredViewAsType(source, R.id.avMarginRatio, "field 'vAvMarginRatio'", AppCompatTextView.class);
    target.vEntrustBalance = Utils.findRequiredViewAsType(source, R.id.entrustBalance, "field 'vEntrustBalance'", AppCompatTextView.class);
    target.vBfareBalance = Utils.findRequiredViewAsType(source, R.id.bfareBalance, "field 'vBfareBalance'", AppCompatTextView.class);
    target.vFinexeContractStatus = Utils.findRequiredViewAsType(source, R.id.finexeContractStatus, "field 'vFinexeContractStatus'", AppCompatTextView.class);
    target.vSelfBalance = Utils.findRequiredViewAsType(source, R.id.selfBalance, "field 'vSelfBalance'", AppCompatTextView.class);
    target.vExecutivesFlag = Utils.findRequiredViewAsType(source, R.id.executivesFlag, "field 'vExecutivesFlag'", AppCompatTextView.class);
    // The class argument has to match the field's declared type: mid_part is fetched as a
    // LinearLayout and contractId as a plain TextView, while the others are AppCompatTextView.
    target.vMidPart = Utils.findRequiredViewAsType(source, R.id.mid_part, "field 'vMidPart'", LinearLayout.class);
    target.vContractId = Utils.findRequiredViewAsType(source, R.id.contractId, "field 'vContractId'", TextView.class);
    target.vSettleInterest = Utils.findRequiredViewAsType(source, R.id.settleInterest, "field 'vSettleInterest'", AppCompatTextView.class);
    target.vRealBackBalance = Utils.findRequiredViewAsType(source, R.id.realBackBalance, "field 'vRealBackBalance'", AppCompatTextView.class);
    target.vBackBalance = Utils.findRequiredViewAsType(source, R.id.BackBalance, "field 'vBackBalance'", AppCompatTextView.class);
    target.vRealYearRate = Utils.findRequiredViewAsType(source, R.id.realYearRate, "field 'vRealYearRate'", AppCompatTextView.class);
    target.vRepaidBalance = Utils.findRequiredViewAsType(source, R.id.repaidBalance, "field 'vRepaidBalance'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockEsopFinancingContractQueryCell.ViewHolder target = this.target;
    // A second unbind on the same instance reaches this throw because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderName = null;
    target.vEntrustAmount = null;
    target.vSoptTax = null;
    target.vDateBack = null;
    target.vBatchUnsettleInterest = null;
    target.vAvMarginRatio = null;
    target.vEntrustBalance = null;
    target.vBfareBalance = null;
    target.vFinexeContractStatus = null;
    target.vSelfBalance = null;
    target.vExecutivesFlag = null;
    target.vMidPart = null;
    target.vContractId = null;
    target.vSettleInterest = null;
    target.vRealBackBalance = null;
    target.vBackBalance = null;
    target.vRealYearRate = null;
    target.vRepaidBalance = null;
  }
}
