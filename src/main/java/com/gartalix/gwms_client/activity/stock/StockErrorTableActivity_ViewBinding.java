/*
 * Connects StockErrorTableActivity's annotated view fields and its onClick method to the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id under the source
 * view, checks its type and stores it in the activity. The filter reset, OK and filter button
 * views also get debounced listeners that forward to onClick. unbind nulls every field and
 * listener and can run only once.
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

public class StockErrorTableActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the already-unbound marker as well.
   */
  private StockErrorTableActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View viewFilterReset;
  private View viewFilterOk;
  private View viewFilterButton;

  @UiThread
  public StockErrorTableActivity_ViewBinding(StockErrorTableActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockErrorTableActivity_ViewBinding(final StockErrorTableActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, naming the field
    // in its message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'vFilterReset' and method 'onClick'");
    target.vFilterReset = Utils.castView(view, R.id.filter_reset, "field 'vFilterReset'", TextView.class);
    viewFilterReset = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_ok, "field 'vFilterOk' and method 'onClick'");
    target.vFilterOk = Utils.castView(view, R.id.filter_ok, "field 'vFilterOk'", TextView.class);
    viewFilterOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'vDrawerView'", RelativeLayout.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.vUpBtn = Utils.findRequiredViewAsType(source, R.id.up_btn, "field 'vUpBtn'", RadioButton.class);
    target.vDownBtn = Utils.findRequiredViewAsType(source, R.id.down_btn, "field 'vDownBtn'", RadioButton.class);
    target.vNewHighBtn = Utils.findRequiredViewAsType(source, R.id.new_high_btn, "field 'vNewHighBtn'", RadioButton.class);
    target.vNewLowBtn = Utils.findRequiredViewAsType(source, R.id.new_low_btn, "field 'vNewLowBtn'", RadioButton.class);
    target.vRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'vRadioGroup'", RadioGroup.class);
    target.vRadioGroupSecond = Utils.findRequiredViewAsType(source, R.id.radio_group_second, "field 'vRadioGroupSecond'", RadioGroup.class);
    target.vDrawerTitle = Utils.findRequiredViewAsType(source, R.id.drawer_title, "field 'vDrawerTitle'", TextView.class);
    target.vErrorTable = Utils.findRequiredViewAsType(source, R.id.error_table, "field 'vErrorTable'", RankTable.class);
    // filter_button binds only the method, so the view is kept here but never assigned to an
    // activity field.
    view = Utils.findRequiredView(source, R.id.filter_button, "method 'onClick'");
    viewFilterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockErrorTableActivity target = this.target;
    // A second unbind throws instead of passing silently.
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
    target.vNewHighBtn = null;
    target.vNewLowBtn = null;
    target.vRadioGroup = null;
    target.vRadioGroupSecond = null;
    target.vDrawerTitle = null;
    target.vErrorTable = null;

    // Detaching the listeners releases the references to the activity that they captured.
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
    viewFilterOk.setOnClickListener(null);
    viewFilterOk = null;
    viewFilterButton.setOnClickListener(null);
    viewFilterButton = null;
  }
}
