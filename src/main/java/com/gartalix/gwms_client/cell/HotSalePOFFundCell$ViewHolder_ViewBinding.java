/*
 * Connects the five view fields of HotSalePOFFundCell.ViewHolder to views found by id inside an
 * inflated row, and later clears them. The constructor stores each view on the holder, and unbind
 * nulls the same fields and can run only once.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class HotSalePOFFundCell$ViewHolder_ViewBinding implements Unbinder {
  private HotSalePOFFundCell.ViewHolder target;

  @UiThread
  public HotSalePOFFundCell$ViewHolder_ViewBinding(HotSalePOFFundCell.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field name, when source
    // lacks the id or the view found there is not of the given class.
    target.vPercentText = Utils.findRequiredViewAsType(source, R.id.percent_text, "field 'vPercentText'", TextView.class);
    target.vYtdavgText = Utils.findRequiredViewAsType(source, R.id.ytdavg_text, "field 'vYtdavgText'", TextView.class);
    target.vYtdavg = Utils.findRequiredViewAsType(source, R.id.ytdavg, "field 'vYtdavg'", LinearLayout.class);
    target.vPofFundName = Utils.findRequiredViewAsType(source, R.id.pof_fund_name, "field 'vPofFundName'", TextView.class);
    target.vInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'vInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSalePOFFundCell.ViewHolder target = this.target;
    // A second unbind fails here instead of nulling an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPercentText = null;
    target.vYtdavgText = null;
    target.vYtdavg = null;
    target.vPofFundName = null;
    target.vInfoText = null;
  }
}
