/*
 * Binds the rank image and the name text of a hot-stock row to StockTopHotCell.ViewHolder, and
 * clears both in unbind. A missing id or a wrong view type makes the lookup throw. unbind nulls
 * the holder reference before the fields, so calling it twice throws IllegalStateException.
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

public class StockTopHotCell$ViewHolder_ViewBinding implements Unbinder {
  private StockTopHotCell.ViewHolder holder;

  @UiThread
  public StockTopHotCell$ViewHolder_ViewBinding(StockTopHotCell.ViewHolder holder, View source) {
    this.holder = holder;

    holder.vIndex = Utils.findRequiredViewAsType(source, R.id.top_hot_index, "field 'vIndex'", ImageView.class);
    holder.vText = Utils.findRequiredViewAsType(source, R.id.top_hot_text, "field 'vText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTopHotCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vIndex = null;
    holder.vText = null;
  }
}
