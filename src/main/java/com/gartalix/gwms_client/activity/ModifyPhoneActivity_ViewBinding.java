/*
 * Assigns ModifyPhoneActivity's annotated fields to views in its layout, wires the four clickable
 * views to its onClick methods, and undoes both in unbind. The one-argument constructor searches
 * from the window's decor view, and the two-argument one accepts any root view. Each click
 * listener is a DebouncingOnClickListener. The clickable views are also kept in their own fields
 * so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View viewToolbarBack;

  private View viewGetVerifyCode;

  private View viewUndoButton;

  private View viewSaveButton;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'vToolbarBack' and method 'onClick'");
    target.vToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The toolbar back icon calls the no-argument onClick. The other three buttons pass their view
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vMobileIcon = Utils.findRequiredViewAsType(source, R.id.mobile_icon, "field 'vMobileIcon'", TextView.class);
    target.vMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'vMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'vGetVerifyCode' and method 'onClick'");
    target.vGetVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'vGetVerifyCode'", Button.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The get-code, save and undo buttons all route to the same onClick(View).
        target.onClick(v);
      }
    });
    target.vMsgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'vMsgIcon'", TextView.class);
    target.vCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'vCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'vSaveButton' and method 'onClick'");
    target.vSaveButton = Utils.castView(view, R.id.save_button, "field 'vSaveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.undo_button, "field 'vUndoButton' and method 'onClick'");
    target.vUndoButton = Utils.castView(view, R.id.undo_button, "field 'vUndoButton'", Button.class);
    viewUndoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vMobileIcon = null;
    target.vMobile = null;
    target.vGetVerifyCode = null;
    target.vMsgIcon = null;
    target.vCodeInput = null;
    target.vSaveButton = null;
    target.vUndoButton = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener objects.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewUndoButton.setOnClickListener(null);
    viewUndoButton = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
