/*
 * Connects a WscGroupRecordListCell.ViewHolder to its layout. The constructor fills the holder's
 * eight view fields from required ids, and unbind nulls them. ButterKnife.bind in the holder's
 * constructor runs it, so the withdraw button, divider and detail layout exist before
 * onBindViewHolder attaches click listeners to them.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WscGroupRecordListCell$ViewHolder_ViewBinding implements Unbinder {
  private WscGroupRecordListCell.ViewHolder target;

  @UiThread
  public WscGroupRecordListCell$ViewHolder_ViewBinding(WscGroupRecordListCell.ViewHolder target,
      View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AppCompatTextView.class);
    target.vValueAmount = Utils.findRequiredViewAsType(source, R.id.value_amount, "field 'vValueAmount'", AppCompatTextView.class);
    target.vValueTask = Utils.findRequiredViewAsType(source, R.id.value_task, "field 'vValueTask'", AppCompatTextView.class);
    target.vValueTime = Utils.findRequiredViewAsType(source, R.id.value_time, "field 'vValueTime'", AppCompatTextView.class);
    // withdrawTextView here and detailLayout below are the two views whose clicks reach the cell's
    // onClick.
    target.vWithdrawTextView = Utils.findRequiredViewAsType(source, R.id.withdrawTextView, "field 'vWithdrawTextView'", TextView.class);
    target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.orderStatusTextView, "field 'orderStatusTextView'", AppCompatTextView.class);
    // divider is fetched without a type cast because the holder declares it as a plain View; the
    // cell only toggles its visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WscGroupRecordListCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.vName = null;
    target.vValueAmount = null;
    target.vValueTask = null;
    target.vValueTime = null;
    target.vWithdrawTextView = null;
    target.orderStatusTextView = null;
    target.divider = null;
    target.detailLayout = null;
  }
}
