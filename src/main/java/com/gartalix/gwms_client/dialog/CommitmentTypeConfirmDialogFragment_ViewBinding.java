/*
 * Connects a CommitmentTypeConfirmDialogFragment to its inflated layout. The constructor looks up
 * five views by id, stores them in the fragment's fields and sends clicks on the cancel and ok
 * views to the fragment's single onClick. unbind reverses this and may succeed only once per
 * binding. cancelView and okView keep their own references so the click listeners can still be
 * detached after the fragment's fields are cleared.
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
import com.jaychang.srv.SimpleRecyclerView;

public class CommitmentTypeConfirmDialogFragment_ViewBinding implements Unbinder {
  private CommitmentTypeConfirmDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public CommitmentTypeConfirmDialogFragment_ViewBinding(final CommitmentTypeConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if source has no view with that id or the view has the wrong
    // type. The quoted description appears in that error, so a layout missing any of these ids
    // fails here at bind time.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    target.vCheckboxList = Utils.findRequiredViewAsType(source, R.id.checkbox_list, "field 'vCheckboxList'", SimpleRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onClick'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    cancelView = view;
    // Cancel and ok share one onClick, so the fragment must tell them apart by view id. The
    // debouncing wrapper drops a repeat click that arrives before the previous one has been
    // dispatched.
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
    CommitmentTypeConfirmDialogFragment target = this.target;
    // A second unbind call stops here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vContent = null;
    target.vCheckboxList = null;
    target.vCancel = null;
    target.vOk = null;

    // Listeners are removed through the kept references because target.vCancel and target.vOk were
    // set to null just above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
