/*
 * Binds twelve fields of C_RiskDiscloseFragment to views in its layout and forwards clicks on
 * next_button and checkbox_layout to the fragment's onClick; unbind reverses both steps. A view
 * that is absent or of the wrong type makes Utils throw during construction, naming the field from
 * the quoted description. The two clickable views are kept in private fields so their listeners
 * can be removed, and a second unbind throws IllegalStateException.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.jaychang.srv.SimpleRecyclerView;

public class C_RiskDiscloseFragment_ViewBinding implements Unbinder {
  private C_RiskDiscloseFragment target;

  /**
   * checkbox_layout has no field on the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View viewNextButton;

  private View viewCheckboxLayout;

  @UiThread
  public C_RiskDiscloseFragment_ViewBinding(final C_RiskDiscloseFragment target, View source) {
    this.target = target;

    View view;
    target.vHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'vHeader'", TextView.class);
    target.vTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'vTip'", TextView.class);
    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    // The cast uses the imported com.bigmercu.cBox.CheckBox, so the layout must use that widget
    // and not the platform checkbox.
    target.vCheckboxReadAlready = Utils.findRequiredViewAsType(source, R.id.checkbox_read_already, "field 'vCheckboxReadAlready'", CheckBox.class);
    // next_button is fetched once and serves both as the vNextButton field and as a click source.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vFileViewLayout = Utils.findRequiredViewAsType(source, R.id.file_view_layout, "field 'vFileViewLayout'", RelativeLayout.class);
    target.vResultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'vResultTitle'", TextView.class);
    target.vResultTip = Utils.findRequiredViewAsType(source, R.id.result_tip, "field 'vResultTip'", TextView.class);
    target.vQuestionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'vQuestionList'", SimpleRecyclerView.class);
    // confirm_button is bound only as a field; its clicks are wired in the fragment's
    // onViewCreated.
    target.vConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    // The question layout is bound untyped, matching the fragment's View field.
    target.vQuestionLayout = Utils.findRequiredView(source, R.id.question_layout, "field 'vQuestionLayout'");
    target.vCheckboxReadAlreadyContent = Utils.findRequiredViewAsType(source, R.id.checkbox_read_already_content, "field 'vCheckboxReadAlreadyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "method 'onClick'");
    viewCheckboxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C_RiskDiscloseFragment target = this.target;
    // Blocks a second unbind, because the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.vTip = null;
    target.vPdfView = null;
    target.vCheckboxReadAlready = null;
    target.vNextButton = null;
    target.vFileViewLayout = null;
    target.vResultTitle = null;
    target.vResultTip = null;
    target.vQuestionList = null;
    target.vConfirmButton = null;
    target.vQuestionLayout = null;
    target.vCheckboxReadAlreadyContent = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // fragment reachable.
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewCheckboxLayout.setOnClickListener(null);
    viewCheckboxLayout = null;
  }
}
