/*
 * Assigns IdentityApproveCLActivity's view fields from a root view, and sends clicks on the commit
 * button, quality checkbox, buy-self checkbox and agreement text to its single onClick through
 * debouncing listeners. The constructor fills the fields and keeps those four clickable views so
 * that unbind can later detach their listeners. Unbind clears every field, and calling it a second
 * time throws.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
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

public class IdentityApproveCLActivity_ViewBinding implements Unbinder {
  private IdentityApproveCLActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners attached in the
   * constructor.
   */
  private View commitButtonView;

  private View qualityCheckboxView;

  private View buySelfCheckboxView;

  private View netAgreementTextView;

  @UiThread
  public IdentityApproveCLActivity_ViewBinding(IdentityApproveCLActivity target) {
    // Using the window's decor view as the root means each id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityApproveCLActivity_ViewBinding(final IdentityApproveCLActivity target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the string names
    // the field in that error.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'vUserName'", TextView.class);
    target.vCertificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'vCertificate'", TextView.class);
    target.vCertificateNum = Utils.findRequiredViewAsType(source, R.id.certificate_num, "field 'vCertificateNum'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    target.vCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'vCheckboxLayout'", LinearLayout.class);
    // Looked up first as a plain View so that the same reference can serve as the typed field, the
    // stored listener holder and the listener target.
    view = Utils.findRequiredView(source, R.id.commit_button, "field 'vCommitButton' and method 'onClick'");
    target.vCommitButton = Utils.castView(view, R.id.commit_button, "field 'vCommitButton'", Button.class);
    commitButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_checkbox, "field 'vQualityCheckbox' and method 'onClick'");
    target.vQualityCheckbox = Utils.castView(view, R.id.quality_checkbox, "field 'vQualityCheckbox'", CheckBox.class);
    qualityCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_self_checkbox, "field 'vBuySelfCheckbox' and method 'onClick'");
    target.vBuySelfCheckbox = Utils.castView(view, R.id.buy_self_checkbox, "field 'vBuySelfCheckbox'", CheckBox.class);
    buySelfCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement checkbox is only assigned as a field, and no click listener is attached to it
    // here.
    target.vAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'vAgreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.net_agreement_text, "field 'vNetAgreementText' and method 'onClick'");
    target.vNetAgreementText = Utils.castView(view, R.id.net_agreement_text, "field 'vNetAgreementText'", TextView.class);
    netAgreementTextView = view;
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
    // Clearing target first makes any later unbind throw IllegalStateException instead of nulling
    // fields twice.
    IdentityApproveCLActivity target = this.target;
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
    target.vCheckboxLayout = null;
    target.vCommitButton = null;
    target.vQualityCheckbox = null;
    target.vBuySelfCheckbox = null;
    target.vAgreementCheckbox = null;
    target.vNetAgreementText = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes.
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    qualityCheckboxView.setOnClickListener(null);
    qualityCheckboxView = null;
    buySelfCheckboxView.setOnClickListener(null);
    buySelfCheckboxView = null;
    netAgreementTextView.setOnClickListener(null);
    netAgreementTextView = null;
  }
}
