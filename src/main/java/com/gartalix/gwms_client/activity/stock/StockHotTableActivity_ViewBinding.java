/*
 * Fills StockHotTableActivity's bound view fields and click handlers from a view tree, and undoes
 * both in unbind. Each field is found by id under source and cast to its declared type, with Utils
 * throwing if an id is absent or the view has another type. The three clickable views route to
 * target.onClick through DebouncingOnClickListener and are kept here so unbind can detach their
 * listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockHotTableActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StockHotTableActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View filterButtonView;

  private View filterResetView;

  private View filterOkView;

  @UiThread
  public StockHotTableActivity_ViewBinding(StockHotTableActivity target) {
    // The window's decor view is the root of the activity's whole view tree, so every bound id is
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockHotTableActivity_ViewBinding(final StockHotTableActivity target, View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    // filter_reset needs both a field and a click handler, so the view is found once, then cast
    // for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'vFilterReset' and method 'onClick'");
    target.vFilterReset = Utils.castView(view, R.id.filter_reset, "field 'vFilterReset'", TextView.class);
    filterResetView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_ok, "field 'vFilterOk' and method 'onClick'");
    target.vFilterOk = Utils.castView(view, R.id.filter_ok, "field 'vFilterOk'", TextView.class);
    filterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'vDrawerView'", RelativeLayout.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.vMixBtn = Utils.findRequiredViewAsType(source, R.id.mix_btn, "field 'vMixBtn'", RadioButton.class);
    target.vWordBtn = Utils.findRequiredViewAsType(source, R.id.word_btn, "field 'vWordBtn'", RadioButton.class);
    target.vNumBtn = Utils.findRequiredViewAsType(source, R.id.num_btn, "field 'vNumBtn'", RadioButton.class);
    target.vRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'vRadioGroup'", RadioGroup.class);
    target.vDrawerTitle = Utils.findRequiredViewAsType(source, R.id.drawer_title, "field 'vDrawerTitle'", TextView.class);
    target.vHotTable = Utils.findRequiredViewAsType(source, R.id.hot_table, "field 'vHotTable'", RankTable.class);
    // filter_button has a click handler but no field, so only the view is kept here.
    view = Utils.findRequiredView(source, R.id.filter_button, "method 'onClick'");
    filterButtonView = view;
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
    StockHotTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind fails at the check above.
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vToolbar = null;
    target.vRefreshLayout = null;
    target.vFilterReset = null;
    target.vFilterOk = null;
    target.vDrawerView = null;
    target.vDrawerLayout = null;
    target.vMixBtn = null;
    target.vWordBtn = null;
    target.vNumBtn = null;
    target.vRadioGroup = null;
    target.vDrawerTitle = null;
    target.vHotTable = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // activity.
    filterResetView.setOnClickListener(null);
    filterResetView = null;
    filterOkView.setOnClickListener(null);
    filterOkView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
