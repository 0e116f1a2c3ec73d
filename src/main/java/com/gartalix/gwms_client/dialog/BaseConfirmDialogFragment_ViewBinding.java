/*
 * Binds BaseConfirmDialogFragment's annotated fields to views in its inflated layout and sends OK
 * and Cancel clicks to the fragment's onClick, which tells them apart by view id. The constructor
 * runs from ButterKnife.bind in onCreateView. unbind reverses it by nulling the fields and
 * removing both click listeners.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class BaseConfirmDialogFragment_ViewBinding implements Unbinder {
  private BaseConfirmDialogFragment target;

  /**
   * Kept here so unbind can still remove the click listener after it has nulled the fragment's own
   * fields.
   */
  private View viewOk;

  private View viewCancel;

  @UiThread
  public BaseConfirmDialogFragment_ViewBinding(final BaseConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id or the view
    // has another type.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'vOk' and method 'onClick'");
    target.vOk = Utils.castView(view, R.id.ok, "field 'vOk'", TextView.class);
    viewOk = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onClick'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'vSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfirmDialogFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vContent = null;
    target.vOk = null;
    target.vCancel = null;
    target.vSpace = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
