/*
 * Attaches BindAccountConfirmDialogFragment's annotated view fields to its inflated layout and
 * sends OK and Cancel clicks to the fragment's onClick, which switches on the view id. unbind is
 * meant to run once per bind. It clears the fields and the listeners so the fragment holds no view
 * references after its view is torn down.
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

public class BindAccountConfirmDialogFragment_ViewBinding implements Unbinder {
  private BindAccountConfirmDialogFragment target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public BindAccountConfirmDialogFragment_ViewBinding(
      final BindAccountConfirmDialogFragment target, View source) {
    this.target = target;

    View view;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    // Each required lookup throws with the quoted field name if the id is missing, so removing any
    // of these ids from the layout fails at bind time rather than later.
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vCertType = Utils.findRequiredViewAsType(source, R.id.cert_type, "field 'vCertType'", TextView.class);
    target.vCertId = Utils.findRequiredViewAsType(source, R.id.cert_id, "field 'vCertId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'vOk' and method 'onClick'");
    target.vOk = Utils.castView(view, R.id.ok, "field 'vOk'", TextView.class);
    viewOk = view;
    // Both buttons get the same kind of debounced handler, and the fragment tells them apart by
    // v.getId().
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountConfirmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the exception above.
    this.target = null;

    target.vTitle = null;
    target.vName = null;
    target.vCertType = null;
    target.vCertId = null;
    target.vOk = null;
    target.vCancel = null;

    // Removing the listeners stops the button views from keeping references to the fragment
    // through their callbacks.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
