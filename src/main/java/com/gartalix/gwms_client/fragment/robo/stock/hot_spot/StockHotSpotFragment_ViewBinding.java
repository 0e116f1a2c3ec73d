/*
 * Connects StockHotSpotFragment's view fields to the inflated layout by resource id, and clears
 * them again on unbind.
 */
package com.gartalix.gwms_client.fragment.robo.stock.hot_spot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.LineChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockHotSpotFragment_ViewBinding implements Unbinder {
  private StockHotSpotFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is of the wrong
   * type. So every listed view must exist in the layout.
   */
  @UiThread
  public StockHotSpotFragment_ViewBinding(StockHotSpotFragment target, View source) {
    this.target = target;

    target.vChartOfHot = Utils.findRequiredViewAsType(source, R.id.chart_of_hot, "field 'vChartOfHot'", LineChart.class);
    target.vHotInfoList = Utils.findRequiredViewAsType(source, R.id.hot_info_list, "field 'vHotInfoList'", SimpleRecyclerView.class);
    target.vHotRankList = Utils.findRequiredViewAsType(source, R.id.hot_rank_list, "field 'vHotRankList'", SimpleRecyclerView.class);
    target.vHotTopTab = Utils.findRequiredViewAsType(source, R.id.hot_top_tab, "field 'vHotTopTab'", TabLayout.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source,R.id.scoreTextView,"field 'scoreTextView'", TextView.class);
    target.scoreTitleTextView = Utils.findRequiredViewAsType(source,R.id.scoreTitleTextView,"field 'scoreTitleTextView'", TextView.class);
    target.noScoreTextView = Utils.findRequiredViewAsType(source,R.id.noScoreTextView,"field 'noScoreTextView'", TextView.class);

  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first call. The
   * fragment's view fields are nulled too, so it keeps no views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    StockHotSpotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vChartOfHot = null;
    target.vHotInfoList = null;
    target.vHotRankList = null;
    target.vHotTopTab = null;
    target.scoreTextView = null;
    target.scoreTitleTextView = null;
    target.noScoreTextView = null;
  }
}
