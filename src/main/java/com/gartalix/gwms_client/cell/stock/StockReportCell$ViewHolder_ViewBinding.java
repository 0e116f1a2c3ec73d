/*
 * Fills the title, content and vAuthImg fields of StockReportCell.ViewHolder from the row view,
 * and clears them again in unbind. The holder reference is nulled before the fields, so unbind
 * works once and a repeat call throws.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockReportCell$ViewHolder_ViewBinding implements Unbinder {
  private StockReportCell.ViewHolder holder;

  @UiThread
  public StockReportCell$ViewHolder_ViewBinding(StockReportCell.ViewHolder holder, View source) {
    this.holder = holder;

    // A lookup throws if its id is absent from the layout or the view has a different type.
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    holder.vAuthImg = Utils.findRequiredViewAsType(source, R.id.vAuthImg, "field 'vAuthImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockReportCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.content = null;
    holder.vAuthImg = null;
  }
}
