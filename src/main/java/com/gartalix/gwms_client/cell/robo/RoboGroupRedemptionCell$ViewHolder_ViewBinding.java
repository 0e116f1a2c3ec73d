/*
 * Finds the views of a redemption row in the given root view, stores them in the fields of a
 * RoboGroupRedemptionCell.ViewHolder, and sets them back to null on unbind. It has to finish
 * before the holder's constructor reads vBgLayout, which happens right after ButterKnife.bind
 * returns.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupRedemptionCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupRedemptionCell.ViewHolder holder;

  @UiThread
  public RoboGroupRedemptionCell$ViewHolder_ViewBinding(RoboGroupRedemptionCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.vFundName = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'vFundName'", TextView.class);
    holder.vFundCode = Utils.findRequiredViewAsType(source, R.id.fund_code, "field 'vFundCode'", TextView.class);
    holder.vFundType = Utils.findRequiredViewAsType(source, R.id.fund_type, "field 'vFundType'", TextView.class);
    // The fee view goes into vContentRight and the amount view into vContentLeft; these pairings
    // must match the holder's BindView ids. A missing id or a wrong view class makes the lookup
    // throw, with the field named in the message.
    holder.vContentRight = Utils.findRequiredViewAsType(source, R.id.fund_fee, "field 'vContentRight'", TextView.class);
    holder.vContentLeft = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vContentLeft'", TextView.class);
    holder.vBgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'vBgLayout'", ConstraintLayout.class);
    holder.vDisableImg = Utils.findRequiredViewAsType(source, R.id.disable_img, "field 'vDisableImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupRedemptionCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind throws at the check above.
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
