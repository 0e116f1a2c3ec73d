/*
 * Connects the PE/PB fragment to its layout. The constructor looks up two titles, two bar charts
 * and three score TextViews by id and writes them into the fragment's package-visible fields.
 * unbind sets all seven back to null and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.github.mikephil.charting.charts.BarChart;

public class StockValuePePbFragment_ViewBinding implements Unbinder {
  private StockValuePePbFragment target;

  @UiThread
  public StockValuePePbFragment_ViewBinding(StockValuePePbFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail, so the
    // fragment's layout must hold all seven ids with these view types.
    target.vTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'vTitle1'", StockDiagnoseInfoView.class);
    target.vChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'vChart1'", BarChart.class);
    target.vTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'vTitle2'", StockDiagnoseInfoView.class);
    target.vChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'vChart2'", BarChart.class);
    // The three TextViews are used by initCharts and the score listener, which set their text and
    // visibility.
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
    target.noScoreTextView = Utils.findRequiredViewAsType(source, R.id.noScoreTextView, "field 'noScoreTextView'", TextView.class);
    target.scoreTitleTextView = Utils.findRequiredViewAsType(source, R.id.scoreTitleTextView, "field 'scoreTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first, so the fields can still be cleared after the binding has
    // dropped its reference.
    StockValuePePbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so none of the seven views stays
    // reachable through the fragment after unbind.
    target.vTitle1 = null;
    target.vChart1 = null;
    target.vTitle2 = null;
    target.vChart2 = null;
    target.scoreTextView = null;
    target.noScoreTextView = null;
    target.scoreTitleTextView = null;
  }
}
