/*
 * Binds the views of the F_PlaceOrderFragment layout to that fragment's fields and routes four of
 * them to its onClick method. The constructor resolves each view by resource id under the given
 * root and casts it to the field's type. sum_minus_button, sum_add_button, account_charge and
 * refresh_asset_button also get debounced click listeners, and their uncast views are kept on this
 * object. unbind then nulls all fragment fields set here and detaches those four listeners. The
 * constructor must run before unbind, both on the UI thread, and unbind works only once.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class F_PlaceOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment under binding; the constructor sets it, unbind clears it first, and its null value
   * marks that unbind has already run.
   */
  private F_PlaceOrderFragment target;

  /**
   * Uncast view of vSumMinusButton, held so unbind can remove its listener after the fragment's
   * field is gone.
   */
  private View viewSumMinusButton;

  /**
   * Same role as viewSumMinusButton, for sum_add_button.
   */
  private View viewSumAddButton;

  /**
   * Same role as viewSumMinusButton, for the account_charge text view, which acts as a clickable
   * control.
   */
  private View viewAccountCharge;

  /**
   * Same role as viewSumMinusButton, for refresh_asset_button, a LinearLayout that receives
   * clicks.
   */
  private View viewRefreshAssetButton;

  /**
   * Every id used below must exist under source with a compatible class, or the Butterknife lookup
   * throws IllegalStateException naming the quoted field; if a lookup throws, the fields after it
   * stay unassigned.
   */
  @UiThread
  public F_PlaceOrderFragment_ViewBinding(final F_PlaceOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each plain binding is a single find-and-cast, and the declared class must match what the
    // layout inflates; for example, product_name must be a TextView or a subclass of it.
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", TextView.class);
    target.vNetValueLatestTitle = Utils.findRequiredViewAsType(source, R.id.net_value_latest_title, "field 'vNetValueLatestTitle'", TextView.class);
    target.vNetValue = Utils.findRequiredViewAsType(source, R.id.net_value, "field 'vNetValue'", TextView.class);
    target.vNetValueAccumulated = Utils.findRequiredViewAsType(source, R.id.net_value_accumulated, "field 'vNetValueAccumulated'", TextView.class);
    target.vPrivateFundInfoLayout = Utils.findRequiredViewAsType(source, R.id.private_fund_info_layout, "field 'vPrivateFundInfoLayout'", LinearLayout.class);
    target.vLnProductTypeByIncome = Utils.findRequiredViewAsType(source, R.id.ln_productTypeByIncome, "field 'vLnProductTypeByIncome'", TextView.class);
    target.vLnFundIncomeRatio = Utils.findRequiredViewAsType(source, R.id.ln_fundIncomeRatio, "field 'vLnFundIncomeRatio'", TextView.class);
    target.vLnFloatProfitRatio = Utils.findRequiredViewAsType(source, R.id.ln_floatProfitRatio, "field 'vLnFloatProfitRatio'", TextView.class);
    target.vLnEffectiveDate = Utils.findRequiredViewAsType(source, R.id.ln_effectiveDate, "field 'vLnEffectiveDate'", TextView.class);
    target.vLnMaturityDate = Utils.findRequiredViewAsType(source, R.id.ln_maturityDate, "field 'vLnMaturityDate'", TextView.class);
    target.vLnInfoLayout = Utils.findRequiredViewAsType(source, R.id.ln_info_layout, "field 'vLnInfoLayout'", LinearLayout.class);
    target.vAmountLimit = Utils.findRequiredViewAsType(source, R.id.amount_limit, "field 'vAmountLimit'", TextView.class);
    target.vAmountLimitPercent = Utils.findRequiredViewAsType(source, R.id.amount_limit_percent, "field 'vAmountLimitPercent'", TextView.class);
    target.vAmountLimitLayout = Utils.findRequiredViewAsType(source, R.id.amount_limit_layout, "field 'vAmountLimitLayout'", LinearLayout.class);
    target.vBuyStartPoint = Utils.findRequiredViewAsType(source, R.id.buy_start_point, "field 'vBuyStartPoint'", TextView.class);
    target.vTitleSum = Utils.findRequiredViewAsType(source, R.id.title_sum, "field 'vTitleSum'", TextView.class);
    // Clickable views are looked up uncast first, so the same View can be stored, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.sum_minus_button, "field 'vSumMinusButton' and method 'onClick'");
    target.vSumMinusButton = Utils.castView(view, R.id.sum_minus_button, "field 'vSumMinusButton'", ImageView.class);
    viewSumMinusButton = view;
    // Forwards a debounced tap to the fragment; the minus, add, charge and refresh controls all
    // share target.onClick, which has to branch on the id of v.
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
    // Bound as AutoResizeTextView, a class from the shared common library, so the layout must
    // declare that class for this id.
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", AutoResizeTextView.class);
    // A TextView rather than a Button receives clicks here; any clickable View type works with
    // this wiring.
    view = Utils.findRequiredView(source, R.id.account_charge, "field 'vAccountCharge' and method 'onClick'");
    target.vAccountCharge = Utils.castView(view, R.id.account_charge, "field 'vAccountCharge'", TextView.class);
    viewAccountCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", TextView.class);
    target.vChargeType = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'vChargeType'", TextView.class);
    target.vFileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'vFileList'", SimpleRecyclerView.class);
    target.vPlaceOrderButton = Utils.findRequiredViewAsType(source, R.id.place_order_button, "field 'vPlaceOrderButton'", Button.class);
    target.vOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'vOrderLayout'", ScrollView.class);
    // The field type is LinearLayout, so the layout's refresh_asset_button must be a LinearLayout
    // or a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.refresh_asset_button, "field 'vRefreshAssetButton' and method 'onClick'");
    target.vRefreshAssetButton = Utils.castView(view, R.id.refresh_asset_button, "field 'vRefreshAssetButton'", LinearLayout.class);
    viewRefreshAssetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a type, so the field is a plain View and any view class in the layout is
    // accepted.
    target.vCapitalAccountLayout = Utils.findRequiredView(source, R.id.capital_account_layout, "field 'vCapitalAccountLayout'");
    // vBankCardNum and vReturnMethod are Spinners; no item listener is set here, so handling
    // selections is left to the fragment.
    target.vBankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'vBankCardNum'", Spinner.class);
    target.vBankCardChooseButton = Utils.findRequiredViewAsType(source, R.id.bank_card_choose_button, "field 'vBankCardChooseButton'", TextView.class);
    target.vBankAccountLayout = Utils.findRequiredViewAsType(source, R.id.bank_account_layout, "field 'vBankAccountLayout'", ConstraintLayout.class);
    target.vOrderInputLayout = Utils.findRequiredViewAsType(source, R.id.order_input_layout, "field 'vOrderInputLayout'", LinearLayout.class);
    // This progress bar is bound next to refresh_asset_button, but nothing here links the two, so
    // showing or hiding it is up to the fragment.
    target.vRefreshAssetProgressbar = Utils.findRequiredViewAsType(source, R.id.refresh_asset_progressbar, "field 'vRefreshAssetProgressbar'", ProgressBar.class);
    target.vZjbLayout = Utils.findRequiredViewAsType(source, R.id.zjb_layout, "field 'vZjbLayout'", ConstraintLayout.class);
    target.vZjbLabel = Utils.findRequiredViewAsType(source, R.id.zjb_label, "field 'vZjbLabel'", TextView.class);
    target.vZjbUnavailableTip = Utils.findRequiredViewAsType(source, R.id.zjb_unavailable_tip, "field 'vZjbUnavailableTip'", TextView.class);
    // Second AutoResizeTextView, with the same class requirement as vAvailableFund.
    target.vZjbAsset = Utils.findRequiredViewAsType(source, R.id.zjb_asset, "field 'vZjbAsset'", AutoResizeTextView.class);
    target.vZjbDeposit = Utils.findRequiredViewAsType(source, R.id.zjb_deposit, "field 'vZjbDeposit'", TextView.class);
    target.vZjbAssetLayout = Utils.findRequiredViewAsType(source, R.id.zjb_asset_layout, "field 'vZjbAssetLayout'", LinearLayout.class);
    target.vReturnMethod = Utils.findRequiredViewAsType(source, R.id.return_method, "field 'vReturnMethod'", Spinner.class);
    target.vReturnMethodLayout = Utils.findRequiredViewAsType(source, R.id.return_method_layout, "field 'vReturnMethodLayout'", ConstraintLayout.class);
    target.vPaymentLabel = Utils.findRequiredViewAsType(source, R.id.payment_label, "field 'vPaymentLabel'", TextView.class);
    target.vZjbOpenAccount = Utils.findRequiredViewAsType(source, R.id.zjb_open_account, "field 'vZjbOpenAccount'", TextView.class);
    target.vZjbRefreshAssetProgressbar = Utils.findRequiredViewAsType(source, R.id.zjb_refresh_asset_progressbar, "field 'vZjbRefreshAssetProgressbar'", ProgressBar.class);
    // Unlike refresh_asset_button, this view gets no listener here; the same holds for
    // vPlaceOrderButton and vNoInputOrderButton, which are bound as fields only.
    target.vZjbRefreshAssetButton = Utils.findRequiredViewAsType(source, R.id.zjb_refresh_asset_button, "field 'vZjbRefreshAssetButton'", LinearLayout.class);
    target.vNoInputOrderTip = Utils.findRequiredViewAsType(source, R.id.no_input_order_tip, "field 'vNoInputOrderTip'", TextView.class);
    target.vNoInputOrderButton = Utils.findRequiredViewAsType(source, R.id.no_input_order_button, "field 'vNoInputOrderButton'", Button.class);
    target.vNoInputOrderLayout = Utils.findRequiredViewAsType(source, R.id.no_input_order_layout, "field 'vNoInputOrderLayout'", LinearLayout.class);
  }

  /**
   * Must be called once; the null check below turns a second call into an IllegalStateException
   * instead of a silent no-op.
   */
  @Override
  @CallSuper
  public void unbind() {
    F_PlaceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so a repeated call is refused even if the rest of this method fails
    // partway through.
    this.target = null;

    // Nulls all fields assigned in the constructor, in the same order, so the fragment keeps no
    // reference into a destroyed view tree.
    target.vProductName = null;
    target.vNetValueLatestTitle = null;
    target.vNetValue = null;
    target.vNetValueAccumulated = null;
    target.vPrivateFundInfoLayout = null;
    target.vLnProductTypeByIncome = null;
    target.vLnFundIncomeRatio = null;
    target.vLnFloatProfitRatio = null;
    target.vLnEffectiveDate = null;
    target.vLnMaturityDate = null;
    target.vLnInfoLayout = null;
    target.vAmountLimit = null;
    target.vAmountLimitPercent = null;
    target.vAmountLimitLayout = null;
    target.vBuyStartPoint = null;
    target.vTitleSum = null;
    target.vSumMinusButton = null;
    target.vSumInput = null;
    target.vSumAddButton = null;
    target.vSumInputLayout = null;
    target.vChineseNum = null;
    target.vAvailableFund = null;
    target.vAccountCharge = null;
    target.vCapitalAccount = null;
    target.vChargeType = null;
    target.vFileList = null;
    target.vPlaceOrderButton = null;
    target.vOrderLayout = null;
    target.vRefreshAssetButton = null;
    target.vCapitalAccountLayout = null;
    target.vBankCardNum = null;
    target.vBankCardChooseButton = null;
    target.vBankAccountLayout = null;
    target.vOrderInputLayout = null;
    target.vRefreshAssetProgressbar = null;
    target.vZjbLayout = null;
    target.vZjbLabel = null;
    target.vZjbUnavailableTip = null;
    target.vZjbAsset = null;
    target.vZjbDeposit = null;
    target.vZjbAssetLayout = null;
    target.vReturnMethod = null;
    target.vReturnMethodLayout = null;
    target.vPaymentLabel = null;
    target.vZjbOpenAccount = null;
    target.vZjbRefreshAssetProgressbar = null;
    target.vZjbRefreshAssetButton = null;
    target.vNoInputOrderTip = null;
    target.vNoInputOrderButton = null;
    target.vNoInputOrderLayout = null;

    // Detach through the kept views, because the target's fields are already null; skipping this
    // would leave each anonymous listener, which captures target, attached to its view.
    viewSumMinusButton.setOnClickListener(null);
    viewSumMinusButton = null;
    viewSumAddButton.setOnClickListener(null);
    viewSumAddButton = null;
    viewAccountCharge.setOnClickListener(null);
    viewAccountCharge = null;
    viewRefreshAssetButton.setOnClickListener(null);
    // After this line the binding holds neither views nor the fragment, so it can be dropped.
    viewRefreshAssetButton = null;
  }
}
