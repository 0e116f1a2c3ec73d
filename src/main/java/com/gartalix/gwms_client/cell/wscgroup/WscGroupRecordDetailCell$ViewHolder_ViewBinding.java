/*
 * Connects a WscGroupRecordDetailCell.ViewHolder to its layout by finding the five required
 * TextViews by id and storing them in the holder's fields, and clears those fields again in
 * unbind. ButterKnife.bind in the holder's constructor runs it, so the fields are filled before
 * onBindViewHolder runs.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class WscGroupRecordDetailCell$ViewHolder_ViewBinding implements Unbinder {
  private WscGroupRecordDetailCell.ViewHolder target;

  @UiThread
  public WscGroupRecordDetailCell$ViewHolder_ViewBinding(
      WscGroupRecordDetailCell.ViewHolder target, View source) {
    this.target = target;

    // vName is filled from R.id.nameTextView. The quoted field name appears only in the
    // IllegalStateException thrown when a view is missing or has another type.
    target.vName = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'vName'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.codeTextView = Utils.findRequiredViewAsType(source, R.id.codeTextView, "field 'codeTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WscGroupRecordDetailCell.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.typeTextView = null;
    target.codeTextView = null;
    target.amountTextView = null;
    target.statusTextView = null;
  }
}
