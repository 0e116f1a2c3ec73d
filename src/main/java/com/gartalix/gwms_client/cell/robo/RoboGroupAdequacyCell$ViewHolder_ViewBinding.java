/*
 * Attaches the nine TextViews of RoboGroupAdequacyCell.ViewHolder to a row's view and detaches
 * them again. As bindView uses them, five fields receive texts copied from the row and four
 * receive match labels. The constructor fills all nine and unbind nulls them. After that, a second
 * unbind throws.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupAdequacyCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupAdequacyCell.ViewHolder target;

  @UiThread
  public RoboGroupAdequacyCell$ViewHolder_ViewBinding(RoboGroupAdequacyCell.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order. An absent or wrongly typed view stops binding with an exception that
    // names the field.
    target.vProductNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'vProductNameText'", TextView.class);
    target.vRiskLevelText = Utils.findRequiredViewAsType(source, R.id.risk_level_text, "field 'vRiskLevelText'", TextView.class);
    target.vInvestDurationText = Utils.findRequiredViewAsType(source, R.id.invest_duration_text, "field 'vInvestDurationText'", TextView.class);
    target.vRoboInvestTypeText = Utils.findRequiredViewAsType(source, R.id.robo_invest_type_text, "field 'vRoboInvestTypeText'", TextView.class);
    target.vExpectedIncomeText = Utils.findRequiredViewAsType(source, R.id.expected_income_text, "field 'vExpectedIncomeText'", TextView.class);
    // These four views receive the match labels. They must be in the same layout as the five
    // above.
    target.vRiskLevelAdjustText = Utils.findRequiredViewAsType(source, R.id.risk_level_adjust_text, "field 'vRiskLevelAdjustText'", TextView.class);
    target.vInvestDurationAdjustText = Utils.findRequiredViewAsType(source, R.id.invest_duration_adjust_text, "field 'vInvestDurationAdjustText'", TextView.class);
    target.vInvestTypeAdjustText = Utils.findRequiredViewAsType(source, R.id.invest_type_adjust_text, "field 'vInvestTypeAdjustText'", TextView.class);
    target.vExpectedIncomeAdjustText = Utils.findRequiredViewAsType(source, R.id.expected_income_adjust_text, "field 'vExpectedIncomeAdjustText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupAdequacyCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before the fields are cleared, so a repeated unbind reaches the throw above.
    this.target = null;

    // All nine are nulled, so the holder's views must not be read after unbind.
    target.vProductNameText = null;
    target.vRiskLevelText = null;
    target.vInvestDurationText = null;
    target.vRoboInvestTypeText = null;
    target.vExpectedIncomeText = null;
    target.vRiskLevelAdjustText = null;
    target.vInvestDurationAdjustText = null;
    target.vInvestTypeAdjustText = null;
    target.vExpectedIncomeAdjustText = null;
  }
}
