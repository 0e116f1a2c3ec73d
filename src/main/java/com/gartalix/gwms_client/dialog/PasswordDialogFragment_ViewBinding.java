/*
 * Looks up seven views in the password dialog layout and stores them on the fragment's fields;
 * each lookup checks that the view is present and of the right type. No click handling is wired
 * here, because the fragment sets its own listeners on OK and cancel. unbind nulls all seven
 * fields and can run only once.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class PasswordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private PasswordDialogFragment target;

  @UiThread
  public PasswordDialogFragment_ViewBinding(PasswordDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", TextView.class);
    target.vSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'vSum'", TextView.class);
    target.vCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'vCardNum'", TextView.class);
    // The password field is bound as an EditText, which refreshViews and the OK handler rely on to
    // read the typed text.
    target.vPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'vPassword'", EditText.class);
    target.vCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'vCancel'", TextView.class);
    target.vOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'vOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDialogFragment target = this.target;
    // Fails on a second call instead of nulling fields on a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are cleared; the listeners the fragment set on vOk and vCancel
    // stay on those views.
    target.vTitle = null;
    target.vProductName = null;
    target.vSum = null;
    target.vCardNum = null;
    target.vPassword = null;
    target.vCancel = null;
    target.vOk = null;
  }
}
