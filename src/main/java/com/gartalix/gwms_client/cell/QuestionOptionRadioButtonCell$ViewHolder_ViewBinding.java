/*
 * Looks up the option's image and text views in the row's root view and writes them into
 * QuestionOptionRadioButtonCell.ViewHolder's package-private fields. unbind() drops both
 * references again.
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

public class QuestionOptionRadioButtonCell$ViewHolder_ViewBinding implements Unbinder {
  private QuestionOptionRadioButtonCell.ViewHolder target;

  @UiThread
  public QuestionOptionRadioButtonCell$ViewHolder_ViewBinding(QuestionOptionRadioButtonCell.ViewHolder target,
      View source) {
    this.target = target;

    // The layout must hold radio_button as an ImageView and content as a TextView, or the lookup
    // fails and reports the named field.
    target.vRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'vRadioButton'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionRadioButtonCell.ViewHolder target = this.target;
    // The first unbind() nulls the target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRadioButton = null;
    target.vContent = null;
  }
}
