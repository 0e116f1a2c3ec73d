/*
 * Connects AccountDiagnoseFirstFragment to its layout. The constructor looks up the chart, the
 * next button, the seven value labels and the seven seek bars by id, stores them in the fragment's
 * fields and routes next-button clicks to the fragment's onClick through a debouncing listener.
 * unbind reverses this exactly once, clearing every field and detaching the click listener.
 */
package com.gartalix.gwms_client.fragment.robo.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.charts.PieChart;

public class AccountDiagnoseFirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AccountDiagnoseFirstFragment target;

  /**
   * Kept so unbind can still reach the button after the fragment's own field has been cleared.
   */
  private View nextButtonView;

  @UiThread
  public AccountDiagnoseFirstFragment_ViewBinding(final AccountDiagnoseFirstFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout without one of these views fails at bind time, not later.
    target.vPercentChart = Utils.findRequiredViewAsType(source, R.id.percent_chart, "field 'vPercentChart'", PieChart.class);
    // Looked up once as a plain View so the same reference serves the field, the click listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores a click that arrives before handling of the previous click
    // has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vValueCash = Utils.findRequiredViewAsType(source, R.id.value_cash, "field 'vValueCash'", TextView.class);
    target.vValueEquity = Utils.findRequiredViewAsType(source, R.id.value_equity, "field 'vValueEquity'", TextView.class);
    target.vValueHk = Utils.findRequiredViewAsType(source, R.id.value_hk, "field 'vValueHk'", TextView.class);
    target.vValueFi = Utils.findRequiredViewAsType(source, R.id.value_fi, "field 'vValueFi'", TextView.class);
    target.vValueAlternativeve = Utils.findRequiredViewAsType(source, R.id.value_alternativeve, "field 'vValueAlternativeve'", TextView.class);
    target.vValueOverseas = Utils.findRequiredViewAsType(source, R.id.value_overseas, "field 'vValueOverseas'", TextView.class);
    target.vValueCommodity = Utils.findRequiredViewAsType(source, R.id.value_commodity, "field 'vValueCommodity'", TextView.class);
    target.vSeekbarCash = Utils.findRequiredViewAsType(source, R.id.seekbar_cash, "field 'vSeekbarCash'", SeekBar.class);
    target.vSeekbarEquity = Utils.findRequiredViewAsType(source, R.id.seekbar_equity, "field 'vSeekbarEquity'", SeekBar.class);
    target.vSeekbarHk = Utils.findRequiredViewAsType(source, R.id.seekbar_hk, "field 'vSeekbarHk'", SeekBar.class);
    target.vSeekbarFi = Utils.findRequiredViewAsType(source, R.id.seekbar_fi, "field 'vSeekbarFi'", SeekBar.class);
    target.vSeekbarAlternativeve = Utils.findRequiredViewAsType(source, R.id.seekbar_alternativeve, "field 'vSeekbarAlternativeve'", SeekBar.class);
    target.vSeekbarOverseas = Utils.findRequiredViewAsType(source, R.id.seekbar_overseas, "field 'vSeekbarOverseas'", SeekBar.class);
    target.vSeekbarCommodity = Utils.findRequiredViewAsType(source, R.id.seekbar_commodity, "field 'vSeekbarCommodity'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDiagnoseFirstFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of this layout.
    target.vPercentChart = null;
    target.vNextButton = null;
    target.vValueCash = null;
    target.vValueEquity = null;
    target.vValueHk = null;
    target.vValueFi = null;
    target.vValueAlternativeve = null;
    target.vValueOverseas = null;
    target.vValueCommodity = null;
    target.vSeekbarCash = null;
    target.vSeekbarEquity = null;
    target.vSeekbarHk = null;
    target.vSeekbarFi = null;
    target.vSeekbarAlternativeve = null;
    target.vSeekbarOverseas = null;
    target.vSeekbarCommodity = null;

    // Removing the listener stops the button from calling back into the fragment after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
