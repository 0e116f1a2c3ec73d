/*
 * Binds IncomeDocumentListActivity's view fields and click handlers by view id, in the shape
 * ButterKnife generates. The constructor fills every field from the source view and wires four
 * views to the screen's single onClick, and unbind clears all of them. A missing view, or one of
 * the wrong class, throws during binding, and the message names the field or method. The screen
 * must keep this Unbinder and call unbind once, when its views go away.
 */
package com.gartalix.gwms_client.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.jaychang.srv.SimpleRecyclerView;
import com.youth.banner.Banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

/**
 * Binds the income document area's views and routes the toolbar back and the three section buttons to onClick.
 */
public class IncomeDocumentListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private IncomeDocumentListActivity target;

  /**
   * Kept only so unbind can remove the listeners it set; the toolbar back view has no field on the
   * screen.
   */
  private View view_toolbar_back;
  private View view_float_income_btn;
  private View view_fix_income_btn;
  private View view_invest_strategy_btn;

  @UiThread
  public IncomeDocumentListActivity_ViewBinding(IncomeDocumentListActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDocumentListActivity_ViewBinding(final IncomeDocumentListActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn.
    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view is of another class; the first failure stops binding and leaves later fields
    // unset.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'vScrollView'", NestedScrollView.class);
    target.vBannerBackground = Utils.findRequiredViewAsType(source, R.id.banner_background, "field 'vBannerBackground'", SimpleDraweeView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
    target.vIdCalendar = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'vIdCalendar'", SimpleDraweeView.class);
    target.vButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'vButtonLayout'", LinearLayout.class);
    target.vFloatIncomeBtn = Utils.findRequiredViewAsType(source, R.id.float_income_btn, "field 'vFloatIncomeBtn'", LinearLayout.class);
    target.vFixIncomeBtn = Utils.findRequiredViewAsType(source, R.id.fix_income_btn, "field 'vFixIncomeBtn'", LinearLayout.class);
    target.vInvestStrategyBtn = Utils.findRequiredViewAsType(source, R.id.invest_strategy_btn, "field 'vInvestStrategyBtn'", LinearLayout.class);
    target.vFloatIncomeTitle = Utils.findRequiredViewAsType(source, R.id.float_income_title, "field 'vFloatIncomeTitle'", TextView.class);
    target.vFloatIncomeStockList = Utils.findRequiredViewAsType(source, R.id.float_income_stock_list, "field 'vFloatIncomeStockList'", SimpleRecyclerView.class);
    target.vStockTitle = Utils.findRequiredViewAsType(source, R.id.stock_title, "field 'vStockTitle'", TextView.class);
    target.vFloatIncomeStockDivider = Utils.findRequiredViewAsType(source, R.id.float_income_stock_divider, "field 'vFloatIncomeStockDivider'", View.class);
    target.vFloatIncomeCommodityList = Utils.findRequiredViewAsType(source, R.id.float_income_commodity_list, "field 'vFloatIncomeCommodityList'", SimpleRecyclerView.class);
    target.vCommodityTitle = Utils.findRequiredViewAsType(source, R.id.commodity_title, "field 'vCommodityTitle'", TextView.class);
    target.vFloatIncomeCommodityDivider = Utils.findRequiredViewAsType(source, R.id.float_income_commodity_divider, "field 'vFloatIncomeCommodityDivider'", View.class);
    target.vFloatIncomeOtherList = Utils.findRequiredViewAsType(source, R.id.float_income_other_list, "field 'vFloatIncomeOtherList'", SimpleRecyclerView.class);
    target.vOtherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'vOtherTitle'", TextView.class);
    target.vFloatIncomeOtherDivider = Utils.findRequiredViewAsType(source, R.id.float_income_other_divider, "field 'vFloatIncomeOtherDivider'", View.class);
    target.vFloatIncomeDivider = Utils.findRequiredViewAsType(source, R.id.float_income_divider, "field 'vFloatIncomeDivider'", View.class);
    target.vFixIncomeTitle = Utils.findRequiredViewAsType(source, R.id.fix_income_title, "field 'vFixIncomeTitle'", TextView.class);
    target.vFixIncomeList = Utils.findRequiredViewAsType(source, R.id.fix_income_list, "field 'vFixIncomeList'", SimpleRecyclerView.class);
    target.vFixIncomeDivider = Utils.findRequiredViewAsType(source, R.id.fix_income_divider, "field 'vFixIncomeDivider'", View.class);
    target.vInvestStrategyTitle = Utils.findRequiredViewAsType(source, R.id.invest_strategy_title, "field 'vInvestStrategyTitle'", TextView.class);
    target.vInvestStrategyList = Utils.findRequiredViewAsType(source, R.id.invest_strategy_list, "field 'vInvestStrategyList'", SimpleRecyclerView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    // toolbar_back is bound for clicks only. BaseActivity.initBaseView also sets a listener on
    // this id, so whichever runs later decides what the back button does.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view_toolbar_back = view;
    // DebouncingOnClickListener ignores a quick second tap, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onClick, which receives the clicked view and has to tell them apart
        // by its id.
        target.onClick(p0);
      }
    });
    // The float income, fix income and invest strategy buttons follow the same pattern; they are
    // also bound as fields above, so each is looked up twice.
    view = Utils.findRequiredView(source, R.id.float_income_btn, "method 'onClick'");
    view_float_income_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_income_btn, "method 'onClick'");
    view_fix_income_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invest_strategy_btn, "method 'onClick'");
    view_invest_strategy_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant for the screen's teardown; after it, every v field of the screen reads null.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncomeDocumentListActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    target.vToolbarTitle = null;
    target.vScrollView = null;
    target.vBannerBackground = null;
    target.vBanner = null;
    target.vIdCalendar = null;
    target.vButtonLayout = null;
    target.vFloatIncomeBtn = null;
    target.vFixIncomeBtn = null;
    target.vInvestStrategyBtn = null;
    target.vFloatIncomeTitle = null;
    target.vFloatIncomeStockList = null;
    target.vStockTitle = null;
    target.vFloatIncomeStockDivider = null;
    target.vFloatIncomeCommodityList = null;
    target.vCommodityTitle = null;
    target.vFloatIncomeCommodityDivider = null;
    target.vFloatIncomeOtherList = null;
    target.vOtherTitle = null;
    target.vFloatIncomeOtherDivider = null;
    target.vFloatIncomeDivider = null;
    target.vFixIncomeTitle = null;
    target.vFixIncomeList = null;
    target.vFixIncomeDivider = null;
    target.vInvestStrategyTitle = null;
    target.vInvestStrategyList = null;
    target.vToolbar = null;
    // Listeners are removed too, since each anonymous listener captures target and would keep it
    // reachable from the views.
    view_toolbar_back.setOnClickListener(null);
    view_toolbar_back = null;
    view_float_income_btn.setOnClickListener(null);
    view_float_income_btn = null;
    view_fix_income_btn.setOnClickListener(null);
    view_fix_income_btn = null;
    view_invest_strategy_btn.setOnClickListener(null);
    view_invest_strategy_btn = null;
  }
}
