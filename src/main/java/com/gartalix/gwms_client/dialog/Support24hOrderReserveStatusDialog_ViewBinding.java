/*
 * Binds the title and content texts and the withdraw, view order and back buttons of the status
 * dialog. All three button clicks are routed to onViewClicked through debouncing listeners. Unbind
 * clears every field and detaches the listeners.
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

public class Support24hOrderReserveStatusDialog_ViewBinding implements Unbinder {
  private Support24hOrderReserveStatusDialog target;

  private View viewWithdraw;

  private View viewViewOrder;

  private View viewBack;

  @UiThread
  public Support24hOrderReserveStatusDialog_ViewBinding(
      final Support24hOrderReserveStatusDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or of the wrong class, so the layout must
    // provide all five views.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    // Each button is looked up once, cast into its field and kept here so unbind can later remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'vWithdraw' and method 'onViewClicked'");
    target.vWithdraw = Utils.castView(view, R.id.withdraw, "field 'vWithdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order, "field 'vViewOrder' and method 'onViewClicked'");
    target.vViewOrder = Utils.castView(view, R.id.view_order, "field 'vViewOrder'", TextView.class);
    viewViewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onViewClicked'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", TextView.class);
    viewBack = view;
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
    // A local copy lets the fields be cleared after this.target is set to null; a second call
    // throws.
    Support24hOrderReserveStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the dialog.
    target.vTitle = null;
    target.vContent = null;
    target.vWithdraw = null;
    target.vViewOrder = null;
    target.vBack = null;

    // Detaching the listeners drops the views' references to the dialog.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewViewOrder.setOnClickListener(null);
    viewViewOrder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
