/*
 * Connects the four view fields of PFDividendCell.ViewHolder to views in an inflated row, and
 * later releases them. The constructor fills the fields from the source view. unbind nulls the
 * fields and drops the holder reference, so bindings can be cleared only once.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class PFDividendCell$ViewHolder_ViewBinding implements Unbinder {
  private PFDividendCell.ViewHolder target;

  @UiThread
  public PFDividendCell$ViewHolder_ViewBinding(PFDividendCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given class, so the
    // layout must contain all four views.
    target.vDividendInvestText = Utils.findRequiredViewAsType(source, R.id.dividend_invest_text, "field 'vDividendInvestText'", TextView.class);
    target.vDividendInvestNote = Utils.findRequiredViewAsType(source, R.id.dividend_invest_note, "field 'vDividendInvestNote'", TextView.class);
    target.vDividendInvestChecked = Utils.findRequiredViewAsType(source, R.id.dividend_invest_checked, "field 'vDividendInvestChecked'", ImageView.class);
    target.vDividendInvestLayout = Utils.findRequiredViewAsType(source, R.id.dividend_invest_layout, "field 'vDividendInvestLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PFDividendCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind fail on the check above.
    this.target = null;

    target.vDividendInvestText = null;
    target.vDividendInvestNote = null;
    target.vDividendInvestChecked = null;
    target.vDividendInvestLayout = null;
  }
}
