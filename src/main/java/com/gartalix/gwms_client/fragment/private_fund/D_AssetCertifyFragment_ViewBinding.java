/*
 * Connects each view field of D_AssetCertifyFragment to its view in the inflated layout, and
 * routes clicks on the four action views to the fragment's onClick. The constructor does every
 * lookup at once and fails straight away if the layout lacks an id. unbind reverses this by
 * clearing the fields and detaching the listeners. A second call to unbind throws.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class D_AssetCertifyFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks bindings already cleared.
   */
  private D_AssetCertifyFragment target;

  /**
   * These four clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View assetCertificateBtnView;
  private View refreshButtonView;
  private View contactAttendantView;
  private View reloadCertifyBtnView;

  @UiThread
  public D_AssetCertifyFragment_ViewBinding(final D_AssetCertifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type; the quoted text names the field in that message.
    target.vTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'vTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asset_certificate_btn, "field 'vAssetCertificateBtn' and method 'onClick'");
    target.vAssetCertificateBtn = Utils.castView(view, R.id.asset_certificate_btn, "field 'vAssetCertificateBtn'", Button.class);
    assetCertificateBtnView = view;
    // A debouncing listener drops rapid repeat clicks, then forwards the click with its view so
    // onClick can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'vRefreshButton' and method 'onClick'");
    target.vRefreshButton = Utils.castView(view, R.id.refresh_button, "field 'vRefreshButton'", LinearLayout.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_attendant, "field 'vContactAttendant' and method 'onClick'");
    target.vContactAttendant = Utils.castView(view, R.id.contact_attendant, "field 'vContactAttendant'", Button.class);
    contactAttendantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vUploadAssetNote = Utils.findRequiredViewAsType(source, R.id.upload_asset_note, "field 'vUploadAssetNote'", ScrollView.class);
    target.vNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'vNextButton'", Button.class);
    target.vConfirmCertifyStatusNote = Utils.findRequiredViewAsType(source, R.id.confirm_certify_status_note, "field 'vConfirmCertifyStatusNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_certify_btn, "field 'vReloadCertifyBtn' and method 'onClick'");
    target.vReloadCertifyBtn = Utils.castView(view, R.id.reload_certify_btn, "field 'vReloadCertifyBtn'", Button.class);
    reloadCertifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vAssetCertificateNote = Utils.findRequiredViewAsType(source, R.id.asset_certificate_note, "field 'vAssetCertificateNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    D_AssetCertifyFragment target = this.target;
    // Guards against a second unbind, which would otherwise touch views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the guard above.
    this.target = null;

    target.vTip = null;
    target.vAssetCertificateBtn = null;
    target.vRefreshButton = null;
    target.vContactAttendant = null;
    target.vUploadAssetNote = null;
    target.vNextButton = null;
    target.vConfirmCertifyStatusNote = null;
    target.vReloadCertifyBtn = null;
    target.vAssetCertificateNote = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that call back
    // into the fragment.
    assetCertificateBtnView.setOnClickListener(null);
    assetCertificateBtnView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    contactAttendantView.setOnClickListener(null);
    contactAttendantView = null;
    reloadCertifyBtnView.setOnClickListener(null);
    reloadCertifyBtnView = null;
  }
}
