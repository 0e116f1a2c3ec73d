/*
 * Looks up the name, summary and date text views of an announcement row by id and stores them on
 * the holder's fields, then clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails if the view is missing or is not a TextView.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class AnnouncementCell$ViewHolder_ViewBinding implements Unbinder {
  private AnnouncementCell.ViewHolder target;

  @UiThread
  public AnnouncementCell$ViewHolder_ViewBinding(AnnouncementCell.ViewHolder target, View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'vSummary'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AnnouncementCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.vName = null;
    target.vSummary = null;
    target.vDate = null;
  }
}
