/*
 * Connects StockGainTableActivity's annotated fields to the views found under a source view and
 * routes clicks on the five filter and sort controls to the activity's onClick. The constructor
 * looks up each view by id and keeps the clickable views, so that unbind can later detach their
 * listeners and clear every field. unbind may run only once.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockGainTableActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private StockGainTableActivity target;

  /**
   * Clickable views are held apart from the activity's fields so their listeners can still be
   * removed in unbind after those fields are cleared.
   */
  private View viewFilterReset;

  private View viewFilterOk;

  private View viewUpBtn;

  private View viewDownBtn;

  private View viewFilterButton;

  @UiThread
  public StockGainTableActivity_ViewBinding(StockGainTableActivity target) {
    // Binding against an activity searches its window's decor view, so the layout must already be
    // set, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockGainTableActivity_ViewBinding(final StockGainTableActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has a
    // different type, so the layout and the field types must stay in step.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'vFilterReset' and method 'onClick'");
    target.vFilterReset = Utils.castView(view, R.id.filter_reset, "field 'vFilterReset'", TextView.class);
    viewFilterReset = view;
    // Forwards the click to onClick and passes the clicked view, so onClick can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.up_btn, "field 'vUpBtn' and method 'onClick'");
    target.vUpBtn = Utils.castView(view, R.id.up_btn, "field 'vUpBtn'", RadioButton.class);
    viewUpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'vDownBtn' and method 'onClick'");
    target.vDownBtn = Utils.castView(view, R.id.down_btn, "field 'vDownBtn'", RadioButton.class);
    viewDownBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vDrawerTitle = Utils.findRequiredViewAsType(source, R.id.drawer_title, "field 'vDrawerTitle'", TextView.class);
    target.vGainTable = Utils.findRequiredViewAsType(source, R.id.gain_table, "field 'vGainTable'", RankTable.class);
    // The filter button has no field in the activity, only the click binding, so this view is held
    // here solely for unbind.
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
    StockGainTableActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vToolbar = null;
    target.vRefreshLayout = null;
    target.vFilterReset = null;
    target.vFilterOk = null;
    target.vDrawerView = null;
    target.vDrawerLayout = null;
    target.vUpBtn = null;
    target.vDownBtn = null;
    target.vDrawerTitle = null;
    target.vGainTable = null;

    // Uses the views held here to remove the listeners, so that these views no longer reach the
    // activity through onClick.
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
    viewFilterOk.setOnClickListener(null);
    viewFilterOk = null;
    viewUpBtn.setOnClickListener(null);
    viewUpBtn = null;
    viewDownBtn.setOnClickListener(null);
    viewDownBtn = null;
    viewFilterButton.setOnClickListener(null);
    viewFilterButton = null;
  }
}
