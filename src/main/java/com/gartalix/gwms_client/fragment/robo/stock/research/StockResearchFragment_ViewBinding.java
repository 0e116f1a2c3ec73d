/*
 * Binds StockResearchFragment's view fields with ButterKnife. The constructor looks up each id in
 * the given root view and stores the view in the matching package-private field of the fragment,
 * and unbind clears those fields again. The seven ids match the fragment's seven @BindView fields
 * one for one.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.LineChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockResearchFragment_ViewBinding implements Unbinder {
    private StockResearchFragment target;

    @UiThread
    public StockResearchFragment_ViewBinding(StockResearchFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type. A layout that drops any of these ids therefore breaks binding.
        target.vChartOfHot = Utils.findRequiredViewAsType(source, R.id.chart_of_hot, "field 'vChartOfHot'", LineChart.class);
        target.vStandpointNameGrid = Utils.findRequiredViewAsType(source, R.id.standpoint_name_grid, "field 'vStandpointNameGrid'", SimpleRecyclerView.class);
        target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
        target.scoreTitleTextView = Utils.findRequiredViewAsType(source, R.id.scoreTitleTextView, "field 'scoreTitleTextView'", TextView.class);
        target.noScoreTextView = Utils.findRequiredViewAsType(source, R.id.noScoreTextView, "field 'noScoreTextView'", TextView.class);
        target.vReportTable = Utils.findRequiredViewAsType(source, R.id.report_table, "field 'vReportTable'", SimpleRecyclerView.class);
        target.vTimepoint = Utils.findRequiredViewAsType(source, R.id.timepoint, "field 'vTimepoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockResearchFragment target = this.target;
        // A second unbind throws, because the first one nulled target. Clearing the fields stops
        // the fragment from holding its views after release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vChartOfHot = null;
        target.vStandpointNameGrid = null;
        target.scoreTextView = null;
        target.scoreTitleTextView = null;
        target.noScoreTextView = null;
        target.vReportTable = null;
        target.vTimepoint = null;
    }
}
