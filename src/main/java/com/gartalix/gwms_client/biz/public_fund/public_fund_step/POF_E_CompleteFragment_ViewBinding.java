/*
 * Binds the completion fragment's result text and its two buttons, and routes both button clicks
 * to the fragment's onClick. Each lookup throws if the view is missing or has the wrong type.
 * unbind clears the fields and detaches both listeners, and throws if it is called a second time.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POF_E_CompleteFragment_ViewBinding implements Unbinder {
  private POF_E_CompleteFragment target;

  /**
   * Held only so unbind can remove the listener; the same applies to backPofOrderView.
   */
  private View backBtnView;

  private View backPofOrderView;

  @UiThread
  public POF_E_CompleteFragment_ViewBinding(final POF_E_CompleteFragment target, View source) {
    this.target = target;

    View view;
    target.vResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'vResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'vBackBtn' and method 'onClick'");
    target.vBackBtn = Utils.castView(view, R.id.back_btn, "field 'vBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_pof_order, "field 'vBackPofOrder' and method 'onClick'");
    target.vBackPofOrder = Utils.castView(view, R.id.back_pof_order, "field 'vBackPofOrder'", Button.class);
    backPofOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target first so a repeated call fails at the guard; the listeners are removed because
   * each one captures the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    POF_E_CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vResult = null;
    target.vBackBtn = null;
    target.vBackPofOrder = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    backPofOrderView.setOnClickListener(null);
    backPofOrderView = null;
  }
}
