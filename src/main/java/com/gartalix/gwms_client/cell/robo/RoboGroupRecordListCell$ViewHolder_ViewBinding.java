/*
 * Looks up each view of a record row in the given root view and stores it in the matching field of
 * a RoboGroupRecordListCell.ViewHolder, then sets those fields back to null on unbind. The
 * constructor runs when the holder's constructor calls ButterKnife.bind. This instance keeps the
 * holder only so that unbind can clear it, and unbind may run just once.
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

public class RoboGroupRecordListCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private RoboGroupRecordListCell.ViewHolder holder;

  @UiThread
  public RoboGroupRecordListCell$ViewHolder_ViewBinding(RoboGroupRecordListCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is missing from the row layout or holds a
    // view of another class, so the layout and the field types must stay in step.
    holder.vStatusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'vStatusIcon'", ImageView.class);
    holder.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AppCompatTextView.class);
    holder.vValueAmount = Utils.findRequiredViewAsType(source, R.id.value_amount, "field 'vValueAmount'", AppCompatTextView.class);
    holder.vValueVol = Utils.findRequiredViewAsType(source, R.id.value_vol, "field 'vValueVol'", AppCompatTextView.class);
    holder.vValueTask = Utils.findRequiredViewAsType(source, R.id.value_task, "field 'vValueTask'", AppCompatTextView.class);
    holder.vValueTime = Utils.findRequiredViewAsType(source, R.id.value_time, "field 'vValueTime'", AppCompatTextView.class);
    holder.vValueStatus = Utils.findRequiredViewAsType(source, R.id.value_status, "field 'vValueStatus'", AppCompatTextView.class);
    holder.vWithdrawButton = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'vWithdrawButton'", TextView.class);
    holder.vDetailButton = Utils.findRequiredViewAsType(source, R.id.detail_button, "field 'vDetailButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboGroupRecordListCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind call fails the check above instead of
    // running again.
    this.holder = null;

    holder.vStatusIcon = null;
    holder.vName = null;
    holder.vValueAmount = null;
    holder.vValueVol = null;
    holder.vValueTask = null;
    holder.vValueTime = null;
    holder.vValueStatus = null;
    holder.vWithdrawButton = null;
    holder.vDetailButton = null;
  }
}
