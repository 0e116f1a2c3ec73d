/*
 * Binds the fragment's six view fields by id from the inflated layout and routes taps on the more
 * icon to the fragment's onViewClicked. unbind reverses both steps, nulls the fields, detaches the
 * listener, and throws if called a second time.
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

public class StockMarketInsightErrorInfoFragment_ViewBinding implements Unbinder {
  private StockMarketInsightErrorInfoFragment target;

  private View imgMoreView;

  @UiThread
  public StockMarketInsightErrorInfoFragment_ViewBinding(final StockMarketInsightErrorInfoFragment target,
      View source) {
    this.target = target;

    target.vBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'vBarChart'", BarChart.class);
    target.vTableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'vTableName'", TextView.class);
    View view;
    // The icon is looked up once and used for the field and the listener. It is also kept so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'vImgMore' and method 'onViewClicked'");
    target.vImgMore = Utils.castView(view, R.id.img_more, "field 'vImgMore'", ImageView.class);
    imgMoreView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens the table screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vErrorList = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'vErrorList'",
        SimpleRecyclerView.class);
    target.vUpNote = Utils.findRequiredViewAsType(source, R.id.up_note, "field 'vUpNote'", AppCompatTextView.class);
    target.vDownNote = Utils.findRequiredViewAsType(source, R.id.down_note, "field 'vDownNote'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketInsightErrorInfoFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBarChart = null;
    target.vTableName = null;
    target.vImgMore = null;
    target.vErrorList = null;
    target.vUpNote = null;
    target.vDownNote = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
