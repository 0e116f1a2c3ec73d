/*
 * Binds the switch of SmsSettingCell.ViewHolder from the item view by id and nulls it on unbind.
 * The target is dropped before the field is cleared, so a repeated unbind throws
 * IllegalStateException.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SmsSettingCell$ViewHolder_ViewBinding implements Unbinder {
  private SmsSettingCell.ViewHolder target;

  @UiThread
  public SmsSettingCell$ViewHolder_ViewBinding(SmsSettingCell.ViewHolder target, View source) {
    this.target = target;

    // Fails with the field named in the message if the id is missing or is not a Switch.
    target.smsSettingSwitch = Utils.findRequiredViewAsType(source, R.id.smsSettingSwitch, "field 'smsSettingSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSettingCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsSettingSwitch = null;
  }
}
