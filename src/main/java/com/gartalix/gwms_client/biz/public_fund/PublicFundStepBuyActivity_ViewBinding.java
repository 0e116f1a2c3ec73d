/*
 * Binds the purchase activity's toolbar, reminder, questionnaire button and stepper fields to
 * their views by id, and clears all seven again on unbind.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.stepstone.stepper.StepperLayout;

public class PublicFundStepBuyActivity_ViewBinding implements Unbinder {
    private PublicFundStepBuyActivity target;

    @UiThread
    public PublicFundStepBuyActivity_ViewBinding(PublicFundStepBuyActivity target) {
        // Searches from the window's decor view, which covers all of the content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicFundStepBuyActivity_ViewBinding(PublicFundStepBuyActivity target, View source) {
        this.target = target;

        // Every view here is required: a missing id or a view of another type throws. The layout
        // must therefore hold all seven views, including the reminder views even when the stepper
        // is shown.
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'vStepperLayout'", StepperLayout.class);
        target.vRemindQuestionnaire = Utils.findRequiredViewAsType(source, R.id.remind_questionnaire, "field 'vRemindQuestionnaire'", TextView.class);
        target.vRemindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'vRemindLayout'", LinearLayout.class);
        // The right button is bound as a Space, so the layout view with this id must be a Space.
        target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
        target.vQuestionnaireTransBtn = Utils.findRequiredViewAsType(source, R.id.questionnaire_trans_btn, "field 'vQuestionnaireTransBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicFundStepBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind throws rather than repeating the
        // work.
        this.target = null;

        // Clearing every field drops the activity's references to its views.
        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vStepperLayout = null;
        target.vRemindQuestionnaire = null;
        target.vRemindLayout = null;
        target.vRightButton = null;
        target.vQuestionnaireTransBtn = null;
    }
}
