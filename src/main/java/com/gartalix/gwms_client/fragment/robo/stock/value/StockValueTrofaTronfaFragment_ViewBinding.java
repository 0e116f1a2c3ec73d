/*
 * Assigns the two title and two chart views of StockValueTrofaTronfaFragment by id when
 * constructed, and sets them back to null on unbind, which may run only once.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.StockDiagnoseInfoView;
import com.github.mikephil.charting.charts.BarChart;

public class StockValueTrofaTronfaFragment_ViewBinding implements Unbinder {
  private StockValueTrofaTronfaFragment target;

  @UiThread
  public StockValueTrofaTronfaFragment_ViewBinding(StockValueTrofaTronfaFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the view is missing or has another type.
    target.vTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'vTitle1'", StockDiagnoseInfoView.class);
    target.vChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'vChart1'", BarChart.class);
    target.vTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'vTitle2'", StockDiagnoseInfoView.class);
    target.vChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'vChart2'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockValueTrofaTronfaFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle1 = null;
    target.vChart1 = null;
    target.vTitle2 = null;
    target.vChart2 = null;
  }
}
