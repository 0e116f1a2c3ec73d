/*
 * Connects a StockHotInfoCell.ViewHolder to its row's four text views and one image view. The
 * constructor finds each id under source and assigns it, and unbind nulls them all again.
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

public class StockHotInfoCell$ViewHolder_ViewBinding implements Unbinder {
  private StockHotInfoCell.ViewHolder target;

  @UiThread
  public StockHotInfoCell$ViewHolder_ViewBinding(StockHotInfoCell.ViewHolder target, View source) {
    this.target = target;

    target.vDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'vDesc'", TextView.class);
    target.vCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'vCategory'", TextView.class);
    // vRankBg must be an ImageView and the others TextViews. A missing id or a wrong type throws,
    // with the field name in the message.
    target.vRankBg = Utils.findRequiredViewAsType(source, R.id.rank_bg, "field 'vRankBg'", ImageView.class);
    target.vRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'vRank'", TextView.class);
    target.vHotDegree = Utils.findRequiredViewAsType(source, R.id.hot_degree, "field 'vHotDegree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockHotInfoCell.ViewHolder target = this.target;
    // Clearing twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDesc = null;
    target.vCategory = null;
    target.vRankBg = null;
    target.vRank = null;
    target.vHotDegree = null;
  }
}
