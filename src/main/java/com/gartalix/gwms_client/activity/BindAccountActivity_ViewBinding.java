/*
 * Attaches BindAccountActivity's annotated view fields to its layout and routes clicks on
 * activate_button to onClick() through a debouncing listener. Any missing or wrongly typed id
 * makes construction throw. unbind clears the fields and that one listener.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View activateButtonView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // The decor view is the lookup root, so the whole window hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vAccountToBind = Utils.findRequiredViewAsType(source, R.id.account_to_bind, "field 'vAccountToBind'", Spinner.class);
    target.vPasswordToBind = Utils.findRequiredViewAsType(source, R.id.password_to_bind, "field 'vPasswordToBind'", EditText.class);
    // The button is fetched once, cast for its field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.activate_button, "field 'vActivateButton' and method 'onClick'");
    target.vActivateButton = Utils.castView(view, R.id.activate_button, "field 'vActivateButton'", Button.class);
    activateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.vActivatedList = Utils.findRequiredViewAsType(source, R.id.activated_list, "field 'vActivatedList'", SimpleRecyclerView.class);
    target.vNotActivatedLayout = Utils.findRequiredViewAsType(source, R.id.not_activated_layout, "field 'vNotActivatedLayout'", LinearLayout.class);
    target.vActivatedListLayout = Utils.findRequiredViewAsType(source, R.id.activated_list_layout, "field 'vActivatedListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vAccountToBind = null;
    target.vPasswordToBind = null;
    target.vActivateButton = null;
    target.vActivatedList = null;
    target.vNotActivatedLayout = null;
    target.vActivatedListLayout = null;

    // Removing the listener drops the button's reference to the activity.
    activateButtonView.setOnClickListener(null);
    activateButtonView = null;
  }
}
