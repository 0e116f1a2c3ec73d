/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and routes clicks
 * on the more icon to onViewClicked; unbind undoes all of this. Each lookup throws an exception
 * naming the field if its id is missing or has the wrong type, so the layout must contain all nine
 * ids.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.BarChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockMarketInsightGainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is cleared on unbind, which marks the binding as spent.
     */
    private StockMarketInsightGainFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View imgMoreView;

    @UiThread
    public StockMarketInsightGainFragment_ViewBinding(final StockMarketInsightGainFragment target, View source) {
        this.target = target;

        View view;
        target.vBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'vBarChart'", BarChart.class);
        target.vGainList = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'vGainList'", SimpleRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_more, "field 'vImgMore' and method 'onViewClicked'");
        target.vImgMore = Utils.castView(view, R.id.img_more, "field 'vImgMore'", ImageView.class);
        imgMoreView = view;
        // ButterKnife's debouncing listener, so rapid repeated taps reach onViewClicked only once
        // within a short window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vTableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'vTableName'", TextView.class);
        target.vGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'vGuideline'", Guideline.class);
        target.vPercentLayout = Utils.findRequiredViewAsType(source, R.id.percent_layout, "field 'vPercentLayout'", ConstraintLayout.class);
        target.vUpNote = Utils.findRequiredViewAsType(source, R.id.up_note, "field 'vUpNote'", AppCompatTextView.class);
        target.vDownNote = Utils.findRequiredViewAsType(source, R.id.down_note, "field 'vDownNote'", AppCompatTextView.class);
        target.vTableTitleLayout = Utils.findRequiredViewAsType(source, R.id.table_title_layout, "field 'vTableTitleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockMarketInsightGainFragment target = this.target;
        // A second call fails fast, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Null every bound field so the fragment holds no references to the old view hierarchy.
        target.vBarChart = null;
        target.vGainList = null;
        target.vImgMore = null;
        target.vTableName = null;
        target.vGuideline = null;
        target.vPercentLayout = null;
        target.vUpNote = null;
        target.vDownNote = null;
        target.vTableTitleLayout = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
