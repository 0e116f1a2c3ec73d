/*
 * Supplies the redemption stepper with its two steps: a confirm fragment at position 0 and a
 * finish fragment at position 1. Their titles come from a parallel array of string resources, and
 * the array's length sets the step count.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POFRedeemFirstFragment;
import com.gartalix.gwms_client.biz.public_fund.public_fund_step.POFRedeemSecondFragment;
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class PublicFundRedeemStepAdapter extends AbstractFragmentStepAdapter {

    //step title reources
    private static final int[] stepTitles = {R.string.redeem_title_confirm, R.string.redeem_title_finish};

    public PublicFundRedeemStepAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm, context);
    }

    @Override
    public Step createStep(@IntRange(from = 0L) int position) {
        PrivateFundBaseFragment step;
        // Positions other than 0 and 1 fall back to the first fragment rather than failing.
        switch (position) {
            case 0:
                step = new POFRedeemFirstFragment();
                break;
            case 1:
                step = new POFRedeemSecondFragment();
                break;
            default:
                step = new POFRedeemFirstFragment();
        }
        return step;
    }

    @Override
    public int getCount() {
        // Tying the count to the title array keeps getViewModel's index within bounds: with two
        // titles, positions run from 0 to 1.
        return stepTitles.length;
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0L) int position) {
        // Indexes the title array directly, so a position at or past getCount would throw.
        return new StepViewModel.Builder(context)
                .setTitle(stepTitles[position])
                .create();
    }
}
