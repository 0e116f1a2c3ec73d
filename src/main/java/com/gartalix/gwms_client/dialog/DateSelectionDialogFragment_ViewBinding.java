/*
 * Connects a DateSelectionDialogFragment to its layout. It fills the title, range label, calendar,
 * cancel and ok fields from the inflated view, and sends cancel and ok clicks to the fragment's
 * one onClick. unbind may run only once; it clears all five fields and detaches both click
 * listeners. cancelView and okView are kept here because the fragment's own references are already
 * null at that point.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class DateSelectionDialogFragment_ViewBinding implements Unbinder {
  private DateSelectionDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public DateSelectionDialogFragment_ViewBinding(final DateSelectionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw during binding. The quoted
    // text names the field in that error.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vRange = Utils.findRequiredViewAsType(source, R.id.range, "field 'vRange'", TextView.class);
    target.vCaleandrView = Utils.findRequiredViewAsType(source, R.id.caleandr_view, "field 'vCaleandrView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onClick'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    cancelView = view;
    // Because both buttons reach the same onClick, that method tells them apart by id. The
    // debouncing wrapper ignores a click that arrives before the previous one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'vOk' and method 'onClick'");
    target.vOk = Utils.castView(view, R.id.ok, "field 'vOk'", TextView.class);
    okView = view;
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
    DateSelectionDialogFragment target = this.target;
    // Prevents a second unbind from detaching listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vRange = null;
    target.vCaleandrView = null;
    target.vCancel = null;
    target.vOk = null;

    // The saved views are used here because target.vCancel and target.vOk have just been nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
