/*
 * Binds an account-opening fragment to its inflated layout by looking up each view by resource id,
 * assigning it to the matching fragment field and wiring the confirm and next buttons to the
 * fragment's single onClick handler. The constructor must run once on the UI thread after the
 * layout exists; unbind then releases everything in reverse. The two button views are also kept
 * here so that unbind can detach their listeners.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;

public class POF_C_FoundAccountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; it becomes null afterwards, and that null is what marks
   * the bindings as cleared.
   */
  private POF_C_FoundAccountFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View confirmButtonView;

  private View nextButtonView;

  /**
   * Every lookup is required: a missing id throws at once, naming the field in the message, and a
   * view of the wrong class fails the cast. So any layout used with this fragment must contain all
   * of these ids, both the personal and the organisation sections.
   */
  @UiThread
  public POF_C_FoundAccountFragment_ViewBinding(final POF_C_FoundAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.vFundCompanyName = Utils.findRequiredViewAsType(source, R.id.fund_company_name, "field 'vFundCompanyName'", TextView.class);
    target.vClientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'vClientName'", TextView.class);
    target.vIdNo = Utils.findRequiredViewAsType(source, R.id.id_no, "field 'vIdNo'", TextView.class);
    target.vTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'vTel'", EditText.class);
    target.vMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'vMobile'", EditText.class);
    target.vEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'vEmail'", EditText.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'vAddress'", EditText.class);
    target.vPostalCode = Utils.findRequiredViewAsType(source, R.id.postal_code, "field 'vPostalCode'", EditText.class);
    target.vPGotoMy = Utils.findRequiredViewAsType(source, R.id.p_goto_my, "field 'vPGotoMy'", Button.class);
    target.vPersonalAccountLayout = Utils.findRequiredViewAsType(source, R.id.personal_account_layout, "field 'vPersonalAccountLayout'", LinearLayout.class);
    target.vConfirmAccountTip = Utils.findRequiredViewAsType(source, R.id.confirm_account_tip, "field 'vConfirmAccountTip'", TextView.class);
    // Finding and casting are separate steps here, unlike the plain fields, because the untyped
    // view is also stored and given a listener; the message names both the field and the method so
    // a missing button points to both.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'vConfirmButton' and method 'onClick'");
    target.vConfirmButton = Utils.castView(view, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // main thread, which guards against double taps firing the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons call the same onClick with the clicked view, so the fragment must tell them
        // apart by the view itself or its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vFileViewLayout = Utils.findRequiredViewAsType(source, R.id.file_view_layout, "field 'vFileViewLayout'", LinearLayout.class);
    target.vOrgOpName = Utils.findRequiredViewAsType(source, R.id.org_op_name, "field 'vOrgOpName'", TextView.class);
    target.vOpCertificateType = Utils.findRequiredViewAsType(source, R.id.op_certificate_type, "field 'vOpCertificateType'", TextView.class);
    target.vOpCertificateNum = Utils.findRequiredViewAsType(source, R.id.op_certificate_num, "field 'vOpCertificateNum'", TextView.class);
    target.vOrgCorpName = Utils.findRequiredViewAsType(source, R.id.org_corp_name, "field 'vOrgCorpName'", TextView.class);
    target.vOrgCorpCertificateType = Utils.findRequiredViewAsType(source, R.id.org_corp_certificate_type, "field 'vOrgCorpCertificateType'", TextView.class);
    target.vOrgCorpCertificateNum = Utils.findRequiredViewAsType(source, R.id.org_corp_certificate_num, "field 'vOrgCorpCertificateNum'", TextView.class);
    target.vOrgAccountLayout = Utils.findRequiredViewAsType(source, R.id.org_account_layout, "field 'vOrgAccountLayout'", LinearLayout.class);
    target.vIdSuffix = Utils.findRequiredViewAsType(source, R.id.id_suffix, "field 'vIdSuffix'", EditText.class);
    // Two separate views of the same PDF class are bound, one under the id pdfView and one under
    // content.
    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", CiccPdfView.class);
    target.vAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'vAccountView'", RelativeLayout.class);
    target.vContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'vContentLayout'", LinearLayout.class);
    target.vOrgFundCompanyName = Utils.findRequiredViewAsType(source, R.id.org_fund_company_name, "field 'vOrgFundCompanyName'", TextView.class);
    target.vOrgClientName = Utils.findRequiredViewAsType(source, R.id.org_client_name, "field 'vOrgClientName'", TextView.class);
    target.vOrgIdType = Utils.findRequiredViewAsType(source, R.id.org_idType, "field 'vOrgIdType'", TextView.class);
    target.vOrgIdNo = Utils.findRequiredViewAsType(source, R.id.org_id_no, "field 'vOrgIdNo'", TextView.class);
    target.vOrgTel = Utils.findRequiredViewAsType(source, R.id.org_tel, "field 'vOrgTel'", EditText.class);
    target.vOrgEmail = Utils.findRequiredViewAsType(source, R.id.org_email, "field 'vOrgEmail'", EditText.class);
    target.vOrgAddress = Utils.findRequiredViewAsType(source, R.id.org_address, "field 'vOrgAddress'", EditText.class);
    target.vOrgPostalCode = Utils.findRequiredViewAsType(source, R.id.org_postal_code, "field 'vOrgPostalCode'", EditText.class);
  }

  /**
   * Must be called once; a second call finds target null and throws. Subclasses overriding it must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    POF_C_FoundAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so even a later call made after a failure partway
    // through reports the bindings as cleared.
    this.target = null;

    // Clearing every view field stops the fragment from holding the old view tree once its layout
    // is gone; any fragment code that reads these fields after unbind will see null.
    target.vFundCompanyName = null;
    target.vClientName = null;
    target.vIdNo = null;
    target.vTel = null;
    target.vMobile = null;
    target.vEmail = null;
    target.vAddress = null;
    target.vPostalCode = null;
    target.vPGotoMy = null;
    target.vPersonalAccountLayout = null;
    target.vConfirmAccountTip = null;
    target.vConfirmButton = null;
    target.vNextButton = null;
    target.vFileViewLayout = null;
    target.vOrgOpName = null;
    target.vOpCertificateType = null;
    target.vOpCertificateNum = null;
    target.vOrgCorpName = null;
    target.vOrgCorpCertificateType = null;
    target.vOrgCorpCertificateNum = null;
    target.vOrgAccountLayout = null;
    target.vIdSuffix = null;
    target.vPdfView = null;
    target.vContent = null;
    target.vAccountView = null;
    target.vContentLayout = null;
    target.vOrgFundCompanyName = null;
    target.vOrgClientName = null;
    target.vOrgIdType = null;
    target.vOrgIdNo = null;
    target.vOrgTel = null;
    target.vOrgEmail = null;
    target.vOrgAddress = null;
    target.vOrgPostalCode = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, so a
    // button left attached would keep the fragment reachable.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
