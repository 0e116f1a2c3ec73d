/*
 * Looks up seven views of an AddressChooseDevActivity by id and stores them in its fields, then
 * clears those fields on unbind. The one-argument constructor passes the window's decor view as
 * the search root to the two-argument one, which does all the lookups. Each lookup fails if the id
 * is missing or the view has another type. A binding can be unbound only once; a second call
 * throws.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class AddressChooseDevActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null on unbind, and that null is how a repeated
   * unbind is detected.
   */
  private AddressChooseDevActivity target;

  @UiThread
  public AddressChooseDevActivity_ViewBinding(AddressChooseDevActivity target) {
    // The whole window is the search root, so the content layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseDevActivity_ViewBinding(AddressChooseDevActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titlebar'", AutoResizeTextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.simpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerview, "field 'simpleRecyclerView'", SimpleRecyclerView.class);
    target.mVertifyTelSwitch = Utils.findRequiredViewAsType(source, R.id.vertifyTelSwitch, "field 'mVertifyTelSwitch'", Switch.class);
    target.isTestAddressSwitch = Utils.findRequiredViewAsType(source, R.id.isTestAddressSwitch, "field 'isTestAddressSwitch'", Switch.class);
    target.mButtonConfirm = Utils.findRequiredViewAsType(source, R.id.vButtonConfirm, "field 'mButtonConfirm'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.vInputAdress, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressChooseDevActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind fail at the check
    // above.
    this.target = null;

    // Dropping the view references lets the views be released while the activity object itself
    // still exists.
    target.titlebar = null;
    target.toolbar_back = null;
    target.simpleRecyclerView = null;
    target.mVertifyTelSwitch = null;
    target.isTestAddressSwitch = null;
    target.mButtonConfirm = null;
    target.mEditText = null;
  }
}
