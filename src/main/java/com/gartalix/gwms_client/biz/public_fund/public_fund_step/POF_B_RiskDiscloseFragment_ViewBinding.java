/*
 * Connects the risk-disclosure fragment's view fields to the views with matching ids under a root
 * view. Clicks on the checkbox row and the next button are sent to the fragment's onClick through
 * debouncing listeners, and unbind undoes all of this. unbind works once: a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.gwms_client.R;

public class POF_B_RiskDiscloseFragment_ViewBinding implements Unbinder {
  private POF_B_RiskDiscloseFragment target;

  /**
   * These keep the two clickable views so unbind can detach their listeners after the fragment's
   * fields have been nulled.
   */
  private View checkboxLayoutView;
  private View nextButtonView;

  @UiThread
  public POF_B_RiskDiscloseFragment_ViewBinding(final POF_B_RiskDiscloseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'vHeader'", TextView.class);
    target.vTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'vTip'", TextView.class);
    target.vContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'vContentLayout'", ScrollView.class);
    target.vCheckboxReadAlready = Utils.findRequiredViewAsType(source, R.id.checkbox_read_already, "field 'vCheckboxReadAlready'", CheckBox.class);
    // Found untyped first because this one view is both stored as a field and given a click
    // listener, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "field 'vCheckboxLayout' and method 'onClick'");
    target.vCheckboxLayout = Utils.castView(view, R.id.checkbox_layout, "field 'vCheckboxLayout'", LinearLayout.class);
    checkboxLayoutView = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one is
    // re-enabled, so a quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so that the fragment's switch on its id decides the action.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'vContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POF_B_RiskDiscloseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the guard above instead of
    // nulling fields twice.
    this.target = null;

    target.vHeader = null;
    target.vTip = null;
    target.vContentLayout = null;
    target.vCheckboxReadAlready = null;
    target.vCheckboxLayout = null;
    target.vNextButton = null;
    target.vContent = null;

    // The listeners capture the fragment, so removing them stops the views from holding a
    // reference to it after unbinding.
    checkboxLayoutView.setOnClickListener(null);
    checkboxLayoutView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
