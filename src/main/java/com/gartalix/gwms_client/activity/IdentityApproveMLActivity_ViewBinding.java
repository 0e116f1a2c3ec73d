/*
 * Connects IdentityApproveMLActivity's view fields to the views with matching ids under a root
 * view and attaches click listeners. The quality checkbox, buy-self checkbox, network agreement
 * text and commit button each forward clicks to target.onClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind nulls every field, detaches the four
 * listeners and may run only once.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class IdentityApproveMLActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private IdentityApproveMLActivity target;

  /**
   * The clickable views are kept here so that unbind can still detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewCommitButton;

  private View viewQualityCheckbox;

  private View viewBuySelfCheckbox;

  private View viewNetAgreementText;

  @UiThread
  public IdentityApproveMLActivity_ViewBinding(IdentityApproveMLActivity target) {
    // Using the decor view lets any view in the content layout be found, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityApproveMLActivity_ViewBinding(final IdentityApproveMLActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'vUserName'", EditText.class);
    target.vCertificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'vCertificate'", TextView.class);
    target.vCertificateNum = Utils.findRequiredViewAsType(source, R.id.certificate_num, "field 'vCertificateNum'", EditText.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    // Clickable views are looked up first, then cast and stored both on the target and in a local
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.quality_checkbox, "field 'vQualityCheckbox' and method 'onClick'");
    target.vQualityCheckbox = Utils.castView(view, R.id.quality_checkbox, "field 'vQualityCheckbox'", CheckBox.class);
    viewQualityCheckbox = view;
    // The debouncing listener helps avoid handling a quick double tap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'vCheckboxLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_self_checkbox, "field 'vBuySelfCheckbox' and method 'onClick'");
    target.vBuySelfCheckbox = Utils.castView(view, R.id.buy_self_checkbox, "field 'vBuySelfCheckbox'", CheckBox.class);
    viewBuySelfCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The agreement checkbox is bound as a field only; no listener is attached to it here.
    target.vAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'vAgreementCheckbox'", CheckBox.class);
    target.vSpecificAgree = Utils.findRequiredViewAsType(source, R.id.specific_agree, "field 'vSpecificAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_agreement_text, "field 'vNetAgreementText' and method 'onClick'");
    target.vNetAgreementText = Utils.castView(view, R.id.net_agreement_text, "field 'vNetAgreementText'", TextView.class);
    viewNetAgreementText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_button, "field 'vCommitButton' and method 'onClick'");
    target.vCommitButton = Utils.castView(view, R.id.commit_button, "field 'vCommitButton'", Button.class);
    viewCommitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityApproveMLActivity target = this.target;
    // A second call fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vUserName = null;
    target.vCertificate = null;
    target.vCertificateNum = null;
    target.vContent = null;
    target.vQualityCheckbox = null;
    target.vCheckboxLayout = null;
    target.vBuySelfCheckbox = null;
    target.vAgreementCheckbox = null;
    target.vSpecificAgree = null;
    target.vNetAgreementText = null;
    target.vCommitButton = null;

    // Removing the listeners stops the views from keeping callbacks into the unbound activity.
    viewQualityCheckbox.setOnClickListener(null);
    viewQualityCheckbox = null;
    viewBuySelfCheckbox.setOnClickListener(null);
    viewBuySelfCheckbox = null;
    viewNetAgreementText.setOnClickListener(null);
    viewNetAgreementText = null;
    viewCommitButton.setOnClickListener(null);
    viewCommitButton = null;
  }
}
