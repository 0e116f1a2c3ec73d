/*
 * Looks up the yes/no option's image and label views in the row's root view and writes them into
 * SameAnswerOptionRadioButtonCell.ViewHolder's package-private fields. unbind() clears them.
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

public class SameAnswerOptionRadioButtonCell$ViewHolder_ViewBinding implements Unbinder {
  private SameAnswerOptionRadioButtonCell.ViewHolder target;

  @UiThread
  public SameAnswerOptionRadioButtonCell$ViewHolder_ViewBinding(SameAnswerOptionRadioButtonCell.ViewHolder target,
      View source) {
    this.target = target;

    // radio_button must be an ImageView and content a TextView in the inflated layout, otherwise
    // the lookup fails naming the field.
    target.vRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'vRadioButton'", ImageView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameAnswerOptionRadioButtonCell.ViewHolder target = this.target;
    // Because the target is nulled on the first unbind(), any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRadioButton = null;
    target.vContent = null;
  }
}
