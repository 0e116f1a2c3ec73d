/*
 * Connects the fragment's annotated view fields to views in its layout, and later clears them. The
 * constructor looks up each field by its resource id in the given root view, checks the type, and
 * assigns it. unbind then sets every one of those fields back to null, and it may be called only
 * once per binding.
 */
package com.gartalix.gwms_client.fragment.robo.stock.main_force;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RankTable;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;

public class StockMainForceFragment_ViewBinding implements Unbinder {
  private StockMainForceFragment target;

  @UiThread
  public StockMainForceFragment_ViewBinding(StockMainForceFragment target, View source) {
    this.target = target;

    // Each type named here has to match the declared field type in the fragment, for example
    // BarChart for the two bar charts.
    target.vTitleOfFundFlow = Utils.findRequiredViewAsType(source, R.id.title_of_fund_flow, "field 'vTitleOfFundFlow'", TextView.class);
    target.vChartOfFundFlow = Utils.findRequiredViewAsType(source, R.id.chart_of_fund_flow, "field 'vChartOfFundFlow'", BarChart.class);
    target.vTitleOfMainForceFund = Utils.findRequiredViewAsType(source, R.id.title_of_main_force_fund, "field 'vTitleOfMainForceFund'", TextView.class);
    target.vChartOfMainForceFund = Utils.findRequiredViewAsType(source, R.id.chart_of_main_force_fund, "field 'vChartOfMainForceFund'", BarChart.class);
    target.vTitleOfStockHolderChart = Utils.findRequiredViewAsType(source, R.id.title_of_stock_holder_chart, "field 'vTitleOfStockHolderChart'", TextView.class);
    target.vChartOfStockHolder = Utils.findRequiredViewAsType(source, R.id.chart_of_stock_holder, "field 'vChartOfStockHolder'", CombinedChart.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
    target.noScoreTextView = Utils.findRequiredViewAsType(source, R.id.noScoreTextView, "field 'noScoreTextView'", TextView.class);
    target.scoreTitleTextView = Utils.findRequiredViewAsType(source, R.id.scoreTitleTextView, "field 'scoreTitleTextView'", TextView.class);
    target.stockHolderTable = Utils.findRequiredViewAsType(source, R.id.stockHolderTable, "field 'stockHolderTable'", RankTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the instance field be cleared before the views are
    // released.
    StockMainForceFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fragment's view references lets the views be freed while the fragment object
    // stays alive.
    target.vTitleOfFundFlow = null;
    target.vChartOfFundFlow = null;
    target.vTitleOfMainForceFund = null;
    target.vChartOfMainForceFund = null;
    target.vTitleOfStockHolderChart = null;
    target.vChartOfStockHolder = null;
    target.scoreTextView = null;
    target.noScoreTextView = null;
    target.scoreTitleTextView = null;
    target.stockHolderTable = null;
  }
}
