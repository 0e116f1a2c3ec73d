/*
 * Binds the fee dialog's views and click handlers through ButterKnife: the constructor looks up
 * each view by id into the fragment's fields and routes both the cancel and the calculator button
 * to onViewClicked, and unbind reverses this. A required lookup throws, naming the field, when the
 * layout lacks that id. The two clickable views are kept so that unbind can detach their
 * listeners.
 */
package com.gartalix.gwms_client.fragment.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class OptionsFeeDialogFragment_ViewBinding implements Unbinder {
  private OptionsFeeDialogFragment target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View cancelView;
  private View calculatorButtonView;

  @UiThread
  public OptionsFeeDialogFragment_ViewBinding(final OptionsFeeDialogFragment target, View source) {
    this.target = target;

    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vNoteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'vNoteText'", TextView.class);
    target.vSumInput = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'vSumInput'", EditText.class);
    target.vInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'vInputLayout'", RelativeLayout.class);
    target.vFeeNote = Utils.findRequiredViewAsType(source, R.id.fee_note, "field 'vFeeNote'", TextView.class);
    target.vFeeText = Utils.findRequiredViewAsType(source, R.id.fee_text, "field 'vFeeText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.cancel, "field 'vCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a repeat click in quick succession, so a double tap cannot
    // fire onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_button, "field 'vCalculatorButton' and method 'onViewClicked'");
    target.vCalculatorButton = Utils.castView(view, R.id.calculator_button, "field 'vCalculatorButton'", TextView.class);
    calculatorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsFeeDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vNoteText = null;
    target.vSumInput = null;
    target.vInputLayout = null;
    target.vFeeNote = null;
    target.vFeeText = null;
    target.vCancel = null;
    target.vCalculatorButton = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    calculatorButtonView.setOnClickListener(null);
    calculatorButtonView = null;
  }
}
