/*
 * Connects a FirstMobileVerifyActivity to its views: the constructor finds each required view by
 * id, casts it to the field's type and stores it on the activity, failing if an id is absent. The
 * get-code and verify buttons are both fields and click targets, each given a debouncing listener
 * that calls the activity's onClick, which tells them apart by view id. unbind nulls every field,
 * removes both listeners, and throws if called again.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class FirstMobileVerifyActivity_ViewBinding implements Unbinder {
  private FirstMobileVerifyActivity target;

  private View getVerifyCodeView;

  private View verifyButtonView;

  @UiThread
  public FirstMobileVerifyActivity_ViewBinding(FirstMobileVerifyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstMobileVerifyActivity_ViewBinding(final FirstMobileVerifyActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vMobileIcon = Utils.findRequiredViewAsType(source, R.id.mobile_icon, "field 'vMobileIcon'", ImageView.class);
    target.vMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'vMobile'", EditText.class);
    // The view is kept in getVerifyCodeView only so unbind can detach its listener; the verify
    // button below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'vGetVerifyCode' and method 'onClick'");
    target.vGetVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'vGetVerifyCode'", Button.class);
    getVerifyCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two token
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vMsgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'vMsgIcon'", ImageView.class);
    target.vVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'vVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_button, "field 'vVerifyButton' and method 'onClick'");
    target.vVerifyButton = Utils.castView(view, R.id.verify_button, "field 'vVerifyButton'", Button.class);
    verifyButtonView = view;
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
    FirstMobileVerifyActivity target = this.target;
    // A second unbind finds target null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vMobileIcon = null;
    target.vMobile = null;
    target.vGetVerifyCode = null;
    target.vMsgIcon = null;
    target.vVerifyCode = null;
    target.vVerifyButton = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    // Listeners are removed through the stored views because the activity's fields were already
    // nulled above.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
  }
}
