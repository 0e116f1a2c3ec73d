/*
 * Connects the fragment's five view fields to the views with matching ids in the inflated layout
 * when it is constructed. unbind nulls the same five fields so the fragment no longer refers to
 * the views. findRequiredViewAsType is used for each field, so each view must exist with the
 * expected type.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockCostAnalyseFragment_ViewBinding implements Unbinder {
  private StockCostAnalyseFragment target;

  @UiThread
  public StockCostAnalyseFragment_ViewBinding(StockCostAnalyseFragment target, View source) {
    this.target = target;

    target.vCostChart = Utils.findRequiredViewAsType(source, R.id.cost_chart, "field 'vCostChart'", HorizontalBarChart.class);
    target.vCostTable = Utils.findRequiredViewAsType(source, R.id.cost_table, "field 'vCostTable'", SimpleRecyclerView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'vDate'", TextView.class);
    target.vAvgAmt = Utils.findRequiredViewAsType(source, R.id.avg_amt, "field 'vAvgAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCostAnalyseFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCostChart = null;
    target.vCostTable = null;
    target.vTitle = null;
    target.vDate = null;
    target.vAvgAmt = null;
  }
}
