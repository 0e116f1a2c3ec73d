/*
 * Assigns the chart, range seek bar, two date labels and chart layout of a
 * PositionLineChartFragment's view to its fields, and unbind sets them back to null. No listeners
 * are attached here, because the fragment sets up its own chart and seek bar listeners. unbind
 * therefore only clears fields, and a second call throws.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RangeSeekBar;
import com.github.mikephil.charting.charts.LineChart;

public class PositionLineChartFragment_ViewBinding implements Unbinder {
  private PositionLineChartFragment target;

  @UiThread
  public PositionLineChartFragment_ViewBinding(PositionLineChartFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view has
    // another type, so binding stops at the first one that is absent.
    target.vRoboAccountChart = Utils.findRequiredViewAsType(source, R.id.robo_account_chart, "field 'vRoboAccountChart'", LineChart.class);
    target.vRoboChartSeekbar = Utils.findRequiredViewAsType(source, R.id.robo_chart_seekbar, "field 'vRoboChartSeekbar'", RangeSeekBar.class);
    target.vRoboDateMin = Utils.findRequiredViewAsType(source, R.id.robo_date_min, "field 'vRoboDateMin'", TextView.class);
    target.vRoboDateMax = Utils.findRequiredViewAsType(source, R.id.robo_date_max, "field 'vRoboDateMax'", TextView.class);
    target.vRoboChartLayout = Utils.findRequiredViewAsType(source, R.id.robo_chart_layout, "field 'vRoboChartLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionLineChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind fails the null check above and throws
    // instead of clearing the fields again.
    this.target = null;

    target.vRoboAccountChart = null;
    target.vRoboChartSeekbar = null;
    target.vRoboDateMin = null;
    target.vRoboDateMax = null;
    target.vRoboChartLayout = null;
  }
}
