/*
 * Wires a BusinessDivisionActivity to its layout: the constructor stores the required WebView in
 * the activity's vWebview field and sends debounced clicks on the toolbar back view to the
 * activity's onClick, keeping that view so unbind can later drop its listener. unbind clears the
 * field and listener and can succeed only once per binding.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class BusinessDivisionActivity_ViewBinding implements Unbinder {
  private BusinessDivisionActivity target;

  private View toolbarBackView;

  @UiThread
  public BusinessDivisionActivity_ViewBinding(BusinessDivisionActivity target) {
    // Binding from an activity searches its whole decor view, so ids anywhere in the content view
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDivisionActivity_ViewBinding(final BusinessDivisionActivity target, View source) {
    this.target = target;

    View view;
    target.vWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'vWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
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
    BusinessDivisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWebview = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
