/*
 * Maps stepper positions to the purchase flow's PublicFundStep constants and builds a fragment and
 * a title for each. When the constructor's flag is set, every position shifts one constant forward
 * and the count drops by one, so the first constant's step is never shown. createStep and
 * getViewModel apply the same shift, which keeps each fragment in line with its title.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POF_A_AdequacyResultFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POF_B_RiskDiscloseFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POF_C_FoundAccountFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POF_D_PlaceOrderFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POF_E_CompleteFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.PublicFundStepFragment;
import com.gartalix.gwms_client.constant.OrderConstants.PublicFundStep;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class PublicFundStepAdapter extends AbstractFragmentStepAdapter {
    private boolean skipFirstStep = false;

    public PublicFundStepAdapter(@NonNull FragmentManager fm, @NonNull Context context, boolean skip2nd) {
        super(fm, context);
        skipFirstStep = skip2nd;
    }

    @Override
    public Step createStep(@IntRange(from = 0L) int position) {
        // With the flag set, position 0 maps to values()[1], position 1 to values()[2], and so on.
        // The last position, count - 1, still maps to the last constant.
        PublicFundStep step = skipFirstStep ? PublicFundStep.values()[position + 1] : PublicFundStep.values()[position];
        PublicFundStepFragment f;
        switch (step) {
            case A:
                f = new POF_A_AdequacyResultFragment();
                break;
            case B:
                f = new POF_B_RiskDiscloseFragment();
                break;
            case C:
                f = new POF_C_FoundAccountFragment();
                break;
            case D:
                f = new POF_D_PlaceOrderFragment();
                break;
            case E:
                f = new POF_E_CompleteFragment();
                break;
            // Any constant not listed above falls back to the adequacy-result fragment.
            default:
                f = new POF_A_AdequacyResultFragment();
        }
        return f;
    }

    @Override
    public int getCount() {
        int count = PublicFundStep.values().length;
        // For example, an enum of five constants gives five steps, or four when the first is
        // skipped.
        return skipFirstStep ? count - 1 : count;
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0L) int position) {
        // Applies the same shift as createStep, so the title matches the fragment at each
        // position.
        PublicFundStep step = skipFirstStep ? PublicFundStep.values()[position + 1] : PublicFundStep.values()[position];
        return new StepViewModel.Builder(context)
                .setTitle(step.getTitleRes())
                .create();
    }


}
