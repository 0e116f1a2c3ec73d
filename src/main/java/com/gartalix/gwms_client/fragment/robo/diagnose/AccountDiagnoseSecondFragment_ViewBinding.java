/*
 * Binds the views of an AccountDiagnoseSecondFragment layout to the fragment's fields and sends
 * clicks on its two buttons to the fragment's onViewClicked. The constructor fills the fields from
 * a source view and attaches debounced click listeners. unbind later sets those fields to null and
 * removes the listeners. It must be called once, after construction, and a second call throws.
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

public class AccountDiagnoseSecondFragment_ViewBinding implements Unbinder {
  private AccountDiagnoseSecondFragment target;

  /**
   * Kept so that unbind can still reach the view to remove its listener, because unbind sets
   * target.vNextButton to null before it gets there.
   */
  private View nextButtonView;

  private View redoButtonView;

  @UiThread
  public AccountDiagnoseSecondFragment_ViewBinding(final AccountDiagnoseSecondFragment target,
      View source) {
    this.target = target;

    // Reused for both buttons. Each button is first found as a plain View, so the same object can
    // be stored and given the listener, and is then cast to Button for the field.
    View view;
    target.vRiskType = Utils.findRequiredViewAsType(source, R.id.risk_type, "field 'vRiskType'", TextView.class);
    target.vTimeLimitPrefer = Utils.findRequiredViewAsType(source, R.id.time_limit_prefer, "field 'vTimeLimitPrefer'", TextView.class);
    target.vVarietyPrefer = Utils.findRequiredViewAsType(source, R.id.variety_prefer, "field 'vVarietyPrefer'", TextView.class);
    target.vExpectedRevenue = Utils.findRequiredViewAsType(source, R.id.expected_revenue, "field 'vExpectedRevenue'", TextView.class);
    // findRequiredView throws when source has no view with this id. The description string only
    // supplies the text of that error.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onViewClicked'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    nextButtonView = view;
    // Both buttons call the same onViewClicked, passing the clicked view.
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redo_button, "field 'vRedoButton' and method 'onViewClicked'");
    target.vRedoButton = Utils.castView(view, R.id.redo_button, "field 'vRedoButton'", Button.class);
    redoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDiagnoseSecondFragment target = this.target;
    // The target is read into a local and the field set to null first, so a repeated unbind throws
    // here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRiskType = null;
    target.vTimeLimitPrefer = null;
    target.vVarietyPrefer = null;
    target.vExpectedRevenue = null;
    target.vNextButton = null;
    target.vRedoButton = null;

    // Removing the listeners means the views stop holding the anonymous listeners, and through
    // them the fragment, once binding ends.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    redoButtonView.setOnClickListener(null);
    redoButtonView = null;
  }
}
