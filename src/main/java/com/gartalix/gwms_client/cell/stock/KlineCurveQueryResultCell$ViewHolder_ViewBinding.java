/*
 * Finds the nine views of a KlineCurveQueryResultCell row by id and stores them in the holder's
 * fields, each cast to the type its field declares. unbind sets them all back to null and drops
 * the holder. findRequiredViewAsType raises an error naming the field when an id is absent or
 * holds a view of another type. So the layout must keep every id listed here, with a matching view
 * class.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class KlineCurveQueryResultCell$ViewHolder_ViewBinding implements Unbinder {
  private KlineCurveQueryResultCell.ViewHolder holder;

  @UiThread
  public KlineCurveQueryResultCell$ViewHolder_ViewBinding(KlineCurveQueryResultCell.ViewHolder holder,
      View source) {
    // The holder is kept so that unbind can reach it later. Once it is set to null, it also marks
    // the binding as cleared.
    this.holder = holder;

    holder.vStockTitle = Utils.findRequiredViewAsType(source, R.id.stock_title, "field 'vStockTitle'", AutoResizeTextView.class);
    holder.vStockMarketTag = Utils.findRequiredViewAsType(source, R.id.stock_market_tag, "field 'vStockMarketTag'", TextView.class);
    holder.vStockId = Utils.findRequiredViewAsType(source, R.id.stock_id, "field 'vStockId'", TextView.class);
    holder.vStockPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'vStockPrice'", TextView.class);
    holder.vStockChangeRate = Utils.findRequiredViewAsType(source, R.id.stock_change_rate, "field 'vStockChangeRate'", AutoResizeTextView.class);
    holder.vPortfolioItem = Utils.findRequiredViewAsType(source, R.id.portfolio_item, "field 'vPortfolioItem'", LinearLayout.class);
    holder.vChartview = Utils.findRequiredViewAsType(source, R.id.chartview, "field 'vChartview'", KlineMainDataView.class);
    holder.vExpandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'vExpandable'", ExpandableLinearLayout.class);
    holder.vArrorwIcon = Utils.findRequiredViewAsType(source, R.id.arrorw_icon, "field 'vArrorwIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineCurveQueryResultCell.ViewHolder holder = this.holder;
    // A second call throws here because the first call already cleared the reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Each field is nulled so the holder stops referring to the row's views. A field left off this
    // list would keep its view after unbind.
    holder.vStockTitle = null;
    holder.vStockMarketTag = null;
    holder.vStockId = null;
    holder.vStockPrice = null;
    holder.vStockChangeRate = null;
    holder.vPortfolioItem = null;
    holder.vChartview = null;
    holder.vExpandable = null;
    holder.vArrorwIcon = null;
  }
}
