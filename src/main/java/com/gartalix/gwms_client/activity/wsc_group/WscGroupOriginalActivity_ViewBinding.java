/*
 * Connects WscGroupOriginalActivity's view fields to views found under a root and routes taps on
 * eleven views to the activity's single onClick(View). That method must tell the views apart by
 * the View it receives. The constructor looks up each view, stores it in the activity field, keeps
 * a private reference for each clickable one and installs a debouncing click listener. unbind
 * reverses this: it clears the target, nulls every activity field and removes every listener.
 * Adding a clickable view means touching all three places.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.seekbar.ObservableScrollView;
import com.jaychang.srv.SimpleRecyclerView;

public class WscGroupOriginalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: non-null from construction until unbind, which uses null to mark the
   * bindings as cleared.
   */
  private WscGroupOriginalActivity target;

  /**
   * Private references to the clickable views, kept only so unbind can detach their listeners.
   * These include adequacy_detail, user_info_detail and service_title_text, which have no field on
   * the activity.
   */
  private View refreshBtnView;
  private View transferBtnView;
  private View adequacyTitleTextView;
  private View fundRiskTitleTextView;
  private View riskTitleTextView;
  private View fixAdequacyTitleLayoutView;
  private View buyButtonView;
  private View questionIconView;
  private View adequacyDetailView;
  private View userInfoDetailView;
  private View serviceTitleTextView;

  @UiThread
  public WscGroupOriginalActivity_ViewBinding(WscGroupOriginalActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WscGroupOriginalActivity_ViewBinding(final WscGroupOriginalActivity target, View source) {
    this.target = target;

    // Temporary that holds the most recently found clickable view: each clickable block looks it
    // up, casts it, stores it and sets its listener before the next lookup reuses it.
    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field so
    // the error points at it.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'vGroupName'", TextView.class);
    target.vFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'vFee'", TextView.class);
    target.vExpectedFeeLayout = Utils.findRequiredViewAsType(source, R.id.expected_fee_layout, "field 'vExpectedFeeLayout'", RelativeLayout.class);
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    target.vGroupAmt = Utils.findRequiredViewAsType(source, R.id.group_amt, "field 'vGroupAmt'", LinearLayout.class);
    target.vUseAbleAmount = Utils.findRequiredViewAsType(source, R.id.useable_amount, "field 'vUseAbleAmount'", TextView.class);
    // Lookup and cast are split because the same view is needed both as a typed field and as a raw
    // View for the listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'vRefreshBtn' and method 'onClick'");
    target.vRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'vRefreshBtn'", TextView.class);
    refreshBtnView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. A tap
    // on any of these views ignores further taps on all of them until the main thread posts the
    // re-enable. Two quick taps, on refresh and then transfer, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the tapped view on unchanged, so onClick sees refresh_btn here and
        // has to branch on it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_btn, "field 'vTransferBtn' and method 'onClick'");
    target.vTransferBtn = Utils.castView(view, R.id.transfer_btn, "field 'vTransferBtn'", TextView.class);
    transferBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List, grid and checkbox views are only looked up and typed; no listener is set on them here.
    target.vFundList = Utils.findRequiredViewAsType(source, R.id.fund_list, "field 'vFundList'", SimpleRecyclerView.class);
    target.vFundListLayout = Utils.findRequiredViewAsType(source, R.id.fund_list_layout, "field 'vFundListLayout'", RelativeLayout.class);
    target.vAdequacyTitle = Utils.findRequiredViewAsType(source, R.id.adequacy_title, "field 'vAdequacyTitle'", TextView.class);
    target.vRoboFundCompanyGrid = Utils.findRequiredViewAsType(source, R.id.robo_fund_company_grid, "field 'vRoboFundCompanyGrid'", SimpleRecyclerView.class);
    target.vAllSelectCheckbox = Utils.findRequiredViewAsType(source, R.id.all_select_checkbox, "field 'vAllSelectCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.adequacy_title_text, "field 'vAdequacyTitleText' and method 'onClick'");
    target.vAdequacyTitleText = Utils.castView(view, R.id.adequacy_title_text, "field 'vAdequacyTitleText'", TextView.class);
    adequacyTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vRoboCheckAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.robo_check_adequacy_layout, "field 'vRoboCheckAdequacyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fund_risk_title_text, "field 'vFundRiskTitleText' and method 'onClick'");
    target.vFundRiskTitleText = Utils.castView(view, R.id.fund_risk_title_text, "field 'vFundRiskTitleText'", TextView.class);
    fundRiskTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.risk_title_text, "field 'vRiskTitleText' and method 'onClick'");
    target.vRiskTitleText = Utils.castView(view, R.id.risk_title_text, "field 'vRiskTitleText'", TextView.class);
    riskTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vWscGroupInvestAdvisorRiskLayout = Utils.findRequiredViewAsType(source, R.id.wsc_group_invest_advisor_risk_layout, "field 'vWscGroupInvestAdvisorRiskLayout'", LinearLayout.class);
    target.vServiceTitleText = Utils.findRequiredViewAsType(source, R.id.service_checkbox, "field 'vServiceTitleText'", TextView.class);
    target.vInvestAdvisorServiceLayout = Utils.findRequiredViewAsType(source, R.id.invest_advisor_service_layout, "field 'vInvestAdvisorServiceLayout'", LinearLayout.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'vScrollView'", ObservableScrollView.class);
    // The whole RelativeLayout row is the click target here, not a child text view.
    view = Utils.findRequiredView(source, R.id.fix_adequacy_title_layout, "field 'vFixAdequacyTitleLayout' and method 'onClick'");
    target.vFixAdequacyTitleLayout = Utils.castView(view, R.id.fix_adequacy_title_layout, "field 'vFixAdequacyTitleLayout'", RelativeLayout.class);
    fixAdequacyTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout containers are bound for the activity to show, hide or measure; their declared types
    // must match the layout, or the lookup throws.
    target.vBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'vBottomLayout'", LinearLayout.class);
    target.vAdequacyTitleLayout = Utils.findRequiredViewAsType(source, R.id.adequacy_title_layout, "field 'vAdequacyTitleLayout'", LinearLayout.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vBuyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'vBuyLayout'", LinearLayout.class);
    target.vAmtText = Utils.findRequiredViewAsType(source, R.id.amt_text, "field 'vAmtText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'vBuyButton' and method 'onClick'");
    target.vBuyButton = Utils.castView(view, R.id.buy_button, "field 'vBuyButton'", TextView.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vAmtLayout = Utils.findRequiredViewAsType(source, R.id.amt_layout, "field 'vAmtLayout'", LinearLayout.class);
    target.vWarnText = Utils.findRequiredViewAsType(source, R.id.warn_text, "field 'vWarnText'", TextView.class);
    target.vSuitWarnLayout = Utils.findRequiredViewAsType(source, R.id.suit_warn_layout, "field 'vSuitWarnLayout'", LinearLayout.class);
    target.vServiceStatusUndone = Utils.findRequiredViewAsType(source, R.id.service_status_undone, "field 'vServiceStatusUndone'", TextView.class);
    target.vServiceStatusDone = Utils.findRequiredViewAsType(source, R.id.service_status_done, "field 'vServiceStatusDone'", LinearLayout.class);
    target.vAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.adequacy_layout, "field 'vAdequacyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.question_icon, "field 'vQuestionIcon' and method 'onClick'");
    // The layout view must be an AppCompatImageView or a subclass of it, or castView throws.
    target.vQuestionIcon = Utils.castView(view, R.id.question_icon, "field 'vQuestionIcon'", AppCompatImageView.class);
    questionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description has only the method part because this view has no activity field. It is
    // reachable afterwards only through adequacyDetailView.
    view = Utils.findRequiredView(source, R.id.adequacy_detail, "method 'onClick'");
    adequacyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another view with only a click handler: the user info detail row is kept in
    // userInfoDetailView.
    view = Utils.findRequiredView(source, R.id.user_info_detail, "method 'onClick'");
    userInfoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the two views above, service_title_text gets only the shared listener and is stored in
    // serviceTitleTextView.
    view = Utils.findRequiredView(source, R.id.service_title_text, "method 'onClick'");
    serviceTitleTextView = view;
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
    // target is copied to a local and this.target cleared first, so a second unbind fails the null
    // check even though the fields below are still being cleared.
    WscGroupOriginalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound activity field is null. Code that touches these views after
    // unbind, such as a late async callback, gets a NullPointerException.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vGroupName = null;
    target.vFee = null;
    target.vExpectedFeeLayout = null;
    target.vSumInput = null;
    target.vGroupAmt = null;
    target.vUseAbleAmount = null;
    target.vRefreshBtn = null;
    target.vTransferBtn = null;
    target.vFundList = null;
    target.vFundListLayout = null;
    target.vAdequacyTitle = null;
    target.vRoboFundCompanyGrid = null;
    target.vAllSelectCheckbox = null;
    target.vAdequacyTitleText = null;
    target.vRoboCheckAdequacyLayout = null;
    target.vFundRiskTitleText = null;
    target.vRiskTitleText = null;
    target.vWscGroupInvestAdvisorRiskLayout = null;
    target.vServiceTitleText = null;
    target.vInvestAdvisorServiceLayout = null;
    target.vScrollView = null;
    target.vFixAdequacyTitleLayout = null;
    target.vBottomLayout = null;
    target.vAdequacyTitleLayout = null;
    target.vToolbar = null;
    target.vBuyLayout = null;
    target.vAmtText = null;
    target.vBuyButton = null;
    target.vAmtLayout = null;
    target.vWarnText = null;
    target.vSuitWarnLayout = null;
    target.vServiceStatusUndone = null;
    target.vServiceStatusDone = null;
    target.vAdequacyLayout = null;
    target.vQuestionIcon = null;

    // Each anonymous listener holds the final target, so detaching it leaves the views with no
    // reference back to the activity. The order of the pairs does not matter, but each reference
    // must be used before it is nulled.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
    adequacyTitleTextView.setOnClickListener(null);
    adequacyTitleTextView = null;
    fundRiskTitleTextView.setOnClickListener(null);
    fundRiskTitleTextView = null;
    riskTitleTextView.setOnClickListener(null);
    riskTitleTextView = null;
    fixAdequacyTitleLayoutView.setOnClickListener(null);
    fixAdequacyTitleLayoutView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    questionIconView.setOnClickListener(null);
    questionIconView = null;
    adequacyDetailView.setOnClickListener(null);
    adequacyDetailView = null;
    userInfoDetailView.setOnClickListener(null);
    userInfoDetailView = null;
    serviceTitleTextView.setOnClickListener(null);
    serviceTitleTextView = null;
  }
}
