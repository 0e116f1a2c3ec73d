/*
 * Connects the radio image and text views of NoNeedCheckOptionCell.ViewHolder to views found by id
 * in an inflated row. unbind clears them again and may run only once.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class NoNeedCheckOptionCell$ViewHolder_ViewBinding implements Unbinder {
  private NoNeedCheckOptionCell.ViewHolder target;

  @UiThread
  public NoNeedCheckOptionCell$ViewHolder_ViewBinding(NoNeedCheckOptionCell.ViewHolder target,
      View source) {
    this.target = target;

    // The radio indicator must be an ImageView in the layout. Any other type, or a missing id,
    // throws IllegalStateException naming vRadioButton.
    target.vRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'vRadioButton'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNeedCheckOptionCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRadioButton = null;
    target.vContent = null;
  }
}
