/*
 * Connects a WscGroupElementValueCell.ViewHolder to its row layout. The constructor finds the five
 * required views by id and stores them in the holder's package-private fields, and unbind releases
 * them again. ButterKnife.bind in the holder's constructor creates it, so every field is set
 * before that constructor continues.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WscGroupElementValueCell$ViewHolder_ViewBinding implements Unbinder {
  private WscGroupElementValueCell.ViewHolder target;

  @UiThread
  public WscGroupElementValueCell$ViewHolder_ViewBinding(WscGroupElementValueCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the layout or the view has another type, so a layout change fails at binding time rather
    // than on first use.
    target.vFundName = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'vFundName'", AppCompatTextView.class);
    target.vFundCode = Utils.findRequiredViewAsType(source, R.id.fund_code, "field 'vFundCode'", TextView.class);
    target.vComponentWeight = Utils.findRequiredViewAsType(source, R.id.component_weight, "field 'vComponentWeight'", TextView.class);
    target.vDisableImg = Utils.findRequiredViewAsType(source, R.id.disable_img, "field 'vDisableImg'", ImageView.class);
    target.vBgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'vBgLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WscGroupElementValueCell.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFundName = null;
    target.vFundCode = null;
    target.vComponentWeight = null;
    target.vDisableImg = null;
    target.vBgLayout = null;
  }
}
