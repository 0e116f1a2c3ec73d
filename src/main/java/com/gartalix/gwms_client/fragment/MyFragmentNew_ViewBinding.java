/*
 * Binds the views of MyFragmentNew's inflated layout into the fragment's fields and wires their
 * clicks, then undoes both in unbind. The constructor looks up each id in the source view and
 * casts it to the field's declared class. For clickable ids it also installs a
 * DebouncingOnClickListener that passes the clicked view to the fragment's single onClick method.
 * Each clickable view is kept in a private field of this binder so unbind can detach its listener.
 * The constructor must finish before the fragment reads any bound field, and unbind may run only
 * once, since a second call throws.
 */
package com.gartalix.gwms_client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binder that has
 * already been cleared.
 */
public class MyFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled as the first step of unbind, which relies on that null to
   * reject a repeated call.
   */
  private MyFragmentNew target;

  /**
   * Each field here keeps a clickable view only so unbind can remove its listener. The fragment's
   * own references live in its fields. The last six fields, from headView on, have no matching
   * fragment field at all.
   */
  private View dispatchView;
  private View arrowRightView;
  private View transferOutView;
  private View transferInView;
  private View netHallLayout;
  private View helpCenterLayout;
  private View helpCenterLayoutOld;
  private View aboutUsLayout;
  private View aboutUsLayoutOld;
  private View imIconView;
  private View demoAssetView;
  private View zjbLayout;
  private View customServiceLayout;
  private View invsYewubanliLayout;
  private View settingsLayout;
  private View feedbackLayout;
  private View assertCertifyEqLayout;
  private View optionsLayout;
  private View optionsLayoutOld;
  private View customServiceLayoutTab;
  private View fundInvestmentView;
  private View assertCertifyEqLayoutOld;
  private View wscGroupLayoutTab;
  private View mini50View;
  private View headView;
  private View assertCertifyLayout;
  private View rebindView;
  private View automaticInvestLayout;
  private View productOrderBtn;
  private View productPositionBtn;

  /**
   * Runs on the main thread, as view lookups and listener setup require. Every lookup is required:
   * a missing id, or a view of the wrong class, raises IllegalStateException, and the quoted
   * description text is used in its message. If that happens partway, bindings made earlier in the
   * constructor stay set on the fragment.
   */
  @UiThread
  public MyFragmentNew_ViewBinding(MyFragmentNew target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found untyped once so that one reference can be
    // cast for the fragment field, stored for unbind and given a listener.
    View view;
    // Display-only views get one typed lookup and no listener. The class argument must match the
    // widget in the layout, or a subclass of it, or the cast check fails at runtime.
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vAmtStatusIcon = Utils.findRequiredViewAsType(source, R.id.amt_status_icon, "field 'vAmtStatusIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amt_dispatch, "field 'vAmtDispatch' and method 'onClick'");
    target.vAmtDispatch = Utils.castView(view, R.id.amt_dispatch, "field 'vAmtDispatch'", TextView.class);
    dispatchView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous accepted click has
    // been handled, and its gate is shared by all such listeners. So rapid taps on this view, or
    // on another bound view, do not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the binder's field, so
        // nulling the field in unbind does not stop it. It keeps the fragment reachable until
        // unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'vArrowRight' and method 'onClick'");
    target.vArrowRight = Utils.castView(view, R.id.arrow_right, "field 'vArrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTotalAmt = Utils.findRequiredViewAsType(source, R.id.total_amt, "field 'vTotalAmt'", TextView.class);
    target.vAvailableAmt = Utils.findRequiredViewAsType(source, R.id.available_amt, "field 'vAvailableAmt'", TextView.class);
    // Both transfer buttons, like every clickable view here, call the same onClick with the tapped
    // view. For example, a tap on transfer_out_btn arrives as the view whose id is
    // R.id.transfer_out_btn, so the handler must branch on that id to tell out from in.
    view = Utils.findRequiredView(source, R.id.transfer_out_btn, "field 'vTransferOutBtn' and method 'onClick'");
    target.vTransferOutBtn = Utils.castView(view, R.id.transfer_out_btn, "field 'vTransferOutBtn'", TextView.class);
    transferOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_in_btn, "field 'vTransferInBtn' and method 'onClick'");
    target.vTransferInBtn = Utils.castView(view, R.id.transfer_in_btn, "field 'vTransferInBtn'", TextView.class);
    transferInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'vPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_hall_layout, "field 'vNetHallLayout' and method 'onClick'");
    target.vNetHallLayout = Utils.castView(view, R.id.net_hall_layout, "field 'vNetHallLayout'", LinearLayout.class);
    netHallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vMenuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'vMenuLayout'", LinearLayout.class);
    target.vIcName = Utils.findRequiredViewAsType(source, R.id.ic_name, "field 'vIcName'", TextView.class);
    target.vIcImIcon = Utils.findRequiredViewAsType(source, R.id.ic_im_icon, "field 'vIcImIcon'", AppCompatImageView.class);
    target.vIcPhoneIcon = Utils.findRequiredViewAsType(source, R.id.ic_phone_icon, "field 'vIcPhoneIcon'", AppCompatImageView.class);
    target.vContactAttendant = Utils.findRequiredViewAsType(source, R.id.contact_attendant, "field 'vContactAttendant'", TextView.class);
    // help_center_layout is cast to RelativeLayout while help_center_layout_old below is cast to
    // LinearLayout. Each cast must match the widget class in the layout, so changing one of these
    // containers in XML means changing the fragment's field type as well.
    view = Utils.findRequiredView(source, R.id.help_center_layout, "field 'vHelpCenterLayout' and method 'onClick'");
    target.vHelpCenterLayout = Utils.castView(view, R.id.help_center_layout, "field 'vHelpCenterLayout'", RelativeLayout.class);
    helpCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center_layout_old, "field 'vHelpCenterLayoutOld' and method 'onClick'");
    target.vHelpCenterLayoutOld = Utils.castView(view, R.id.help_center_layout_old, "field 'vHelpCenterLayoutOld'", LinearLayout.class);
    helpCenterLayoutOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'vAboutUsLayout' and method 'onClick'");
    target.vAboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'vAboutUsLayout'", RelativeLayout.class);
    aboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout_old, "field 'vAboutUsLayoutOld' and method 'onClick'");
    target.vAboutUsLayoutOld = Utils.castView(view, R.id.about_us_layout_old, "field 'vAboutUsLayoutOld'", LinearLayout.class);
    aboutUsLayoutOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vImNum = Utils.findRequiredViewAsType(source, R.id.im_num, "field 'vImNum'", TextView.class);
    // im_icon is both a fragment field and a click source. The ic_im_icon and ic_phone_icon views
    // above are different ids, bound for display only and given no listener.
    view = Utils.findRequiredView(source, R.id.im_icon, "field 'vImIcon' and method 'onClick'");
    target.vImIcon = Utils.castView(view, R.id.im_icon, "field 'vImIcon'", ImageView.class);
    imIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vMyIcLayout = Utils.findRequiredViewAsType(source, R.id.my_ic_layout, "field 'vMyIcLayout'", ConstraintLayout.class);
    // The refresh container is a SmartRefreshLayout. It is bound only as a typed field; any
    // refresh listener has to be set by the fragment itself, as nothing is attached to it here.
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.demo_asset, "field 'vDemoAsset' and method 'onClick'");
    target.vDemoAsset = Utils.castView(view, R.id.demo_asset, "field 'vDemoAsset'", TextView.class);
    demoAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjb_layout, "field 'vZjbLayout' and method 'onClick'");
    target.vZjbLayout = Utils.castView(view, R.id.zjb_layout, "field 'vZjbLayout'", LinearLayout.class);
    zjbLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vOptionsCenterLayout = Utils.findRequiredViewAsType(source, R.id.options_center_layout, "field 'vOptionsCenterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_service_layout, "field 'vCustomServiceLayout' and method 'onClick'");
    target.vCustomServiceLayout = Utils.castView(view, R.id.custom_service_layout, "field 'vCustomServiceLayout'", RelativeLayout.class);
    customServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment field vINVS_yewubanli and the binder field invsYewubanliLayout hold the same
    // view. Unbind clears them in separate steps, so a rename must change both the field line
    // below and the listener release at the end.
    view = Utils.findRequiredView(source, R.id.invs_yewubanli, "field 'vINVS_yewubanli' and method 'onClick'");
    target.vINVS_yewubanli = Utils.castView(view, R.id.invs_yewubanli, "field 'vINVS_yewubanli'", RelativeLayout.class);
    invsYewubanliLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_layout, "field 'vSettingsLayout' and method 'onClick'");
    target.vSettingsLayout = Utils.castView(view, R.id.settings_layout, "field 'vSettingsLayout'", RelativeLayout.class);
    settingsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'vFeedbackLayout' and method 'onClick'");
    target.vFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'vFeedbackLayout'", RelativeLayout.class);
    feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id assert_certify_EQ_layout, with its uppercase letters, must match the generated R
    // constant exactly. The lower-case assert_certify_layout further down is a different view that
    // is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.assert_certify_EQ_layout, "field 'vAssertCertifyEQLayout' and method 'onClick'");
    target.vAssertCertifyEQLayout = Utils.castView(view, R.id.assert_certify_EQ_layout, "field 'vAssertCertifyEQLayout'", LinearLayout.class);
    assertCertifyEqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.options_layout, "field 'vOptionsLayout' and method 'onClick'");
    target.vOptionsLayout = Utils.castView(view, R.id.options_layout, "field 'vOptionsLayout'", LinearLayout.class);
    optionsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.options_layout_old, "field 'vOptionsLayoutOld' and method 'onClick'");
    target.vOptionsLayoutOld = Utils.castView(view, R.id.options_layout_old, "field 'vOptionsLayoutOld'", LinearLayout.class);
    optionsLayoutOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_service_layout_tab, "field 'vCustomServiceLayoutTab' and method 'onClick'");
    target.vCustomServiceLayoutTab = Utils.castView(view, R.id.custom_service_layout_tab, "field 'vCustomServiceLayoutTab'", LinearLayout.class);
    customServiceLayoutTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vName is typed as AppCompatTextView, not TextView, so the layout must supply that class or a
    // subclass of it. vTitle below uses an id spelled the same as its field.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", AppCompatTextView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.vTitle, "field 'vTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fund_investment, "field 'vFundInvestment' and method 'onClick'");
    target.vFundInvestment = Utils.castView(view, R.id.fund_investment, "field 'vFundInvestment'", LinearLayout.class);
    fundInvestmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vOptionsCenterLayoutOld = Utils.findRequiredViewAsType(source, R.id.options_center_layout_old, "field 'vOptionsCenterLayoutOld'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assert_certify_EQ_layout_old, "field 'vAssertCertifyEQLayoutOld' and method 'onClick'");
    target.vAssertCertifyEQLayoutOld = Utils.castView(view, R.id.assert_certify_EQ_layout_old, "field 'vAssertCertifyEQLayoutOld'", LinearLayout.class);
    assertCertifyEqLayoutOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and field names differ here: wsc_group_layout is bound to the fragment field
    // vWscGroupLayoutTab and to the binder field wscGroupLayoutTab.
    view = Utils.findRequiredView(source, R.id.wsc_group_layout, "field 'vWscGroupLayoutTab' and method 'onClick'");
    target.vWscGroupLayoutTab = Utils.castView(view, R.id.wsc_group_layout, "field 'vWscGroupLayoutTab'", LinearLayout.class);
    wscGroupLayoutTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vMini50, "field 'vMini50' and method 'onClick'");
    target.vMini50 = Utils.castView(view, R.id.vMini50, "field 'vMini50'", LinearLayout.class);
    mini50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their clicks. The description names just the method,
    // no fragment field receives the view, and the binder's field is the only reference kept, used
    // solely by unbind.
    view = Utils.findRequiredView(source, R.id.head, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assert_certify_layout, "method 'onClick'");
    assertCertifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebind, "method 'onClick'");
    rebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_invest_layout, "method 'onClick'");
    automaticInvestLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The product order and position buttons follow the same click-only pattern. The fragment
    // reaches them only through the view passed to onClick, so any change of visibility or text
    // would need a fragment field added here.
    view = Utils.findRequiredView(source, R.id.product_order_btn, "method 'onClick'");
    productOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_position_btn, "method 'onClick'");
    productPositionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and the field is nulled before any other step. A second
    // call therefore hits the null check and throws instead of clearing twice.
    MyFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views. Any fragment code that
    // reads them after unbind, such as a late callback, sees null and must check for it.
    target.vToolbarBack = null;
    target.vToolbar = null;
    target.vAmtStatusIcon = null;
    target.vAmtDispatch = null;
    target.vArrowRight = null;
    target.vTotalAmt = null;
    target.vAvailableAmt = null;
    target.vTransferOutBtn = null;
    target.vTransferInBtn = null;
    target.vPhoneNum = null;
    target.vNetHallLayout = null;
    target.vMenuLayout = null;
    target.vIcName = null;
    target.vIcImIcon = null;
    target.vIcPhoneIcon = null;
    target.vContactAttendant = null;
    target.vHelpCenterLayout = null;
    target.vHelpCenterLayoutOld = null;
    target.vAboutUsLayout = null;
    target.vAboutUsLayoutOld = null;
    target.vImNum = null;
    target.vImIcon = null;
    target.vMyIcLayout = null;
    target.vRefreshLayout = null;
    target.vDemoAsset = null;
    target.vZjbLayout = null;
    target.vOptionsCenterLayout = null;
    target.vCustomServiceLayout = null;
    target.vINVS_yewubanli = null;
    target.vSettingsLayout = null;
    target.vFeedbackLayout = null;
    target.vAssertCertifyEQLayout = null;
    target.vOptionsLayout = null;
    target.vOptionsLayoutOld = null;
    target.vCustomServiceLayoutTab = null;
    target.vName = null;
    target.vTitle = null;
    target.vFundInvestment = null;
    target.vOptionsCenterLayoutOld = null;
    target.vAssertCertifyEQLayoutOld = null;
    target.vWscGroupLayoutTab = null;
    target.vMini50 = null;

    // Removing each listener matters because every listener still holds the fragment through the
    // captured constructor parameter. Without this, a view that outlives the binding would keep
    // the fragment reachable. Each view is then nulled so the binder itself holds nothing.
    dispatchView.setOnClickListener(null);
    dispatchView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    transferOutView.setOnClickListener(null);
    transferOutView = null;
    transferInView.setOnClickListener(null);
    transferInView = null;
    netHallLayout.setOnClickListener(null);
    netHallLayout = null;
    helpCenterLayout.setOnClickListener(null);
    helpCenterLayout = null;
    helpCenterLayoutOld.setOnClickListener(null);
    helpCenterLayoutOld = null;
    aboutUsLayout.setOnClickListener(null);
    aboutUsLayout = null;
    aboutUsLayoutOld.setOnClickListener(null);
    aboutUsLayoutOld = null;
    imIconView.setOnClickListener(null);
    imIconView = null;
    demoAssetView.setOnClickListener(null);
    demoAssetView = null;
    zjbLayout.setOnClickListener(null);
    zjbLayout = null;
    customServiceLayout.setOnClickListener(null);
    customServiceLayout = null;
    invsYewubanliLayout.setOnClickListener(null);
    invsYewubanliLayout = null;
    settingsLayout.setOnClickListener(null);
    settingsLayout = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
    assertCertifyEqLayout.setOnClickListener(null);
    assertCertifyEqLayout = null;
    optionsLayout.setOnClickListener(null);
    optionsLayout = null;
    optionsLayoutOld.setOnClickListener(null);
    optionsLayoutOld = null;
    customServiceLayoutTab.setOnClickListener(null);
    customServiceLayoutTab = null;
    fundInvestmentView.setOnClickListener(null);
    fundInvestmentView = null;
    assertCertifyEqLayoutOld.setOnClickListener(null);
    assertCertifyEqLayoutOld = null;
    wscGroupLayoutTab.setOnClickListener(null);
    wscGroupLayoutTab = null;
    mini50View.setOnClickListener(null);
    mini50View = null;
    // The six click-only views are released the same way, even though the fragment never held
    // fields for them.
    headView.setOnClickListener(null);
    headView = null;
    assertCertifyLayout.setOnClickListener(null);
    assertCertifyLayout = null;
    rebindView.setOnClickListener(null);
    rebindView = null;
    automaticInvestLayout.setOnClickListener(null);
    automaticInvestLayout = null;
    productOrderBtn.setOnClickListener(null);
    productOrderBtn = null;
    productPositionBtn.setOnClickListener(null);
    productPositionBtn = null;
  }
}
