/*
 * Connects the hot-focus cell's tag and name fields to text views with the matching ids in a given
 * root view. unbind nulls both fields and forgets the holder, so it works once and throws on any
 * later call.
 */
package com.gartalix.gwms_client.cell.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class HotFocusCell$ViewHolder_ViewBinding implements Unbinder {
  private HotFocusCell.ViewHolder target;

  @UiThread
  public HotFocusCell$ViewHolder_ViewBinding(HotFocusCell.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or is not a TextView.
    target.vTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'vTag'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFocusCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTag = null;
    target.vName = null;
  }
}
