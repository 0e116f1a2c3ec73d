/*
 * Binds the row views of a WSCGroupFundCell holder: five text views, the background
 * ConstraintLayout and the disable image. It clears them on unbind. vContentRight is bound to
 * fund_fee and vContentLeft to amount. vBgDefault is not bound here and is not cleared. A missing
 * id or a wrong view type fails at construction, and a second unbind throws.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WSCGroupFundCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means already cleared.
   */
  private WSCGroupFundCell.ViewHolder holder;

  @UiThread
  public WSCGroupFundCell$ViewHolder_ViewBinding(WSCGroupFundCell.ViewHolder holder, View source) {
    this.holder = holder;

    holder.vFundName = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'vFundName'", TextView.class);
    holder.vFundCode = Utils.findRequiredViewAsType(source, R.id.fund_code, "field 'vFundCode'", TextView.class);
    holder.vFundType = Utils.findRequiredViewAsType(source, R.id.fund_type, "field 'vFundType'", TextView.class);
    holder.vContentRight = Utils.findRequiredViewAsType(source, R.id.fund_fee, "field 'vContentRight'", TextView.class);
    holder.vContentLeft = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vContentLeft'", TextView.class);
    // The background view is looked up as a ConstraintLayout, so the layout must use that type for
    // bg_layout.
    holder.vBgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'vBgLayout'", ConstraintLayout.class);
    holder.vDisableImg = Utils.findRequiredViewAsType(source, R.id.disable_img, "field 'vDisableImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.holder be nulled first, so a repeated unbind throws instead of
    // clearing twice.
    WSCGroupFundCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vFundName = null;
    holder.vFundCode = null;
    holder.vFundType = null;
    holder.vContentRight = null;
    holder.vContentLeft = null;
    holder.vBgLayout = null;
    holder.vDisableImg = null;
  }
}
