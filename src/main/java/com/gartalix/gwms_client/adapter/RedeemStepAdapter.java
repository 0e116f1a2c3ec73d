/*
 * Gives a stepstone stepper the two redemption steps: getCount and getViewModel read stepTitles,
 * while createStep chooses the fragment by position.
 */
package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment;
import com.gartalix.gwms_client.fragment.private_fund.RedeemFirstFragment;
import com.gartalix.gwms_client.fragment.private_fund.RedeemSecondFragment;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * The two steps of RedeemActivity: confirmation (RedeemFirstFragment) at 0, finish
 * (RedeemSecondFragment) at 1.
 */
public class RedeemStepAdapter extends AbstractFragmentStepAdapter {

    private static final int[] stepTitles = {R.string.redeem_title_confirm, R.string.redeem_title_finish};

    public RedeemStepAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm, context);
    }

    @Override
    public Step createStep(@IntRange(from = 0L) int position) {
        PrivateFundBaseFragment step;
        // Only position 1 makes the finish fragment; 0 and any other position make the
        // confirmation fragment, so a third title would add a page repeating the confirmation
        // step.
        if (position == 1) {
            step = new RedeemSecondFragment();
        } else {
            step = new RedeemFirstFragment();
        }
        return step;
    }

    @Override
    public int getCount() {
        return stepTitles.length;
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0L) int position) {
        // Titles are read by position, so a position at or past the length of stepTitles throws
        // ArrayIndexOutOfBoundsException.
        return new StepViewModel.Builder(context)
                .setTitle(stepTitles[position])
                .create();
    }
}
