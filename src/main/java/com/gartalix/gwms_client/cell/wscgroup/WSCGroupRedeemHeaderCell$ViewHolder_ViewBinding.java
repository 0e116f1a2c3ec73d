/*
 * Binds the three title text views of a WSCGroupRedeemHeaderCell holder and nulls them on unbind.
 * Any missing id or wrong view type fails at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WSCGroupRedeemHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private WSCGroupRedeemHeaderCell.ViewHolder holder;

  @UiThread
  public WSCGroupRedeemHeaderCell$ViewHolder_ViewBinding(WSCGroupRedeemHeaderCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'vTitle1'", TextView.class);
    holder.vTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'vTitle2'", TextView.class);
    holder.vTitle3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'vTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views, so a repeated unbind is rejected.
    WSCGroupRedeemHeaderCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vTitle1 = null;
    holder.vTitle2 = null;
    holder.vTitle3 = null;
  }
}
