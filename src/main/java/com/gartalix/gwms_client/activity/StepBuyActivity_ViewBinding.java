/*
 * Fills StepBuyActivity's view fields by looking up each ID in a source view, and routes clicks on
 * the PDF confirm button to the activity's onClick. unbind reverses this by clearing every field
 * and detaching that click listener, and it may be called only once.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.stepstone.stepper.StepperLayout;

public class StepBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; that null state is what stops a second unbind.
   */
  private StepBuyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View pdfNextButtonView;

  @UiThread
  public StepBuyActivity_ViewBinding(StepBuyActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepBuyActivity_ViewBinding(final StepBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the field name is
    // given in the message.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'vStepperLayout'", StepperLayout.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vRemindQuestionnaire = Utils.findRequiredViewAsType(source, R.id.remind_questionnaire, "field 'vRemindQuestionnaire'", TextView.class);
    target.vQuestionnaireTransBtn = Utils.findRequiredViewAsType(source, R.id.questionnaire_trans_btn, "field 'vQuestionnaireTransBtn'", Button.class);
    target.vRemindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'vRemindLayout'", LinearLayout.class);
    target.vPdfHeader = Utils.findRequiredViewAsType(source, R.id.pdf_header, "field 'vPdfHeader'", TextView.class);
    target.vPdfTip = Utils.findRequiredViewAsType(source, R.id.pdf_tip, "field 'vPdfTip'", TextView.class);
    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    target.vPdfLayout = Utils.findRequiredViewAsType(source, R.id.pdf_layout, "field 'vPdfLayout'", RelativeLayout.class);
    // The view is found and cast in separate steps because the same view fills a field and also
    // gets the click listener.
    View view = Utils.findRequiredView(source, R.id.pdf_next_button, "field 'vPdfNextButton' and method 'onClick'");
    target.vPdfNextButton = Utils.castView(view, R.id.pdf_next_button, "field 'vPdfNextButton'", Button.class);
    pdfNextButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not send the sign
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vFileViewLayout = Utils.findRequiredViewAsType(source, R.id.file_view_layout, "field 'vFileViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepBuyActivity target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vStepperLayout = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vRemindQuestionnaire = null;
    target.vQuestionnaireTransBtn = null;
    target.vRemindLayout = null;
    target.vPdfHeader = null;
    target.vPdfTip = null;
    target.vPdfView = null;
    target.vPdfLayout = null;
    target.vPdfNextButton = null;
    target.vFileViewLayout = null;

    // Removing the listener means the button no longer holds a reference to the activity.
    pdfNextButtonView.setOnClickListener(null);
    pdfNextButtonView = null;
  }
}
