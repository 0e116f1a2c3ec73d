/*
 * Connects RoboAllocationOrderActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's matching field. On thirteen of those views it also sets a click
 * listener that forwards to the activity's single onClick(View). unbind reverses this, nulling the
 * activity's fields and removing the listeners, and may be called only once. Every lookup is
 * required and throws on a missing id, so the constructor can run only once the activity's layout
 * holds all these views.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds RoboAllocationOrderActivity's view fields and its onClick views (the ids of its @OnClick),
 * as butterknife generates it; unbind clears the fields and detaches the listeners.
 */
public class RoboAllocationOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, which is how a second
   * unbind is detected.
   */
  private RoboAllocationOrderActivity target;
  /**
   * This and the following View fields keep each view that got a click listener, so unbind can
   * detach them without looking them up again.
   */
  private View viewAllSelectCheckbox;
  private View viewAdequacyCheckbox;
  private View viewFundRiskCheckbox;
  private View viewRefreshAssetButton;
  private View viewSumMinusButton;
  private View viewSumAddButton;
  private View viewAllocationPlaceOrderBtn;
  private View viewAllocationReplaceWeightBtn;
  private View viewOneKeyPlaceOrderBtn;
  private View viewRoboAdequacyLayout;
  private View viewRoboOpenAccountLayout;
  private View viewCheckAdequacyText;
  private View viewCheckFundRiskText;

  @UiThread
  public RoboAllocationOrderActivity_ViewBinding(RoboAllocationOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboAllocationOrderActivity_ViewBinding(final RoboAllocationOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is not of the given class, so the layout and these field types must stay in step.
    target.vAllocationPlaceOrderBtn = Utils.findRequiredViewAsType(source, R.id.allocation_place_order_btn, "field 'vAllocationPlaceOrderBtn'", Button.class);
    target.vAllocationReplaceWeightBtn = Utils.findRequiredViewAsType(source, R.id.allocation_replace_weight_btn, "field 'vAllocationReplaceWeightBtn'", Button.class);
    target.vRoboAllocationBtnLayout = Utils.findRequiredViewAsType(source, R.id.robo_allocation_btn_layout, "field 'vRoboAllocationBtnLayout'", LinearLayout.class);
    target.vOneKeyPlaceOrderBtn = Utils.findRequiredViewAsType(source, R.id.one_key_place_order_btn, "field 'vOneKeyPlaceOrderBtn'", Button.class);
    // vToolbarTitle and vAvailableFund must be AutoResizeTextView in the layout, and
    // vFirstColumnList and vDataGrid must be SimpleRecyclerView, or these lookups throw.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_back, "field 'vToolbarBack'", ImageView.class);
    target.vFirstColumnList = Utils.findRequiredViewAsType(source, R.id.first_column_list, "field 'vFirstColumnList'", SimpleRecyclerView.class);
    target.vDataGrid = Utils.findRequiredViewAsType(source, R.id.data_grid, "field 'vDataGrid'", SimpleRecyclerView.class);
    target.vTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'vTotalAmount'", TextView.class);
    target.vExpectedFee = Utils.findRequiredViewAsType(source, R.id.expected_fee, "field 'vExpectedFee'", TextView.class);
    target.vSumMinusButton = Utils.findRequiredViewAsType(source, R.id.sum_minus_button, "field 'vSumMinusButton'", ImageView.class);
    target.vSumAddButton = Utils.findRequiredViewAsType(source, R.id.sum_add_button, "field 'vSumAddButton'", ImageView.class);
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    target.vSumInputLayout = Utils.findRequiredViewAsType(source, R.id.sum_input_layout, "field 'vSumInputLayout'", RelativeLayout.class);
    target.vChineseNum = Utils.findRequiredViewAsType(source, R.id.chinese_num, "field 'vChineseNum'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", AutoResizeTextView.class);
    target.vTitleSum = Utils.findRequiredViewAsType(source, R.id.title_sum, "field 'vTitleSum'", TextView.class);
    target.vRefreshAssetButton = Utils.findRequiredViewAsType(source, R.id.refresh_asset_button, "field 'vRefreshAssetButton'", Button.class);
    target.vRoboOpenAccount = Utils.findRequiredViewAsType(source, R.id.robo_open_account, "field 'vRoboOpenAccount'", ImageView.class);
    target.vRoboAdequacyDetail = Utils.findRequiredViewAsType(source, R.id.robo_adequacy_detail, "field 'vRoboAdequacyDetail'", ImageView.class);
    target.vRoboOpenAccountLayout = Utils.findRequiredViewAsType(source, R.id.robo_open_account_layout, "field 'vRoboOpenAccountLayout'", LinearLayout.class);
    target.vRoboAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.robo_adequacy_layout, "field 'vRoboAdequacyLayout'", RelativeLayout.class);
    target.vRoboFundAgreementLayout = Utils.findRequiredViewAsType(source, R.id.robo_fund_agreement_layout, "field 'vRoboFundAgreementLayout'", LinearLayout.class);
    target.vRoboCheckAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.robo_check_adequacy_layout, "field 'vRoboCheckAdequacyLayout'", LinearLayout.class);
    target.vCheckAdequacyText = Utils.findRequiredViewAsType(source, R.id.check_adequacy_text, "field 'vCheckAdequacyText'", TextView.class);
    target.vCheckFundRiskText = Utils.findRequiredViewAsType(source, R.id.check_fund_risk_text, "field 'vCheckFundRiskText'", TextView.class);
    // The three checkboxes are bound here as fields and again further down as click sources. Both
    // references point to the same view.
    target.vAllSelectCheckbox = Utils.findRequiredViewAsType(source, R.id.all_select_checkbox, "field 'vAllSelectCheckbox'", CheckBox.class);
    target.vAdequacyCheckbox = Utils.findRequiredViewAsType(source, R.id.adequacy_checkbox, "field 'vAdequacyCheckbox'", CheckBox.class);
    target.vFundRiskCheckbox = Utils.findRequiredViewAsType(source, R.id.fund_risk_checkbox, "field 'vFundRiskCheckbox'", CheckBox.class);
    // Click bindings look each view up again with findRequiredView, which checks only that the id
    // exists. The quoted "method 'onClick'" text appears in the exception when it does not.
    view = Utils.findRequiredView(source, R.id.all_select_checkbox, "method 'onClick'");
    viewAllSelectCheckbox = view;
    // DebouncingOnClickListener passes a click on to doClick but drops clicks that arrive before
    // the previous one has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick with the clicked view, so onClick itself
        // must tell the thirteen sources apart.
        target.onClick(p0);
      }
    });
    // Same pattern for the adequacy checkbox, also held in the vAdequacyCheckbox field above.
    view = Utils.findRequiredView(source, R.id.adequacy_checkbox, "method 'onClick'");
    viewAdequacyCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_risk_checkbox, "method 'onClick'");
    viewFundRiskCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh button is both vRefreshAssetButton and a click source.
    view = Utils.findRequiredView(source, R.id.refresh_asset_button, "method 'onClick'");
    viewRefreshAssetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The minus and plus buttons beside the sum input send their taps to onClick as well.
    view = Utils.findRequiredView(source, R.id.sum_minus_button, "method 'onClick'");
    viewSumMinusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sum_add_button, "method 'onClick'");
    viewSumAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The place-order, replace-weight and one-key buttons follow. Their container
    // vRoboAllocationBtnLayout gets no listener.
    view = Utils.findRequiredView(source, R.id.allocation_place_order_btn, "method 'onClick'");
    viewAllocationPlaceOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allocation_replace_weight_btn, "method 'onClick'");
    viewAllocationReplaceWeightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_place_order_btn, "method 'onClick'");
    viewOneKeyPlaceOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The adequacy and open-account layouts are clickable as whole rows, while the images inside
    // them, vRoboAdequacyDetail and vRoboOpenAccount, are bound only as fields.
    view = Utils.findRequiredView(source, R.id.robo_adequacy_layout, "method 'onClick'");
    viewRoboAdequacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.robo_open_account_layout, "method 'onClick'");
    viewRoboOpenAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check texts are click sources of their own, separate from the adequacy and fund risk
    // checkboxes.
    view = Utils.findRequiredView(source, R.id.check_adequacy_text, "method 'onClick'");
    viewCheckAdequacyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_fund_risk_text, "method 'onClick'");
    viewCheckFundRiskText = view;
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
    // The target is read into a local before the field is cleared, so the nulling below still has
    // the activity to write to.
    RoboAllocationOrderActivity target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor filled lets the activity drop its references to the
    // views. Any later use of these fields in the activity meets null, so unbind belongs at the
    // point where the views are no longer needed.
    target.vAllocationPlaceOrderBtn = null;
    target.vAllocationReplaceWeightBtn = null;
    target.vRoboAllocationBtnLayout = null;
    target.vOneKeyPlaceOrderBtn = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vFirstColumnList = null;
    target.vDataGrid = null;
    target.vTotalAmount = null;
    target.vExpectedFee = null;
    target.vSumMinusButton = null;
    target.vSumAddButton = null;
    target.vSumInput = null;
    target.vSumInputLayout = null;
    target.vChineseNum = null;
    target.vAvailableFund = null;
    target.vTitleSum = null;
    target.vRefreshAssetButton = null;
    target.vRoboOpenAccount = null;
    target.vRoboAdequacyDetail = null;
    target.vRoboOpenAccountLayout = null;
    target.vRoboAdequacyLayout = null;
    target.vRoboFundAgreementLayout = null;
    target.vRoboCheckAdequacyLayout = null;
    target.vCheckAdequacyText = null;
    target.vCheckFundRiskText = null;
    target.vAllSelectCheckbox = null;
    target.vAdequacyCheckbox = null;
    target.vFundRiskCheckbox = null;

    // Each stored click view loses its listener, so no click after unbind reaches the activity,
    // and then the reference is dropped.
    viewAllSelectCheckbox.setOnClickListener(null);
    viewAllSelectCheckbox = null;
    viewAdequacyCheckbox.setOnClickListener(null);
    viewAdequacyCheckbox = null;
    viewFundRiskCheckbox.setOnClickListener(null);
    viewFundRiskCheckbox = null;
    viewRefreshAssetButton.setOnClickListener(null);
    viewRefreshAssetButton = null;
    viewSumMinusButton.setOnClickListener(null);
    viewSumMinusButton = null;
    viewSumAddButton.setOnClickListener(null);
    viewSumAddButton = null;
    viewAllocationPlaceOrderBtn.setOnClickListener(null);
    viewAllocationPlaceOrderBtn = null;
    viewAllocationReplaceWeightBtn.setOnClickListener(null);
    viewAllocationReplaceWeightBtn = null;
    viewOneKeyPlaceOrderBtn.setOnClickListener(null);
    viewOneKeyPlaceOrderBtn = null;
    viewRoboAdequacyLayout.setOnClickListener(null);
    viewRoboAdequacyLayout = null;
    viewRoboOpenAccountLayout.setOnClickListener(null);
    viewRoboOpenAccountLayout = null;
    viewCheckAdequacyText.setOnClickListener(null);
    viewCheckAdequacyText = null;
    // The last click view is handled the same way. After this the binding holds neither views nor
    // a target.
    viewCheckFundRiskText.setOnClickListener(null);
    viewCheckFundRiskText = null;
  }
}
