/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout, and
 * clears them again on unbind. The constructor looks up each id in source, casts it to the field
 * type, and wires the more icon to onViewClicked through a debouncing listener. unbind nulls every
 * field and detaches that listener.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.BarChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockMarketInsightProfitFragment_ViewBinding implements Unbinder {
  private StockMarketInsightProfitFragment target;

  /**
   * The more icon is kept here as well so unbind can remove its click listener after the target is
   * gone.
   */
  private View viewImgMore;

  @UiThread
  public StockMarketInsightProfitFragment_ViewBinding(final StockMarketInsightProfitFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the text names the
    // field in that error.
    target.vBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'vBarChart'", BarChart.class);
    target.vTableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'vTableName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'vImgMore' and method 'onViewClicked'");
    target.vImgMore = Utils.castView(view, R.id.img_more, "field 'vImgMore'", ImageView.class);
    viewImgMore = view;
    // The debouncing listener ignores a second click that comes before the first one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vErrorList = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'vErrorList'", SimpleRecyclerView.class);
    target.vUpNote = Utils.findRequiredViewAsType(source, R.id.up_note, "field 'vUpNote'", AppCompatTextView.class);
    target.vDownNote = Utils.findRequiredViewAsType(source, R.id.down_note, "field 'vDownNote'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketInsightProfitFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBarChart = null;
    target.vTableName = null;
    target.vImgMore = null;
    target.vErrorList = null;
    target.vUpNote = null;
    target.vDownNote = null;

    // Removing the listener drops its reference to the fragment.
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
