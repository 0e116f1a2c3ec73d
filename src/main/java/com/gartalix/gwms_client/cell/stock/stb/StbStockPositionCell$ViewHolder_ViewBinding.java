/*
 * Attaches the eight text views of a StbStockPositionCell.ViewHolder to their layout ids, and
 * later detaches them. The constructor finds each id under the given root view and writes the
 * result straight into the holder's package-visible field. unbind releases those fields. The
 * object holds the holder only between construction and the first unbind, and that first unbind is
 * what lets a second call fail loudly.
 */
package com.gartalix.gwms_client.cell.stock.stb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StbStockPositionCell$ViewHolder_ViewBinding implements Unbinder {
  private StbStockPositionCell.ViewHolder holder;

  /**
   * Each lookup throws an exception naming the field if the id is absent under view or is not an
   * AppCompatTextView, so every id must exist in the layout the cell inflates. vYingKuiPercent is
   * the one field looked up under an id of a different name, R.id.yingKuiPercent.
   */
  @UiThread
  public StbStockPositionCell$ViewHolder_ViewBinding(StbStockPositionCell.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.stockNameTextView = Utils.findRequiredViewAsType(view, R.id.stockNameTextView, "field 'stockNameTextView'", AppCompatTextView.class);
    holder.currentStkValueTextView = Utils.findRequiredViewAsType(view, R.id.currentStkValueTextView, "field 'currentStkValueTextView'", AppCompatTextView.class);
    holder.stockQtyTextView = Utils.findRequiredViewAsType(view, R.id.stockQtyTextView, "field 'stockQtyTextView'", AppCompatTextView.class);
    holder.usableQtyTextView = Utils.findRequiredViewAsType(view, R.id.usableQtyTextView, "field 'usableQtyTextView'", AppCompatTextView.class);
    holder.chengBenTextView = Utils.findRequiredViewAsType(view, R.id.chengBenTextView, "field 'chengBenTextView'", AppCompatTextView.class);
    holder.xianJiaTextView = Utils.findRequiredViewAsType(view, R.id.xianJiaTextView, "field 'xianJiaTextView'", AppCompatTextView.class);
    holder.vYingKuiPercent = Utils.findRequiredViewAsType(view, R.id.yingKuiPercent, "field 'vYingKuiPercent'", AppCompatTextView.class);
    holder.yingKuiTextView = Utils.findRequiredViewAsType(view, R.id.yingKuiTextView, "field 'yingKuiTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is dropped before the fields are nulled, so a repeated call stops at
    // the null check instead of clearing an already cleared holder.
    StbStockPositionCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.stockNameTextView = null;
    holder.currentStkValueTextView = null;
    holder.stockQtyTextView = null;
    holder.usableQtyTextView = null;
    holder.chengBenTextView = null;
    holder.xianJiaTextView = null;
    holder.vYingKuiPercent = null;
    holder.yingKuiTextView = null;
  }
}
