/*
 * Connects the thirteen views of a RoboGroupRecordDetailCell.ViewHolder to the record detail row
 * and releases them. The constructor looks each id up in source, checks its type and stores it on
 * the holder. unbind clears the holder reference first and then nulls the same thirteen fields, so
 * a second call fails at the null check.
 */
package com.gartalix.gwms_client.cell.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RoboGroupRecordDetailCell$ViewHolder_ViewBinding implements Unbinder {
  private RoboGroupRecordDetailCell.ViewHolder target;

  @UiThread
  public RoboGroupRecordDetailCell$ViewHolder_ViewBinding(
      RoboGroupRecordDetailCell.ViewHolder target, View source) {
    this.target = target;

    // The status icon must be an ImageView in the layout; any other type makes the lookup throw
    // with the quoted field name.
    target.vStatusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'vStatusIcon'", ImageView.class);
    // From here on every text view except the amount label must be an AppCompatTextView at run
    // time, or its lookup throws.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AppCompatTextView.class);
    target.vCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'vCode'", AppCompatTextView.class);
    // The amount label is looked up as a plain TextView, the one text view here not required to be
    // AppCompatTextView.
    target.vLabelAmount = Utils.findRequiredViewAsType(source, R.id.label_amount, "field 'vLabelAmount'", TextView.class);
    target.vValueAmount = Utils.findRequiredViewAsType(source, R.id.value_amount, "field 'vValueAmount'", AppCompatTextView.class);
    target.vValueCreatedTime = Utils.findRequiredViewAsType(source, R.id.value_created_time, "field 'vValueCreatedTime'", AppCompatTextView.class);
    target.vValueFundType = Utils.findRequiredViewAsType(source, R.id.value_fund_type, "field 'vValueFundType'", AppCompatTextView.class);
    target.vValueRevenueTime = Utils.findRequiredViewAsType(source, R.id.value_revenue_time, "field 'vValueRevenueTime'", AppCompatTextView.class);
    target.vValueOptType = Utils.findRequiredViewAsType(source, R.id.value_optType, "field 'vValueOptType'", AppCompatTextView.class);
    target.vValueSettleTime = Utils.findRequiredViewAsType(source, R.id.value_settleTime, "field 'vValueSettleTime'", AppCompatTextView.class);
    target.vValueVol = Utils.findRequiredViewAsType(source, R.id.value_vol, "field 'vValueVol'", AppCompatTextView.class);
    target.vValueStatus = Utils.findRequiredViewAsType(source, R.id.value_status, "field 'vValueStatus'", AppCompatTextView.class);
    target.vValueComment = Utils.findRequiredViewAsType(source, R.id.value_comment, "field 'vValueComment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupRecordDetailCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields is what makes a repeated unbind throw instead
    // of running again.
    this.target = null;

    target.vStatusIcon = null;
    target.vName = null;
    target.vCode = null;
    target.vLabelAmount = null;
    target.vValueAmount = null;
    target.vValueCreatedTime = null;
    target.vValueFundType = null;
    target.vValueRevenueTime = null;
    target.vValueOptType = null;
    target.vValueSettleTime = null;
    target.vValueVol = null;
    target.vValueStatus = null;
    target.vValueComment = null;
  }
}
