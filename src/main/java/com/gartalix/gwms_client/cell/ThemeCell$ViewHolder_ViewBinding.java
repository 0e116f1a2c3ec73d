/*
 * Looks up the name text and the checkbox of a ThemeCell.ViewHolder in the item view and stores
 * them in the holder, then nulls both on unbind. Because target is cleared first, calling unbind
 * twice throws IllegalStateException.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class ThemeCell$ViewHolder_ViewBinding implements Unbinder {
  private ThemeCell.ViewHolder target;

  @UiThread
  public ThemeCell$ViewHolder_ViewBinding(ThemeCell.ViewHolder target, View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    // The checkbox id must resolve to a CheckBox, or binding fails with the field named in the
    // message.
    target.vCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'vCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vCheckbox = null;
  }
}
