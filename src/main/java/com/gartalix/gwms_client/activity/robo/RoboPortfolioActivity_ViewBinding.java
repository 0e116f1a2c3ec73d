/*
 * Connects the robo portfolio screen's view fields to views in a layout and routes clicks from ten
 * of those views to the activity's single onClick(View). The two-argument constructor looks each
 * view up by id under a root view, stores it into a field of RoboPortfolioActivity and, for
 * clickable views, keeps its own reference and installs a debouncing listener. unbind undoes this
 * once: it nulls the activity's fields, detaches every listener through the kept references and
 * drops them. The activity's fields are only usable between construction and unbind, and a second
 * unbind throws.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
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
import com.jaychang.srv.SimpleRecyclerView;

/**
 * Each clickable view's listener forwards to the same target.onClick, so the activity must tell
 * the views apart by the View it receives, for example by its id.
 */
public class RoboPortfolioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here is the marker that the bindings
   * are already released.
   */
  private RoboPortfolioActivity target;

  /**
   * These view references are held apart from the activity fields so unbind can still detach
   * listeners after the activity's fields have been nulled; two of them (the open-account and
   * fund-agreement layouts) have no activity field at all.
   */
  private View viewRefreshAssetButton;

  private View viewOneKeyPlaceOrderBtn;

  private View viewRoboAdequacyLayout;

  private View viewAllSelectCheckbox;

  private View viewAdequacyCheckbox;

  private View viewFundRiskCheckbox;

  private View viewRoboOpenAccountLayout;

  private View viewRoboFundAgreementLayout;

  private View viewSumMinusButton;

  private View viewSumAddButton;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content, and setContentView has to have run before binding.
   */
  @UiThread
  public RoboPortfolioActivity_ViewBinding(RoboPortfolioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout-declaration order; the first id that is missing or of the wrong type
   * makes Butter Knife throw, and any fields assigned before it stay set on the target.
   */
  @UiThread
  public RoboPortfolioActivity_ViewBinding(final RoboPortfolioActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message Butter Knife raises when the view is
    // absent or cannot be cast to the given class.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vTitleSum = Utils.findRequiredViewAsType(source, R.id.title_sum, "field 'vTitleSum'", TextView.class);
    // Clickable views are found as a plain View first and cast in a second step, so the same
    // object can both fill the typed field and receive a listener.
    view = Utils.findRequiredView(source, R.id.sum_minus_button, "field 'vSumMinusButton' and method 'onClick'");
    target.vSumMinusButton = Utils.castView(view, R.id.sum_minus_button, "field 'vSumMinusButton'", ImageView.class);
    // Kept so unbind can clear this listener even though the activity's vSumMinusButton is nulled
    // first.
    viewSumMinusButton = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handed on, so rapid taps on the minus button do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sum_add_button, "field 'vSumAddButton' and method 'onClick'");
    target.vSumAddButton = Utils.castView(view, R.id.sum_add_button, "field 'vSumAddButton'", ImageView.class);
    viewSumAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vSumInputLayout = Utils.findRequiredViewAsType(source, R.id.sum_input_layout, "field 'vSumInputLayout'", RelativeLayout.class);
    target.vChineseNum = Utils.findRequiredViewAsType(source, R.id.chinese_num, "field 'vChineseNum'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", AutoResizeTextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_asset_button, "field 'vRefreshAssetButton' and method 'onClick'");
    target.vRefreshAssetButton = Utils.castView(view, R.id.refresh_asset_button, "field 'vRefreshAssetButton'", Button.class);
    viewRefreshAssetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vFirstColumnList = Utils.findRequiredViewAsType(source, R.id.first_column_list, "field 'vFirstColumnList'", SimpleRecyclerView.class);
    target.vDataGrid = Utils.findRequiredViewAsType(source, R.id.data_grid, "field 'vDataGrid'", SimpleRecyclerView.class);
    target.vTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'vTotalAmount'", TextView.class);
    target.vExpectedFee = Utils.findRequiredViewAsType(source, R.id.expected_fee, "field 'vExpectedFee'", TextView.class);
    target.vRoboAdequacyDetail = Utils.findRequiredViewAsType(source, R.id.robo_adequacy_detail, "field 'vRoboAdequacyDetail'", ImageView.class);
    target.vRoboOpenAccount = Utils.findRequiredViewAsType(source, R.id.robo_open_account, "field 'vRoboOpenAccount'", ImageView.class);
    target.vRoboAllocationBtnLayout = Utils.findRequiredViewAsType(source, R.id.robo_allocation_btn_layout, "field 'vRoboAllocationBtnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.one_key_place_order_btn, "field 'vOneKeyPlaceOrderBtn' and method 'onClick'");
    target.vOneKeyPlaceOrderBtn = Utils.castView(view, R.id.one_key_place_order_btn, "field 'vOneKeyPlaceOrderBtn'", Button.class);
    viewOneKeyPlaceOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.robo_adequacy_layout, "field 'vRoboAdequacyLayout' and method 'onClick'");
    target.vRoboAdequacyLayout = Utils.castView(view, R.id.robo_adequacy_layout, "field 'vRoboAdequacyLayout'", RelativeLayout.class);
    viewRoboAdequacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select_checkbox, "field 'vAllSelectCheckbox' and method 'onClick'");
    target.vAllSelectCheckbox = Utils.castView(view, R.id.all_select_checkbox, "field 'vAllSelectCheckbox'", CheckBox.class);
    viewAllSelectCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adequacy_checkbox, "field 'vAdequacyCheckbox' and method 'onClick'");
    target.vAdequacyCheckbox = Utils.castView(view, R.id.adequacy_checkbox, "field 'vAdequacyCheckbox'", CheckBox.class);
    viewAdequacyCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCheckAdequacyText = Utils.findRequiredViewAsType(source, R.id.check_adequacy_text, "field 'vCheckAdequacyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fund_risk_checkbox, "field 'vFundRiskCheckbox' and method 'onClick'");
    target.vFundRiskCheckbox = Utils.castView(view, R.id.fund_risk_checkbox, "field 'vFundRiskCheckbox'", CheckBox.class);
    viewFundRiskCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCheckFundRiskText = Utils.findRequiredViewAsType(source, R.id.check_fund_risk_text, "field 'vCheckFundRiskText'", TextView.class);
    target.vRoboCheckAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.robo_check_adequacy_layout, "field 'vRoboCheckAdequacyLayout'", LinearLayout.class);
    // This layout is bound only for its click; no activity field receives it, so the reference
    // held here is the only way to remove its listener later.
    view = Utils.findRequiredView(source, R.id.robo_open_account_layout, "method 'onClick'");
    viewRoboOpenAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.robo_fund_agreement_layout, "method 'onClick'");
    viewRoboFundAgreementLayout = view;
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
    RoboPortfolioActivity target = this.target;
    // Guards against double release; the activity must call unbind exactly once after binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so a failure partway through still leaves this binding marked
    // as released.
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vTitleSum = null;
    target.vSumMinusButton = null;
    target.vSumInput = null;
    target.vSumAddButton = null;
    target.vSumInputLayout = null;
    target.vChineseNum = null;
    target.vAvailableFund = null;
    target.vRefreshAssetButton = null;
    target.vFirstColumnList = null;
    target.vDataGrid = null;
    target.vTotalAmount = null;
    target.vExpectedFee = null;
    target.vRoboAdequacyDetail = null;
    target.vRoboOpenAccount = null;
    target.vRoboAllocationBtnLayout = null;
    target.vOneKeyPlaceOrderBtn = null;
    target.vRoboAdequacyLayout = null;
    target.vAllSelectCheckbox = null;
    target.vAdequacyCheckbox = null;
    target.vCheckAdequacyText = null;
    target.vFundRiskCheckbox = null;
    target.vCheckFundRiskText = null;
    target.vRoboCheckAdequacyLayout = null;

    // Listeners are removed only after the activity fields are nulled; each anonymous listener
    // captures target, so detaching them lets the activity be collected even if a view outlives
    // it.
    viewSumMinusButton.setOnClickListener(null);
    viewSumMinusButton = null;
    viewSumAddButton.setOnClickListener(null);
    viewSumAddButton = null;
    viewRefreshAssetButton.setOnClickListener(null);
    viewRefreshAssetButton = null;
    viewOneKeyPlaceOrderBtn.setOnClickListener(null);
    viewOneKeyPlaceOrderBtn = null;
    viewRoboAdequacyLayout.setOnClickListener(null);
    viewRoboAdequacyLayout = null;
    viewAllSelectCheckbox.setOnClickListener(null);
    viewAllSelectCheckbox = null;
    viewAdequacyCheckbox.setOnClickListener(null);
    viewAdequacyCheckbox = null;
    viewFundRiskCheckbox.setOnClickListener(null);
    viewFundRiskCheckbox = null;
    viewRoboOpenAccountLayout.setOnClickListener(null);
    viewRoboOpenAccountLayout = null;
    viewRoboFundAgreementLayout.setOnClickListener(null);
    viewRoboFundAgreementLayout = null;
  }
}
