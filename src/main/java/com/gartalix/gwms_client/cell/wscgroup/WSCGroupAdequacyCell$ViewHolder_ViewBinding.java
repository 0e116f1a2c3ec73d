/*
 * Binds the nine text views of a WSCGroupAdequacyCell holder and clears them again on unbind. Five
 * of the views show product values and four show the match results. Resource ids are snake_case
 * and differ from the field names; for example, risk_level_adjust_text fills vRiskLevelAdjustText.
 * A missing id or a wrong view type fails while the binding is built. unbind may be called only
 * once, because it nulls the holder reference and the next call throws IllegalStateException.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WSCGroupAdequacyCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WSCGroupAdequacyCell.ViewHolder holder;

  @UiThread
  public WSCGroupAdequacyCell$ViewHolder_ViewBinding(WSCGroupAdequacyCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The string argument names the field in the failure message, not the id that is looked up.
    holder.vProductNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'vProductNameText'", TextView.class);
    holder.vRiskLevelText = Utils.findRequiredViewAsType(source, R.id.risk_level_text, "field 'vRiskLevelText'", TextView.class);
    holder.vInvestDurationText = Utils.findRequiredViewAsType(source, R.id.invest_duration_text, "field 'vInvestDurationText'", TextView.class);
    holder.vRoboInvestTypeText = Utils.findRequiredViewAsType(source, R.id.robo_invest_type_text, "field 'vRoboInvestTypeText'", TextView.class);
    holder.vExpectedIncomeText = Utils.findRequiredViewAsType(source, R.id.expected_income_text, "field 'vExpectedIncomeText'", TextView.class);
    holder.vRiskLevelAdjustText = Utils.findRequiredViewAsType(source, R.id.risk_level_adjust_text, "field 'vRiskLevelAdjustText'", TextView.class);
    holder.vInvestDurationAdjustText = Utils.findRequiredViewAsType(source, R.id.invest_duration_adjust_text, "field 'vInvestDurationAdjustText'", TextView.class);
    holder.vInvestTypeAdjustText = Utils.findRequiredViewAsType(source, R.id.invest_type_adjust_text, "field 'vInvestTypeAdjustText'", TextView.class);
    holder.vExpectedIncomeAdjustText = Utils.findRequiredViewAsType(source, R.id.expected_income_adjust_text, "field 'vExpectedIncomeAdjustText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the holder field be nulled before the view fields, so a second
    // unbind sees null and throws.
    WSCGroupAdequacyCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vProductNameText = null;
    holder.vRiskLevelText = null;
    holder.vInvestDurationText = null;
    holder.vRoboInvestTypeText = null;
    holder.vExpectedIncomeText = null;
    holder.vRiskLevelAdjustText = null;
    holder.vInvestDurationAdjustText = null;
    holder.vInvestTypeAdjustText = null;
    holder.vExpectedIncomeAdjustText = null;
  }
}
