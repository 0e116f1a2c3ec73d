/*
 * Fills the dialog's six bound view fields from the inflated layout and routes clicks on OK and
 * cancel to onViewClicked through debouncing listeners; unbind clears the fields and detaches
 * those listeners.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class SmsCodeVerifyDialogFragment_ViewBinding implements Unbinder {
  private SmsCodeVerifyDialogFragment target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public SmsCodeVerifyDialogFragment_ViewBinding(final SmsCodeVerifyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vMobileIcon = Utils.findRequiredViewAsType(source, R.id.mobile_icon, "field 'vMobileIcon'", ImageView.class);
    target.vMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'vMobile'", EditText.class);
    // The get-code button is only stored here; its clicks are subscribed to by the fragment
    // itself.
    target.vGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.get_verify_code, "field 'vGetVerifyCode'", Button.class);
    target.vMsgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'vMsgIcon'", ImageView.class);
    target.vVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'vVerifyCode'", EditText.class);
    // Looked up once, then cast for the field and kept in viewOk so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'vOk' and method 'onViewClicked'");
    target.vOk = Utils.castView(view, R.id.ok, "field 'vOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    SmsCodeVerifyDialogFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vMobileIcon = null;
    target.vMobile = null;
    // With this field null, the fragment's countdown callbacks skip their button updates.
    target.vGetVerifyCode = null;
    target.vMsgIcon = null;
    target.vVerifyCode = null;
    target.vOk = null;
    target.vCancel = null;

    // Removing the listeners drops the views' references to the fragment.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
