/*
 * Resolves the eight views of an account-choice row by id and assigns them to the holder's fields,
 * then sets them all to null on unbind. The field types must match the layout: the icon must be an
 * AppCompatImageView and the icon background a LinearLayout, otherwise findRequiredViewAsType
 * fails while the binding is built. The binding keeps its target until unbind, which can run only
 * once. A second call throws IllegalStateException because the target reference is cleared first.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class BankChooseBankOrCapitalAccountCell$ViewHolder_ViewBinding implements Unbinder {
  private BankChooseBankOrCapitalAccountCell.ViewHolder target;

  @UiThread
  public BankChooseBankOrCapitalAccountCell$ViewHolder_ViewBinding(BankChooseBankOrCapitalAccountCell.ViewHolder target,
      View source) {
    this.target = target;

    // The description string passed with each lookup names the field in the error raised when a
    // required view is missing.
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", AppCompatImageView.class);
    target.vIconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'vIconText'", TextView.class);
    target.vIconBg = Utils.findRequiredViewAsType(source, R.id.icon_bg, "field 'vIconBg'", LinearLayout.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'vTime'", TextView.class);
    target.vDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'vDesc'", TextView.class);
    target.vExistArrow = Utils.findRequiredViewAsType(source, R.id.exist_arrow, "field 'vExistArrow'", ImageView.class);
    target.vAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'vAdd'", TextView.class);
    target.vAddArrow = Utils.findRequiredViewAsType(source, R.id.add_arrow, "field 'vAddArrow'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BankChooseBankOrCapitalAccountCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the null check above catches any
    // repeated unbind.
    this.target = null;

    target.vIcon = null;
    target.vIconText = null;
    target.vIconBg = null;
    target.vTime = null;
    target.vDesc = null;
    target.vExistArrow = null;
    target.vAdd = null;
    target.vAddArrow = null;
  }
}
