/*
 * Attaches the four text views of a PendingPaymentQryCell.ViewHolder to their widgets in the row
 * layout, and detaches them again in unbind. The constructor is the only place the holder gets its
 * fields. After unbind the holder's view fields are all null and this binding keeps no holder.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class NewStkCodeQryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled in; kept only so that unbind can null them, and cleared by
   * unbind.
   */
  private NewStkCodeQryCell.ViewHolder holder;

  @UiThread
  public NewStkCodeQryCell$ViewHolder_ViewBinding(NewStkCodeQryCell.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // field name is used in the error raised when the view is missing or has another type.
    holder.vLayout = Utils.findRequiredViewAsType(source, R.id.vLayout, "field 'vLayout'", ConstraintLayout.class);
    holder.vCheckBoxFullAmountApply = Utils.findRequiredViewAsType(source, R.id.vCheckBoxFullAmountApply, "field 'vCheckBoxFullAmountApply'", ImageView.class);
    holder.vStockTypeLabel = Utils.findRequiredViewAsType(source, R.id.vStockTypeLabel, "field 'vStockTypeLabel'", TextView.class);
    holder.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    holder.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    holder.vApplyLowAmount = Utils.findRequiredViewAsType(source, R.id.vApplyLowAmount, "field 'vApplyLowAmount'", TextView.class);
    holder.vApplyMostAmount = Utils.findRequiredViewAsType(source, R.id.vApplyMostAmount, "field 'vApplyMostAmount'", TextView.class);
    holder.vImageViewArrowRight = Utils.findRequiredViewAsType(source, R.id.vImageViewArrowRight, "field 'vImageViewArrowRight'", ImageView.class);
    holder.vNewStockApplyPrice = Utils.findRequiredViewAsType(source, R.id.vNewStockApplyPrice, "field 'vNewStockApplyPrice'", TextView.class);
    holder.vApplyAmountSub = Utils.findRequiredViewAsType(source, R.id.vApplyAmountSub, "field 'vApplyAmountSub'", ImageView.class);
    holder.vApplyAmount = Utils.findRequiredViewAsType(source, R.id.vApplyAmount, "field 'vApplyAmount'", EditText.class);
    holder.vApplyAmountPlus = Utils.findRequiredViewAsType(source, R.id.vApplyAmountPlus, "field 'vApplyAmountPlus'", ImageView.class);
    holder.vBtnTopPurchase = Utils.findRequiredViewAsType(source, R.id.vBtnTopPurchase, "field 'vBtnTopPurchase'", TextView.class);
    holder.vMarketLabel = Utils.findRequiredViewAsType(source, R.id.vMarketLabel, "field 'vMarketLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStkCodeQryCell.ViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's own reference is dropped before the fields are cleared, so any later unbind
    // reaches the check above.
    this.holder = null;

    // Nulling every bound field releases the holder's references to the row's views once the
    // binding is gone.
    holder.vLayout = null;
    holder.vCheckBoxFullAmountApply = null;
    holder.vStockTypeLabel = null;
    holder.vStockName = null;
    holder.vStockCode = null;
    holder.vApplyLowAmount = null;
    holder.vApplyMostAmount = null;
    holder.vImageViewArrowRight = null;
    holder.vNewStockApplyPrice = null;
    holder.vApplyAmountSub = null;
    holder.vApplyAmount = null;
    holder.vApplyAmountPlus = null;
    holder.vBtnTopPurchase = null;
    holder.vMarketLabel = null;
  }
}
