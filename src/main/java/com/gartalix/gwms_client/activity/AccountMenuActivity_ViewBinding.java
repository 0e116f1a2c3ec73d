/*
 * Connects AccountMenuActivity to its layout. The constructor finds each bound view under a root
 * view, casts it to the field's type and stores it in the activity. The seven clickable rows also
 * get a DebouncingOnClickListener that forwards to the activity's onClick, and each row is kept in
 * a private field here. unbind nulls the activity's fields, then uses those private references to
 * detach the listeners, so it can run only once per binding.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class AccountMenuActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private AccountMenuActivity target;

  /**
   * One reference per view that received a click listener, kept so unbind can remove the listener
   * after the activity's own fields are nulled.
   */
  private View viewUserInfoLayout;

  private View viewAdequacyLayout;

  private View viewAssertCertifyLayout;

  private View viewLogoutButton;

  private View viewBankLayout;

  private View viewTaxRelatedLayout;

  private View viewVideoInfoLayout;

  /**
   * The activity form binds against the window's decor view, so every bound id must already be in
   * the content view; AccountMenuActivity binds right after setContentView.
   */
  @UiThread
  public AccountMenuActivity_ViewBinding(AccountMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountMenuActivity_ViewBinding(final AccountMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name when the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    // Clickable views are fetched untyped and then cast separately, and the untyped view carries
    // the listener; the description names both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'vUserInfoLayout' and method 'onClick'");
    target.vUserInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'vUserInfoLayout'", RelativeLayout.class);
    viewUserInfoLayout = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not start two screens or two logout calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adequacy_layout, "field 'vAdequacyLayout' and method 'onClick'");
    target.vAdequacyLayout = Utils.castView(view, R.id.adequacy_layout, "field 'vAdequacyLayout'", RelativeLayout.class);
    viewAdequacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assert_certify_layout, "field 'vAssertCertifyLayout' and method 'onClick'");
    target.vAssertCertifyLayout = Utils.castView(view, R.id.assert_certify_layout, "field 'vAssertCertifyLayout'", RelativeLayout.class);
    viewAssertCertifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'vLogoutButton' and method 'onClick'");
    target.vLogoutButton = Utils.castView(view, R.id.logout_button, "field 'vLogoutButton'", Button.class);
    viewLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_layout, "field 'vBankLayout' and method 'onClick'");
    target.vBankLayout = Utils.castView(view, R.id.bank_layout, "field 'vBankLayout'", RelativeLayout.class);
    viewBankLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The spinner and the address label get no listener here; AccountMenuActivity attaches the
    // spinner's selection listener itself.
    target.hqAddressSpinner = Utils.findRequiredViewAsType(source, R.id.hqAddressSpinner, "field 'hqAddressSpinner'", Spinner.class);
    target.currentAddressTextView = Utils.findRequiredViewAsType(source, R.id.currentAddress, "field 'currentAddressTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tax_related_layout, "field 'vTaxRelatedLayout' and method 'onClick'");
    target.vTaxRelatedLayout = Utils.castView(view, R.id.tax_related_layout, "field 'vTaxRelatedLayout'", RelativeLayout.class);
    viewTaxRelatedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_layout, "field 'vVideoInfoLayout' and method 'onClick'");
    target.vVideoInfoLayout = Utils.castView(view, R.id.video_info_layout, "field 'vVideoInfoLayout'", RelativeLayout.class);
    viewVideoInfoLayout = view;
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
    AccountMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references after unbinding.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vUserInfoLayout = null;
    target.vAdequacyLayout = null;
    target.vAssertCertifyLayout = null;
    target.vLogoutButton = null;
    target.vBankLayout = null;
    target.hqAddressSpinner = null;
    target.currentAddressTextView = null;
    target.vTaxRelatedLayout = null;
    target.vVideoInfoLayout = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // nulled just above.
    viewUserInfoLayout.setOnClickListener(null);
    viewUserInfoLayout = null;
    viewAdequacyLayout.setOnClickListener(null);
    viewAdequacyLayout = null;
    viewAssertCertifyLayout.setOnClickListener(null);
    viewAssertCertifyLayout = null;
    viewLogoutButton.setOnClickListener(null);
    viewLogoutButton = null;
    viewBankLayout.setOnClickListener(null);
    viewBankLayout = null;
    viewTaxRelatedLayout.setOnClickListener(null);
    viewTaxRelatedLayout = null;
    viewVideoInfoLayout.setOnClickListener(null);
    viewVideoInfoLayout = null;
  }
}
