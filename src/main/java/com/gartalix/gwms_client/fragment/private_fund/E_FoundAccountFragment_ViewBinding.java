/*
 * Binds the views of the E_FoundAccountFragment layout to that fragment's fields and wires three
 * buttons to its onClick method. The constructor looks up every view by resource id under the
 * given root, casts each one to its field's type, and registers debounced click listeners on
 * org_goto_my, p_goto_my and account_none_bind_button. unbind reverses this: it nulls every field
 * it set on the fragment, then detaches the three listeners through references this object kept.
 * The constructor must run first, on the UI thread, and unbind may run only once.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.gartalix.gwms_client.view.NoInterceptScrollView;
import com.jaychang.srv.SimpleRecyclerView;

public class E_FoundAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until unbind, and its null value is how
   * unbind detects a second call.
   */
  private E_FoundAccountFragment target;

  /**
   * Raw view behind vOrgGotoMy, kept here because unbind nulls the fragment's field before it
   * detaches the listener, so it needs its own reference to reach the view.
   */
  private View viewOrgGotoMy;

  /**
   * Same role as viewOrgGotoMy, for the p_goto_my button.
   */
  private View viewPGotoMy;

  /**
   * Same role, for account_none_bind_button.
   */
  private View viewAccountNoneBindButton;

  /**
   * Requires source to contain every id below; Butterknife's required lookups throw
   * IllegalStateException if an id is missing or the view has the wrong class, and the quoted
   * field text only feeds that error message.
   */
  @UiThread
  public E_FoundAccountFragment_ViewBinding(final E_FoundAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each plain field binding takes one call: find the view by id under source and cast it to the
    // declared widget type.
    target.vChooseAccountTip = Utils.findRequiredViewAsType(source, R.id.choose_account_tip, "field 'vChooseAccountTip'", TextView.class);
    target.vAccountSelector = Utils.findRequiredViewAsType(source, R.id.account_selector, "field 'vAccountSelector'", Spinner.class);
    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    target.vOrgUserName = Utils.findRequiredViewAsType(source, R.id.org_user_name, "field 'vOrgUserName'", TextView.class);
    target.vOrgCertifyType = Utils.findRequiredViewAsType(source, R.id.org_certify_type, "field 'vOrgCertifyType'", TextView.class);
    target.vOrgCertifyNumber = Utils.findRequiredViewAsType(source, R.id.org_certify_number, "field 'vOrgCertifyNumber'", TextView.class);
    target.vOrgIdSuffix = Utils.findRequiredViewAsType(source, R.id.org_id_suffix, "field 'vOrgIdSuffix'", EditText.class);
    target.vOrgTelPhone = Utils.findRequiredViewAsType(source, R.id.org_tel_phone, "field 'vOrgTelPhone'", TextView.class);
    target.vOrgEmail = Utils.findRequiredViewAsType(source, R.id.org_email, "field 'vOrgEmail'", TextView.class);
    target.vOrgAddress = Utils.findRequiredViewAsType(source, R.id.org_address, "field 'vOrgAddress'", TextView.class);
    target.vOrgPostalCode = Utils.findRequiredViewAsType(source, R.id.org_postal_code, "field 'vOrgPostalCode'", TextView.class);
    target.vOpName = Utils.findRequiredViewAsType(source, R.id.op_name, "field 'vOpName'", TextView.class);
    target.vOpCertifyType = Utils.findRequiredViewAsType(source, R.id.op_certify_type, "field 'vOpCertifyType'", TextView.class);
    target.vOpCertifyNumber = Utils.findRequiredViewAsType(source, R.id.op_certify_number, "field 'vOpCertifyNumber'", TextView.class);
    target.vOrgCorpName = Utils.findRequiredViewAsType(source, R.id.org_corp_name, "field 'vOrgCorpName'", TextView.class);
    target.vOrgCorpCertifyType = Utils.findRequiredViewAsType(source, R.id.org_corp_certify_type, "field 'vOrgCorpCertifyType'", TextView.class);
    target.vOrgCorpCertifyNumber = Utils.findRequiredViewAsType(source, R.id.org_corp_certify_number, "field 'vOrgCorpCertifyNumber'", TextView.class);
    // Clickable views take two steps, a lookup and then a cast, because the uncast View is also
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.org_goto_my, "field 'vOrgGotoMy' and method 'onClick'");
    target.vOrgGotoMy = Utils.castView(view, R.id.org_goto_my, "field 'vOrgGotoMy'", Button.class);
    viewOrgGotoMy = view;
    // All three listeners forward to the same target.onClick, so the fragment must tell the
    // buttons apart by the id of v; for example, a tap on p_goto_my arrives with R.id.p_goto_my.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vOrgAccountLayout = Utils.findRequiredViewAsType(source, R.id.org_account_layout, "field 'vOrgAccountLayout'", LinearLayout.class);
    target.vPersonName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'vPersonName'", TextView.class);
    target.vPersonMobile = Utils.findRequiredViewAsType(source, R.id.person_mobile, "field 'vPersonMobile'", TextView.class);
    target.vPersonCertifyType = Utils.findRequiredViewAsType(source, R.id.person_certify_type, "field 'vPersonCertifyType'", TextView.class);
    target.vPersonCertifyNumber = Utils.findRequiredViewAsType(source, R.id.person_certify_number, "field 'vPersonCertifyNumber'", TextView.class);
    target.vPersonTel = Utils.findRequiredViewAsType(source, R.id.person_tel, "field 'vPersonTel'", TextView.class);
    target.vPersonEmail = Utils.findRequiredViewAsType(source, R.id.person_email, "field 'vPersonEmail'", TextView.class);
    target.vPersonAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'vPersonAddress'", TextView.class);
    target.vPersonPostalCode = Utils.findRequiredViewAsType(source, R.id.person_postal_code, "field 'vPersonPostalCode'", TextView.class);
    // Second clickable view, handled exactly like org_goto_my.
    view = Utils.findRequiredView(source, R.id.p_goto_my, "field 'vPGotoMy' and method 'onClick'");
    target.vPGotoMy = Utils.castView(view, R.id.p_goto_my, "field 'vPGotoMy'", Button.class);
    viewPGotoMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vPersonalAccountLayout = Utils.findRequiredViewAsType(source, R.id.personal_account_layout, "field 'vPersonalAccountLayout'", LinearLayout.class);
    target.vFileListTip = Utils.findRequiredViewAsType(source, R.id.file_list_tip, "field 'vFileListTip'", TextView.class);
    target.vFileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'vFileList'", SimpleRecyclerView.class);
    target.vConfirmTxt = Utils.findRequiredViewAsType(source, R.id.confirm_account_tip, "field 'vConfirmTxt'", TextView.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'vScrollView'", NoInterceptScrollView.class);
    target.vConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    target.vAccountSelectLayout = Utils.findRequiredViewAsType(source, R.id.account_select_layout, "field 'vAccountSelectLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.account_none_bind_button, "field 'vAccountNoneBindButton' and method 'onClick'");
    target.vAccountNoneBindButton = Utils.castView(view, R.id.account_none_bind_button, "field 'vAccountNoneBindButton'", Button.class);
    viewAccountNoneBindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If any lookup above throws, this field and any others not yet reached stay unset, and no
    // binding object is returned.
    target.vAccountNoneLayout = Utils.findRequiredViewAsType(source, R.id.account_none_layout, "field 'vAccountNoneLayout'", LinearLayout.class);
  }

  /**
   * Call once, on the UI thread, after which the fragment must not touch its view fields; a second
   * call throws IllegalStateException from the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    E_FoundAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that even a partly finished unbind counts as done and a
    // repeat call is refused.
    this.target = null;

    // Every field set by the constructor is nulled, so the fragment can outlive its view hierarchy
    // without holding on to it.
    target.vChooseAccountTip = null;
    target.vAccountSelector = null;
    target.vPdfView = null;
    target.vOrgUserName = null;
    target.vOrgCertifyType = null;
    target.vOrgCertifyNumber = null;
    target.vOrgIdSuffix = null;
    target.vOrgTelPhone = null;
    target.vOrgEmail = null;
    target.vOrgAddress = null;
    target.vOrgPostalCode = null;
    target.vOpName = null;
    target.vOpCertifyType = null;
    target.vOpCertifyNumber = null;
    target.vOrgCorpName = null;
    target.vOrgCorpCertifyType = null;
    target.vOrgCorpCertifyNumber = null;
    target.vOrgGotoMy = null;
    target.vOrgAccountLayout = null;
    target.vPersonName = null;
    target.vPersonMobile = null;
    target.vPersonCertifyType = null;
    target.vPersonCertifyNumber = null;
    target.vPersonTel = null;
    target.vPersonEmail = null;
    target.vPersonAddress = null;
    target.vPersonPostalCode = null;
    target.vPGotoMy = null;
    target.vPersonalAccountLayout = null;
    target.vFileListTip = null;
    target.vFileList = null;
    target.vConfirmTxt = null;
    target.vScrollView = null;
    target.vConfirmButton = null;
    target.vAccountSelectLayout = null;
    target.vAccountNoneBindButton = null;
    target.vAccountNoneLayout = null;

    // Listeners are removed through the kept references; otherwise each button would still hold an
    // anonymous listener that captures target, keeping the fragment reachable from the views.
    viewOrgGotoMy.setOnClickListener(null);
    viewOrgGotoMy = null;
    viewPGotoMy.setOnClickListener(null);
    viewPGotoMy = null;
    viewAccountNoneBindButton.setOnClickListener(null);
    viewAccountNoneBindButton = null;
  }
}
