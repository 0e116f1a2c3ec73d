// Stand-in for material-stepper (com.stepstone.stepper): the steps, each a Fragment that is a Step.
package com.stepstone.stepper.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Steps are made by createStep and titled by getViewModel.
 */
public abstract class AbstractFragmentStepAdapter {
    protected final Context context;
    private final FragmentManager fragmentManager;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public abstract int getCount();

    /**
     * Gives null unless overridden, so StepperLayout keeps its step; material-stepper makes
     * createStep abstract.
     */
    public Step createStep(int position) {
        return null;
    }

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }
}
