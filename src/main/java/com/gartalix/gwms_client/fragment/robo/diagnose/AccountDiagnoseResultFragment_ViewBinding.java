/*
 * Connects AccountDiagnoseResultFragment to its layout. The constructor looks up each bound view
 * in the source view, assigns it to the fragment's fields, and wires both buttons to onViewClicked
 * through debouncing click listeners. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.gartalix.gwms_client.fragment.robo.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.RoboWatchIndicatorView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class AccountDiagnoseResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private AccountDiagnoseResultFragment target;

  /**
   * Kept so unbind can remove the click listener; viewNextButton serves the same purpose for the
   * other button.
   */
  private View viewRedoButton;

  private View viewNextButton;

  @UiThread
  public AccountDiagnoseResultFragment_ViewBinding(final AccountDiagnoseResultFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has a different
    // type, and the quoted field name appears in the message.
    target.vScoreChart = Utils.findRequiredViewAsType(source, R.id.score_chart, "field 'vScoreChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.redo_button, "field 'vRedoButton' and method 'onViewClicked'");
    target.vRedoButton = Utils.castView(view, R.id.redo_button, "field 'vRedoButton'", TextView.class);
    viewRedoButton = view;
    // The debouncing listener drops clicks that arrive right after one already handled, so a quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onViewClicked'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'vBarChart'", BarChart.class);
    target.vScoreComment = Utils.findRequiredViewAsType(source, R.id.score_comment, "field 'vScoreComment'", TextView.class);
    target.vShortComment = Utils.findRequiredViewAsType(source, R.id.short_comment, "field 'vShortComment'", TextView.class);
    target.vLongComment = Utils.findRequiredViewAsType(source, R.id.long_comment, "field 'vLongComment'", TextView.class);
    target.vResultWatch = Utils.findRequiredViewAsType(source, R.id.result_watch, "field 'vResultWatch'", RoboWatchIndicatorView.class);
    target.vRedoNote = Utils.findRequiredViewAsType(source, R.id.redo_note, "field 'vRedoNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDiagnoseResultFragment target = this.target;
    // A second unbind call fails here instead of working on a binding that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vScoreChart = null;
    target.vRedoButton = null;
    target.vNextButton = null;
    target.vBarChart = null;
    target.vScoreComment = null;
    target.vShortComment = null;
    target.vLongComment = null;
    target.vResultWatch = null;
    target.vRedoNote = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    viewRedoButton.setOnClickListener(null);
    viewRedoButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
