/*
 * Binds J_CallbackFragment's buy-amount text, question list and confirm button from the source
 * view, sending confirm clicks to the fragment's no-argument onClick. unbind clears those fields
 * and the listener, and it throws if called a second time.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class J_CallbackFragment_ViewBinding implements Unbinder {
  private J_CallbackFragment target;

  private View viewConfirmButton;

  @UiThread
  public J_CallbackFragment_ViewBinding(final J_CallbackFragment target, View source) {
    this.target = target;

    View view;
    target.vBuyAmount = Utils.findRequiredViewAsType(source, R.id.buy_amount, "field 'vBuyAmount'", TextView.class);
    target.vQuestionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'vQuestionList'", SimpleRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    viewConfirmButton = view;
    // Debounced so a rapid double tap within one frame runs the answer check and any dialogs only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    J_CallbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code that runs later and touches them would
    // fail with a NullPointerException.
    target.vBuyAmount = null;
    target.vQuestionList = null;

    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
  }
}
