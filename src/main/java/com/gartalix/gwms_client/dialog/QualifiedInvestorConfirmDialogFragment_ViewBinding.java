/*
 * Injects six views from the confirmation layout onto the fragment and routes clicks on three of
 * them (OK, cancel and the checkbox row) to the fragment's onClick(View). Title, content and
 * checkbox are only looked up and type-checked, with no listener. The three clickable views are
 * also kept in this object, so unbind can detach their listeners after it nulls the fragment's six
 * fields. A second unbind throws.
 */
package com.gartalix.gwms_client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.gwms_client.R;

public class QualifiedInvestorConfirmDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private QualifiedInvestorConfirmDialogFragment target;

  /**
   * This and the next two fields mirror the clickable views, so unbind can still reach them after
   * the fragment's fields are cleared.
   */
  private View okView;

  private View cancelView;

  private View checkboxLayoutView;

  @UiThread
  public QualifiedInvestorConfirmDialogFragment_ViewBinding(
      final QualifiedInvestorConfirmDialogFragment target, View source) {
    this.target = target;

    View view;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
    // The checkbox class comes from the cBox library rather than android.widget, so the layout
    // must use that class or the type check fails.
    target.vCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'vCheckbox'", CheckBox.class);
    // One lookup serves both the field and the listener: findRequiredView checks that the view is
    // present, and castView checks its type.
    view = Utils.findRequiredView(source, R.id.ok, "field 'vOk' and method 'onClick'");
    target.vOk = Utils.castView(view, R.id.ok, "field 'vOk'", TextView.class);
    okView = view;
    // Debounced, so a double tap on OK reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onClick'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row listener lets a tap anywhere on the row toggle the checkbox through onClick.
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "field 'vCheckboxLayout' and method 'onClick'");
    target.vCheckboxLayout = Utils.castView(view, R.id.checkbox_layout, "field 'vCheckboxLayout'", LinearLayout.class);
    checkboxLayoutView = view;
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
    QualifiedInvestorConfirmDialogFragment target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vContent = null;
    target.vCheckbox = null;
    target.vOk = null;
    target.vCancel = null;
    target.vCheckboxLayout = null;

    // These use this binding's own view references, which stay valid after the fragment's fields
    // are nulled above.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    checkboxLayoutView.setOnClickListener(null);
    checkboxLayoutView = null;
  }
}
