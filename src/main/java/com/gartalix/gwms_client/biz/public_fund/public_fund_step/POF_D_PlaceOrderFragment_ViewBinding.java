/*
 * Binds the place-order fragment's views from its inflated layout into the fragment's fields, and
 * routes five clickable views to the fragment's single onClick method. The constructor looks each
 * view up by id through ButterKnife's Utils, which throws if a required view is missing or has an
 * unexpected type. The five clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind clears the fragment's fields and listeners, and a second call
 * throws because the stored target is already null.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class POF_D_PlaceOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and a null value is how
   * a repeated unbind is detected.
   */
  private POF_D_PlaceOrderFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other four View fields below follow the
   * same pattern.
   */
  private View sumMinusButtonView;

  private View sumAddButtonView;

  private View pofChargeView;

  private View placeOrderButtonView;

  private View refreshAssetButtonView;

  /**
   * Must run on the main thread because it touches views; source is the root of the fragment's
   * inflated layout, and every lookup here fails with an exception instead of leaving a field
   * null.
   */
  @UiThread
  public POF_D_PlaceOrderFragment_ViewBinding(final POF_D_PlaceOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", TextView.class);
    target.vNetValueLatestTitle = Utils.findRequiredViewAsType(source, R.id.net_value_latest_title, "field 'vNetValueLatestTitle'", TextView.class);
    target.vNetValue = Utils.findRequiredViewAsType(source, R.id.net_value, "field 'vNetValue'", TextView.class);
    target.vIncreasement = Utils.findRequiredViewAsType(source, R.id.increasement, "field 'vIncreasement'", TextView.class);
    target.vTitleSum = Utils.findRequiredViewAsType(source, R.id.title_sum, "field 'vTitleSum'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding broke; the view is fetched as a plain View first and then cast, because it
    // serves both as a field and as a listener host.
    view = Utils.findRequiredView(source, R.id.sum_minus_button, "field 'vSumMinusButton' and method 'onClick'");
    target.vSumMinusButton = Utils.castView(view, R.id.sum_minus_button, "field 'vSumMinusButton'", ImageView.class);
    // Saved so unbind can detach this listener later.
    sumMinusButtonView = view;
    // Each clickable view calls the same target.onClick(v), so the fragment has to tell the
    // buttons apart by v.getId(); the debouncing listener filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sum_add_button, "field 'vSumAddButton' and method 'onClick'");
    target.vSumAddButton = Utils.castView(view, R.id.sum_add_button, "field 'vSumAddButton'", ImageView.class);
    sumAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vSumInputLayout = Utils.findRequiredViewAsType(source, R.id.sum_input_layout, "field 'vSumInputLayout'", RelativeLayout.class);
    target.vChineseNum = Utils.findRequiredViewAsType(source, R.id.chinese_num, "field 'vChineseNum'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", AutoResizeTextView.class);
    view = Utils.findRequiredView(source, R.id.pof_charge, "field 'vPofCharge' and method 'onClick'");
    target.vPofCharge = Utils.castView(view, R.id.pof_charge, "field 'vPofCharge'", TextView.class);
    pofChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", TextView.class);
    target.vChargeType = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'vChargeType'", TextView.class);
    // Bound as a Spinner, unlike the TextView fields around it, so the layout must declare a
    // Spinner under this id or castView throws.
    target.vPrizeType = Utils.findRequiredViewAsType(source, R.id.prize_type, "field 'vPrizeType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.place_order_button, "field 'vPlaceOrderButton' and method 'onClick'");
    target.vPlaceOrderButton = Utils.castView(view, R.id.place_order_button, "field 'vPlaceOrderButton'", Button.class);
    placeOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'vOrderLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.refresh_asset_button, "field 'vRefreshAssetButton' and method 'onClick'");
    target.vRefreshAssetButton = Utils.castView(view, R.id.refresh_asset_button, "field 'vRefreshAssetButton'", LinearLayout.class);
    refreshAssetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCapitalAccountLayout = Utils.findRequiredViewAsType(source, R.id.capital_account_layout, "field 'vCapitalAccountLayout'", LinearLayout.class);
  }

  /**
   * Reads and clears target before doing anything else, so a second call hits the guard and throws
   * rather than trying to null fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    POF_D_PlaceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so the fragment no longer holds the old view
    // hierarchy.
    target.vProductName = null;
    target.vNetValueLatestTitle = null;
    target.vNetValue = null;
    target.vIncreasement = null;
    target.vTitleSum = null;
    target.vSumMinusButton = null;
    target.vSumInput = null;
    target.vSumAddButton = null;
    target.vSumInputLayout = null;
    target.vChineseNum = null;
    target.vAvailableFund = null;
    target.vPofCharge = null;
    target.vCapitalAccount = null;
    target.vChargeType = null;
    target.vPrizeType = null;
    target.vPlaceOrderButton = null;
    target.vOrderLayout = null;
    target.vRefreshAssetButton = null;
    target.vCapitalAccountLayout = null;

    // Each anonymous listener captures the final target, so leaving it on its view would keep the
    // fragment reachable from that view; removing it breaks that link.
    sumMinusButtonView.setOnClickListener(null);
    sumMinusButtonView = null;
    sumAddButtonView.setOnClickListener(null);
    sumAddButtonView = null;
    pofChargeView.setOnClickListener(null);
    pofChargeView = null;
    placeOrderButtonView.setOnClickListener(null);
    placeOrderButtonView = null;
    refreshAssetButtonView.setOnClickListener(null);
    refreshAssetButtonView = null;
  }
}
