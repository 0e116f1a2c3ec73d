/*
 * Binds the views of RoboOrderAssetAdustmentActivity and the confirm button's click handler, and
 * undoes both. The constructor finds each id under the source view, checks its class and assigns
 * it to the target field. The confirm button is also kept in confirmButtonView so unbind can
 * detach its listener. unbind nulls every bound field, removes that listener, and throws if called
 * a second time.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class RoboOrderAssetAdustmentActivity_ViewBinding implements Unbinder {
  private RoboOrderAssetAdustmentActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after the target
   * fields are nulled.
   */
  private View confirmButtonView;

  @UiThread
  public RoboOrderAssetAdustmentActivity_ViewBinding(RoboOrderAssetAdustmentActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboOrderAssetAdustmentActivity_ViewBinding(final RoboOrderAssetAdustmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if an id is missing or the view has another class, so a layout lacking
    // any of these ids fails here rather than later in setupSeekBars.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vValueCash = Utils.findRequiredViewAsType(source, R.id.value_cash, "field 'vValueCash'", TextView.class);
    target.vSeekbarCash = Utils.findRequiredViewAsType(source, R.id.seekbar_cash, "field 'vSeekbarCash'", SeekBar.class);
    target.vValueEquity = Utils.findRequiredViewAsType(source, R.id.value_equity, "field 'vValueEquity'", TextView.class);
    target.vSeekbarEquity = Utils.findRequiredViewAsType(source, R.id.seekbar_equity, "field 'vSeekbarEquity'", SeekBar.class);
    target.vValueFi = Utils.findRequiredViewAsType(source, R.id.value_fi, "field 'vValueFi'", TextView.class);
    target.vSeekbarFi = Utils.findRequiredViewAsType(source, R.id.seekbar_fi, "field 'vSeekbarFi'", SeekBar.class);
    target.vValueAlternativeve = Utils.findRequiredViewAsType(source, R.id.value_alternativeve, "field 'vValueAlternativeve'", TextView.class);
    target.vSeekbarAlternativeve = Utils.findRequiredViewAsType(source, R.id.seekbar_alternativeve, "field 'vSeekbarAlternativeve'", SeekBar.class);
    target.vValueOverseas = Utils.findRequiredViewAsType(source, R.id.value_overseas, "field 'vValueOverseas'", TextView.class);
    target.vSeekbarOverseas = Utils.findRequiredViewAsType(source, R.id.seekbar_overseas, "field 'vSeekbarOverseas'", SeekBar.class);
    target.vValueCommodity = Utils.findRequiredViewAsType(source, R.id.value_commodity, "field 'vValueCommodity'", TextView.class);
    target.vSeekbarCommodity = Utils.findRequiredViewAsType(source, R.id.seekbar_commodity, "field 'vSeekbarCommodity'", SeekBar.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // wiring; the typed cast follows.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'vConfirmButton' and method 'onViewClicked'");
    target.vConfirmButton = Utils.castView(view, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this listener can capture it.
        target.onViewClicked();
      }
    });
    target.vSeekbarHk = Utils.findRequiredViewAsType(source, R.id.seekbar_hk, "field 'vSeekbarHk'", SeekBar.class);
    target.vValueHk = Utils.findRequiredViewAsType(source, R.id.value_hk, "field 'vValueHk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboOrderAssetAdustmentActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vValueCash = null;
    target.vSeekbarCash = null;
    target.vValueEquity = null;
    target.vSeekbarEquity = null;
    target.vValueFi = null;
    target.vSeekbarFi = null;
    target.vValueAlternativeve = null;
    target.vSeekbarAlternativeve = null;
    target.vValueOverseas = null;
    target.vSeekbarOverseas = null;
    target.vValueCommodity = null;
    target.vSeekbarCommodity = null;
    target.vConfirmButton = null;
    target.vSeekbarHk = null;
    target.vValueHk = null;

    // Removes the listener so the button no longer holds a reference that reaches the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
