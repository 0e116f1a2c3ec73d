/*
 * Looks up each of the nineteen TextViews of a FinancingCashRebateCell.ViewHolder by layout id,
 * stores them in the holder's fields, and clears them again on unbind. The constructor runs with
 * the row's root view as source. unbind can run only once, because it nulls the stored target and
 * throws on a second call. Every field assigned in the constructor has a matching null assignment
 * in unbind, so adding or removing a view means editing both lists.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

/**
 * Instances are the Unbinder that ButterKnife.bind returns for one holder, and they keep that
 * holder until unbind.
 */
public class FinancingCashRebateCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind and null afterwards, which is how a
   * repeated unbind is detected.
   */
  private FinancingCashRebateCell.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent from source or the
   * view is not a TextView. The quoted field name only appears in that error message.
   */
  @UiThread
  public FinancingCashRebateCell$ViewHolder_ViewBinding(FinancingCashRebateCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    target.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    target.vContractNum = Utils.findRequiredViewAsType(source, R.id.vContractNum, "field 'vContractNum'", TextView.class);
    target.vContractTime = Utils.findRequiredViewAsType(source, R.id.vContractTime, "field 'vContractTime'", TextView.class);
    target.vEntrustAmount = Utils.findRequiredViewAsType(source, R.id.vEntrustAmount, "field 'vEntrustAmount'", TextView.class);
    target.vEntrustBalance = Utils.findRequiredViewAsType(source, R.id.vEntrustBalance, "field 'vEntrustBalance'", TextView.class);
    target.vSelfBalance = Utils.findRequiredViewAsType(source, R.id.vSelfBalance, "field 'vSelfBalance'", TextView.class);
    target.vSoptTax = Utils.findRequiredViewAsType(source, R.id.vSoptTax, "field 'vSoptTax'", TextView.class);
    target.vBfareBalance = Utils.findRequiredViewAsType(source, R.id.vBfareBalance, "field 'vBfareBalance'", TextView.class);
    target.vExpireYearRate = Utils.findRequiredViewAsType(source, R.id.vExpireYearRate, "field 'vExpireYearRate'", TextView.class);
    target.vAvMarginRatio = Utils.findRequiredViewAsType(source, R.id.vAvMarginRatio, "field 'vAvMarginRatio'", TextView.class);
    // This field breaks the v prefix of its neighbours but is bound the same way. The name and id
    // here must stay identical to the ViewHolder declaration.
    target.cFinexeContractStatus = Utils.findRequiredViewAsType(source, R.id.cFinexeContractStatus, "field 'cFinexeContractStatus'", TextView.class);
    target.vExecutivesFlag = Utils.findRequiredViewAsType(source, R.id.vExecutivesFlag, "field 'vExecutivesFlag'", TextView.class);
    target.vDateBack = Utils.findRequiredViewAsType(source, R.id.vDateBack, "field 'vDateBack'", TextView.class);
    target.vRepaidBalance = Utils.findRequiredViewAsType(source, R.id.vRepaidBalance, "field 'vRepaidBalance'", TextView.class);
    target.vSettleInterest = Utils.findRequiredViewAsType(source, R.id.vSettleInterest, "field 'vSettleInterest'", TextView.class);
    target.vUnsettleInterest = Utils.findRequiredViewAsType(source, R.id.vUnsettleInterest, "field 'vUnsettleInterest'", TextView.class);
    target.vRealBackBalance = Utils.findRequiredViewAsType(source, R.id.vRealBackBalance, "field 'vRealBackBalance'", TextView.class);
    target.vBackBalance = Utils.findRequiredViewAsType(source, R.id.vBackBalance, "field 'vBackBalance'", TextView.class);
  }

  /**
   * Copies target into a local before clearing the field, so the holder's references can still be
   * nulled after this binding has forgotten it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinancingCashRebateCell.ViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected even while the holder object itself is
    // still reachable.
    target.vStockName = null;
    target.vStockCode = null;
    target.vContractNum = null;
    target.vContractTime = null;
    target.vEntrustAmount = null;
    target.vEntrustBalance = null;
    target.vSelfBalance = null;
    target.vSoptTax = null;
    target.vBfareBalance = null;
    target.vExpireYearRate = null;
    target.vAvMarginRatio = null;
    target.cFinexeContractStatus = null;
    target.vExecutivesFlag = null;
    target.vDateBack = null;
    target.vRepaidBalance = null;
    target.vSettleInterest = null;
    target.vUnsettleInterest = null;
    target.vRealBackBalance = null;
    target.vBackBalance = null;
  }
}
