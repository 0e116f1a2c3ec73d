/*
 * Binds the fragment's eight view fields to views found by id in the inflated layout, and routes
 * img_more taps through a debouncing listener to onViewClicked. The findRequired calls fail when a
 * view is missing or of the wrong type, naming the field in the message. unbind reverses this by
 * clearing every field and the click listener, and it can run only once.
 */
package com.gartalix.gwms_client.fragment.robo.stock.market_insight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.BarChart;
import com.jaychang.srv.SimpleRecyclerView;

public class StockMarketInsightHotFragment_ViewBinding implements Unbinder {
  private StockMarketInsightHotFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewImgMore;

  @UiThread
  public StockMarketInsightHotFragment_ViewBinding(final StockMarketInsightHotFragment target,
      View source) {
    this.target = target;

    View view;
    target.vHotChart = Utils.findRequiredViewAsType(source, R.id.first_chart, "field 'vHotChart'", BarChart.class);
    target.vTableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'vTableName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'vImgMore' and method 'onViewClicked'");
    target.vImgMore = Utils.castView(view, R.id.img_more, "field 'vImgMore'", ImageView.class);
    viewImgMore = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vHotList = Utils.findRequiredViewAsType(source, R.id.hot_list, "field 'vHotList'", SimpleRecyclerView.class);
    target.vHotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'vHotTitle'", TextView.class);
    target.vFirstHotText = Utils.findRequiredViewAsType(source, R.id.first_hot_text, "field 'vFirstHotText'", TextView.class);
    target.vSecondHotText = Utils.findRequiredViewAsType(source, R.id.second_hot_text, "field 'vSecondHotText'", TextView.class);
    target.vThirdHotText = Utils.findRequiredViewAsType(source, R.id.third_hot_text, "field 'vThirdHotText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketInsightHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.vHotChart = null;
    target.vTableName = null;
    target.vImgMore = null;
    target.vHotList = null;
    target.vHotTitle = null;
    target.vFirstHotText = null;
    target.vSecondHotText = null;
    target.vThirdHotText = null;

    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
