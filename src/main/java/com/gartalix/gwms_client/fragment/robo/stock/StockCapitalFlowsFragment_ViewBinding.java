/*
 * Binds the five views of the fragment's layout to its fields and later clears them. The
 * constructor looks each view up by id in the given root view and casts it to the field's type.
 * unbind nulls every field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.BarChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockCapitalFlowsFragment_ViewBinding implements Unbinder {
  private StockCapitalFlowsFragment target;

  @UiThread
  public StockCapitalFlowsFragment_ViewBinding(StockCapitalFlowsFragment target, View source) {
    this.target = target;

    target.vLatestDayTitle = Utils.findRequiredViewAsType(source, R.id.latest_day_title, "field 'vLatestDayTitle'", TextView.class);
    target.vLatestDayChart = Utils.findRequiredViewAsType(source, R.id.latest_day_chart, "field 'vLatestDayChart'", BarChart.class);
    target.vCapitalFlowsTable = Utils.findRequiredViewAsType(source, R.id.capital_flows_table, "field 'vCapitalFlowsTable'", SimpleRecyclerView.class);
    target.vFiveDaysChart = Utils.findRequiredViewAsType(source, R.id.five_days_chart, "field 'vFiveDaysChart'", BarChart.class);
    target.vAmtText = Utils.findRequiredViewAsType(source, R.id.amt_text, "field 'vAmtText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCapitalFlowsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLatestDayTitle = null;
    target.vLatestDayChart = null;
    target.vCapitalFlowsTable = null;
    target.vFiveDaysChart = null;
    target.vAmtText = null;
  }
}
