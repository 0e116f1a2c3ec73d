/*
 * Wires the radio image and the content text of a TripleAnswerOptionRadioButtonCell.ViewHolder to
 * views found by id, and clears both on unbind.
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

public class TripleAnswerOptionRadioButtonCell$ViewHolder_ViewBinding implements Unbinder {
  private TripleAnswerOptionRadioButtonCell.ViewHolder target;

  @UiThread
  public TripleAnswerOptionRadioButtonCell$ViewHolder_ViewBinding(TripleAnswerOptionRadioButtonCell.ViewHolder target,
      View source) {
    this.target = target;

    // radio_button must be an ImageView; if the id is absent or of another type the lookup throws,
    // naming the field in the message.
    target.vRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'vRadioButton'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripleAnswerOptionRadioButtonCell.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRadioButton = null;
    target.vContent = null;
  }
}
