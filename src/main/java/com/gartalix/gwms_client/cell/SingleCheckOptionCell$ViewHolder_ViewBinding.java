/*
 * Connects a SingleCheckOptionCell.ViewHolder to the views inside one item layout. The constructor
 * looks up the radio-button image and the content text by id and stores them in the holder's
 * fields, and unbind releases them again. The binding keeps its target only until unbind runs.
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

public class SingleCheckOptionCell$ViewHolder_ViewBinding implements Unbinder {
  private SingleCheckOptionCell.ViewHolder target;

  @UiThread
  public SingleCheckOptionCell$ViewHolder_ViewBinding(SingleCheckOptionCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.vRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'vRadioButton'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCheckOptionCell.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so it can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRadioButton = null;
    target.vContent = null;
  }
}
