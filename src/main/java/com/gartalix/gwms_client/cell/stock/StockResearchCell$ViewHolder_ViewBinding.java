/*
 * Connects the five views of a research report row (title, rating, author, date and vAuthImg) to
 * the fields of StockResearchCell.ViewHolder, and releases them in unbind. The constructor's
 * lookups throw if any id is missing or has the wrong view type. unbind nulls the stored holder
 * before its fields, so it can run only once, and a second call throws IllegalStateException.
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

public class StockResearchCell$ViewHolder_ViewBinding implements Unbinder {
  private StockResearchCell.ViewHolder holder;

  @UiThread
  public StockResearchCell$ViewHolder_ViewBinding(StockResearchCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    holder.vRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'vRating'", TextView.class);
    holder.vAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'vAuthor'", TextView.class);
    holder.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
    holder.vAuthImg = Utils.findRequiredViewAsType(source, R.id.vAuthImg, "field 'vAuthImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockResearchCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields marks the binding as released before anything else
    // is undone.
    this.holder = null;

    holder.vTitle = null;
    holder.vRating = null;
    holder.vAuthor = null;
    holder.vDate = null;
    holder.vAuthImg = null;
  }
}
