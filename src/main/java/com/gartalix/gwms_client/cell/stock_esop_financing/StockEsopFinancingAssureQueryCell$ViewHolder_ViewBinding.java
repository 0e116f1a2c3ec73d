/*
 * Fills the six view fields of a StockEsopFinancingAssureQueryCell.ViewHolder from the row's root
 * view, and clears them on unbind. Field names differ from the layout ids, for example order_name
 * goes to vOrderName. vMidPart is required as a LinearLayout, and the rest are AppCompatTextViews.
 * unbind works once and throws IllegalStateException on any repeat call.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockEsopFinancingAssureQueryCell$ViewHolder_ViewBinding implements Unbinder {
  private StockEsopFinancingAssureQueryCell.ViewHolder target;

  @UiThread
  public StockEsopFinancingAssureQueryCell$ViewHolder_ViewBinding(
      StockEsopFinancingAssureQueryCell.ViewHolder target, View source) {
    this.target = target;

    // Each id must match the @BindView annotation on its field, and a missing id or wrong view
    // type throws here.
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vEnableAmount = Utils.findRequiredViewAsType(source, R.id.enableAmount, "field 'vEnableAmount'", AppCompatTextView.class);
    target.vEnableSell = Utils.findRequiredViewAsType(source, R.id.enableSell, "field 'vEnableSell'", AppCompatTextView.class);
    target.vPreImpawnAmount = Utils.findRequiredViewAsType(source, R.id.preImpawnAmount, "field 'vPreImpawnAmount'", AppCompatTextView.class);
    target.vEnableDrawAmount = Utils.findRequiredViewAsType(source, R.id.enableDrawAmount, "field 'vEnableDrawAmount'", AppCompatTextView.class);
    target.vMidPart = Utils.findRequiredViewAsType(source, R.id.mid_part, "field 'vMidPart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockEsopFinancingAssureQueryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the views even if the holder outlives the binding.
    target.vOrderName = null;
    target.vEnableAmount = null;
    target.vEnableSell = null;
    target.vPreImpawnAmount = null;
    target.vEnableDrawAmount = null;
    target.vMidPart = null;
  }
}
