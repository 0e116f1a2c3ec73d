/*
 * Binds InfoCartPlaceorderActivity's view fields and click handlers by id, as ButterKnife
 * generates them. Nineteen fields are filled from the source view, and the place order, refresh
 * asset and account charge views are wired to onViewClicked. A missing view, or one of the wrong
 * class, throws while binding. unbind clears the fields and listeners and may run only once.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the cart order screen's views and routes the order, asset refresh and recharge buttons to
 * onViewClicked.
 */
public class InfoCartPlaceorderActivity_ViewBinding implements Unbinder {
  private InfoCartPlaceorderActivity target;

  /**
   * Views whose click listeners unbind must remove; refresh_asset_button and account_charge have
   * no field on the screen.
   */
  private View view_place_order_button;
  private View view_refresh_asset_button;
  private View view_account_charge;

  @UiThread
  public InfoCartPlaceorderActivity_ViewBinding(InfoCartPlaceorderActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoCartPlaceorderActivity_ViewBinding(final InfoCartPlaceorderActivity target, View source) {
    this.target = target;

    View view;
    // The back view is only stored as a field here and gets no click binding, so what it does is
    // left to the screen or to BaseActivity.initBaseView.
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
    target.vSumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'vSumPrice'", TextView.class);
    target.vChineseNum = Utils.findRequiredViewAsType(source, R.id.chinese_num, "field 'vChineseNum'", TextView.class);
    target.vFileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'vFileList'", SimpleRecyclerView.class);
    target.vCapitalAccountLayout = Utils.findRequiredViewAsType(source, R.id.capital_account_layout, "field 'vCapitalAccountLayout'", LinearLayout.class);
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", TextView.class);
    target.vAvailableFund = Utils.findRequiredViewAsType(source, R.id.available_fund, "field 'vAvailableFund'", AutoResizeTextView.class);
    target.vRefreshAssetProgressbar = Utils.findRequiredViewAsType(source, R.id.refresh_asset_progressbar, "field 'vRefreshAssetProgressbar'", ProgressBar.class);
    target.vBankAccountLayout = Utils.findRequiredViewAsType(source, R.id.bank_account_layout, "field 'vBankAccountLayout'", ConstraintLayout.class);
    target.vBankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'vBankCardNum'", Spinner.class);
    target.vBankCardChooseButton = Utils.findRequiredViewAsType(source, R.id.bank_card_choose_btn, "field 'vBankCardChooseButton'", TextView.class);
    // Found untyped first because the same view is both a field and a click target; castView then
    // checks that it is a Button and throws with the field name otherwise.
    view = Utils.findRequiredView(source, R.id.place_order_button, "field 'vPlaceOrderButton' and method 'onViewClicked'");
    target.vPlaceOrderButton = Utils.castView(view, R.id.place_order_button, "field 'vPlaceOrderButton'", Button.class);
    view_place_order_button = view;
    // Debounced, so a fast second tap on place order is not delivered right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share onViewClicked, which must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The fields hold the stubs themselves; once a stub is inflated it leaves the layout, and the
    // field still points at the stub, not at the inflated view.
    target.vViewstubSuitResult = Utils.findRequiredViewAsType(source, R.id.viewstub__suit_result, "field 'vViewstubSuitResult'", ViewStub.class);
    target.vViewstubSuitNotFinish = Utils.findRequiredViewAsType(source, R.id.viewstub__suit_not_finish, "field 'vViewstubSuitNotFinish'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.refresh_asset_button, "method 'onViewClicked'");
    view_refresh_asset_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_charge, "method 'onViewClicked'");
    view_account_charge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCartPlaceorderActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding counts as cleared even if the clearing below
    // fails partway.
    this.target = null;

    target.vToolbarBack = null;
    target.vToolbarTitle = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vRefreshLayout = null;
    target.vList = null;
    target.vSumPrice = null;
    target.vChineseNum = null;
    target.vFileList = null;
    target.vCapitalAccountLayout = null;
    target.vCapitalAccount = null;
    target.vAvailableFund = null;
    target.vRefreshAssetProgressbar = null;
    target.vBankAccountLayout = null;
    target.vBankCardNum = null;
    target.vBankCardChooseButton = null;
    target.vPlaceOrderButton = null;
    target.vViewstubSuitResult = null;
    target.vViewstubSuitNotFinish = null;

    // Listeners are removed last; each one captures target, so leaving them set would keep the
    // activity reachable from these views.
    view_place_order_button.setOnClickListener(null);
    view_place_order_button = null;
    view_refresh_asset_button.setOnClickListener(null);
    view_refresh_asset_button = null;
    view_account_charge.setOnClickListener(null);
    view_account_charge = null;
  }
}
