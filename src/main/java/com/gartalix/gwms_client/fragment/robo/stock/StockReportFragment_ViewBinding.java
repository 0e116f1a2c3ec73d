/*
 * Binds and clears StockReportFragment's two views. The constructor finds the report list and the
 * empty-state text in the source view by id and assigns them to the fragment's fields. unbind sets
 * both fields back to null.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class StockReportFragment_ViewBinding implements Unbinder {
  private StockReportFragment target;

  @UiThread
  public StockReportFragment_ViewBinding(StockReportFragment target, View source) {
    this.target = target;

    target.reportSimpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportSimpleRecyclerView, "field 'reportSimpleRecyclerView'", SimpleRecyclerView.class);
    target.nullDataTextView = Utils.findRequiredViewAsType(source, R.id.nullDataTextView, "field 'nullDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockReportFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportSimpleRecyclerView = null;
    target.nullDataTextView = null;
  }
}
