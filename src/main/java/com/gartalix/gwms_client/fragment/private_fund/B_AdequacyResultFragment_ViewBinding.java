/*
 * Connects the views of the adequacy result layout to fields of B_AdequacyResultFragment and sends
 * clicks from four buttons to the fragment's single onClick method; unbind undoes both steps. The
 * constructor looks up each view by id in the source view and casts it, and Utils throws at bind
 * time if a view is absent or of the wrong type, naming the field from the quoted description. The
 * clickable views are kept in private fields so unbind can remove their listeners later. Each
 * binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.jaychang.srv.SimpleRecyclerView;

public class B_AdequacyResultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private B_AdequacyResultFragment target;

  /**
   * The clickable views are kept here because three of them have no field on the fragment, so
   * unbind could not reach them through target.
   */
  private View viewQuestionBtn;

  private View viewRefreshResultBtn;

  private View viewResultRefreshResultBtn;

  private View viewResultQuestionBtn;

  @UiThread
  public B_AdequacyResultFragment_ViewBinding(final B_AdequacyResultFragment target, View source) {
    this.target = target;

    View view;
    // question_btn is both a field and a click source, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.question_btn, "field 'vQuestionBtn' and method 'onClick'");
    target.vQuestionBtn = Utils.castView(view, R.id.question_btn, "field 'vQuestionBtn'", Button.class);
    viewQuestionBtn = view;
    // The debouncing listener ignores a rapid repeat click, so one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vNotFinishLayout = Utils.findRequiredViewAsType(source, R.id.not_finish_layout, "field 'vNotFinishLayout'", LinearLayout.class);
    target.vResultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'vResultTitle'", TextView.class);
    target.vResultTip = Utils.findRequiredViewAsType(source, R.id.result_tip, "field 'vResultTip'", TextView.class);
    target.vResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'vResultList'", SimpleRecyclerView.class);
    target.vResultConclude = Utils.findRequiredViewAsType(source, R.id.result_conclude, "field 'vResultConclude'", TextView.class);
    target.vConfirmTip = Utils.findRequiredViewAsType(source, R.id.confirm_tip, "field 'vConfirmTip'", TextView.class);
    target.vConfirmList = Utils.findRequiredViewAsType(source, R.id.confirm_list, "field 'vConfirmList'", SimpleRecyclerView.class);
    target.vConfirmConclude = Utils.findRequiredViewAsType(source, R.id.confirm_conclude, "field 'vConfirmConclude'", TextView.class);
    target.vConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    target.vResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'vResultLayout'", RelativeLayout.class);
    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    target.vHighestRiskNextButton = Utils.findRequiredViewAsType(source, R.id.highest_risk_next_button, "field 'vHighestRiskNextButton'", Button.class);
    target.vHighestRiskFileLayout = Utils.findRequiredViewAsType(source, R.id.highest_risk_file_layout, "field 'vHighestRiskFileLayout'", RelativeLayout.class);
    target.vHighestRiskTip = Utils.findRequiredViewAsType(source, R.id.highest_risk_tip, "field 'vHighestRiskTip'", TextView.class);
    target.vConfirmTitle = Utils.findRequiredViewAsType(source, R.id.confirm_title, "field 'vConfirmTitle'", TextView.class);
    target.vHighestRiskHeader = Utils.findRequiredViewAsType(source, R.id.highest_risk_header, "field 'vHighestRiskHeader'", TextView.class);
    // This layout is bound without a type check, so the fragment field only needs to be a View.
    target.vResultRedoQuestionLayout = Utils.findRequiredView(source, R.id.result_redo_question_layout, "field 'vResultRedoQuestionLayout'");
    // The next three buttons are bound only for clicks, and all of them share onClick, which has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.refresh_result_btn, "method 'onClick'");
    viewRefreshResultBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_refresh_result_btn, "method 'onClick'");
    viewResultRefreshResultBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_question_btn, "method 'onClick'");
    viewResultQuestionBtn = view;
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
    B_AdequacyResultFragment target = this.target;
    // A binding that has already been unbound refuses a second call rather than failing later on a
    // null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, so those views
    // are not kept alive while the fragment itself lives on.
    target.vQuestionBtn = null;
    target.vNotFinishLayout = null;
    target.vResultTitle = null;
    target.vResultTip = null;
    target.vResultList = null;
    target.vResultConclude = null;
    target.vConfirmTip = null;
    target.vConfirmList = null;
    target.vConfirmConclude = null;
    target.vConfirmButton = null;
    target.vResultLayout = null;
    target.vPdfView = null;
    target.vHighestRiskNextButton = null;
    target.vHighestRiskFileLayout = null;
    target.vHighestRiskTip = null;
    target.vConfirmTitle = null;
    target.vHighestRiskHeader = null;
    target.vResultRedoQuestionLayout = null;

    // Each anonymous listener captures target, so the listeners are detached as well; otherwise
    // the views would still reference the fragment.
    viewQuestionBtn.setOnClickListener(null);
    viewQuestionBtn = null;
    viewRefreshResultBtn.setOnClickListener(null);
    viewRefreshResultBtn = null;
    viewResultRefreshResultBtn.setOnClickListener(null);
    viewResultRefreshResultBtn = null;
    viewResultQuestionBtn.setOnClickListener(null);
    viewResultQuestionBtn = null;
  }
}
