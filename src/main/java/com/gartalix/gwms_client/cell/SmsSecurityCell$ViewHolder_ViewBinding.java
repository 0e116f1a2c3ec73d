/*
 * Fills the text field of SmsSecurityCell.ViewHolder from the item view by id and clears it on
 * unbind. unbind nulls its own target first, so any second call throws IllegalStateException
 * instead of touching the holder again.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SmsSecurityCell$ViewHolder_ViewBinding implements Unbinder {
  private SmsSecurityCell.ViewHolder target;

  @UiThread
  public SmsSecurityCell$ViewHolder_ViewBinding(SmsSecurityCell.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the failure message if the view is missing or is
    // not a TextView.
    target.vSmsSecurityTextView = Utils.findRequiredViewAsType(source, R.id.vSmsSecurityTextView, "field 'vSmsSecurityTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSecurityCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSmsSecurityTextView = null;
  }
}
