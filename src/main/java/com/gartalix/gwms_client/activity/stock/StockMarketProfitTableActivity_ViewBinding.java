/*
 * Connects the activity's view fields and its click handler to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required id under the root view and casts it to
 * the field's type. For filter reset, filter OK and the filter button it installs a debouncing
 * listener that forwards to the activity's onClick. The clicked views are also kept here so unbind
 * can detach their listeners after the activity's fields are nulled. The filter button has no
 * activity field, so this binding holds its only reference. unbind may be called only once; a
 * second call throws.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockMarketProfitTableActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StockMarketProfitTableActivity target;

  private View viewFilterOk;

  private View viewFilterReset;

  private View viewFilterButton;

  @UiThread
  public StockMarketProfitTableActivity_ViewBinding(StockMarketProfitTableActivity target) {
    // Binding against an activity uses its window's decor view as the search root, so every id in
    // its content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockMarketProfitTableActivity_ViewBinding(final StockMarketProfitTableActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field, if the layout lacks the id or the view
    // has another type.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'vFilterReset' and method 'onClick'");
    target.vFilterReset = Utils.castView(view, R.id.filter_reset, "field 'vFilterReset'", TextView.class);
    viewFilterReset = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_ok, "field 'vFilterOk' and method 'onClick'");
    target.vFilterOk = Utils.castView(view, R.id.filter_ok, "field 'vFilterOk'", TextView.class);
    viewFilterOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'vDrawerView'", RelativeLayout.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.vDrawerTitle = Utils.findRequiredViewAsType(source, R.id.drawer_title, "field 'vDrawerTitle'", TextView.class);
    target.vProfitTable = Utils.findRequiredViewAsType(source, R.id.profit_table, "field 'vProfitTable'", RankTable.class);
    // The filter button is bound only for its click; nothing is assigned to the activity for it.
    view = Utils.findRequiredView(source, R.id.filter_button, "method 'onClick'");
    viewFilterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockMarketProfitTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vToolbar = null;
    target.vRefreshLayout = null;
    target.vFilterReset = null;
    target.vFilterOk = null;
    target.vDrawerView = null;
    target.vDrawerLayout = null;
    target.vDrawerTitle = null;
    target.vProfitTable = null;

    // The listeners are removed from the saved views because each one reaches the activity through
    // target.
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
    viewFilterOk.setOnClickListener(null);
    viewFilterOk = null;
    viewFilterButton.setOnClickListener(null);
    viewFilterButton = null;
  }
}
