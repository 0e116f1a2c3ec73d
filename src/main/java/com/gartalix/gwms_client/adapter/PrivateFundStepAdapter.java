/*
 * Adapts the private fund order to a stepstone stepper by listing only the steps that have a
 * screen. PAGE_STEPS fixes the page order and count, PAGE_TITLES gives each page its title at the
 * same index, and createStep builds the fragment for the step at a position. indexOfStep turns the
 * step ids of an order into the page to show.
 */
package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.constant.OrderConstants.PeStep;
import com.gartalix.gwms_client.fragment.private_fund.B_AdequacyResultFragment;
import com.gartalix.gwms_client.fragment.private_fund.C_RiskDiscloseFragment;
import com.gartalix.gwms_client.fragment.private_fund.D_AssetCertifyFragment;
import com.gartalix.gwms_client.fragment.private_fund.E_FoundAccountFragment;
import com.gartalix.gwms_client.fragment.private_fund.F_PlaceOrderFragment;
import com.gartalix.gwms_client.fragment.private_fund.I_CalmnessFragment;
import com.gartalix.gwms_client.fragment.private_fund.J_CallbackFragment;
import com.gartalix.gwms_client.fragment.private_fund.K_CompleteFragment;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Pages of the private fund order: one per step that has a page (B to F, I to K), in step order.
 */
public class PrivateFundStepAdapter extends AbstractFragmentStepAdapter {

    /**
     * Read together with PAGE_TITLES by position, so a step added here needs its title at the same
     * index there; otherwise the titles shift and the last page's title lookup runs past the
     * array.
     */
    private static final PeStep[] PAGE_STEPS = {
            PeStep.B, PeStep.C, PeStep.D, PeStep.E, PeStep.F, PeStep.I, PeStep.J, PeStep.K
    };

    private static final int[] PAGE_TITLES = {
            R.string.pe_step_b, R.string.pe_step_c, R.string.pe_step_d, R.string.pe_step_e,
            R.string.pe_step_f, R.string.pe_step_i, R.string.pe_step_j, R.string.pe_step_k
    };

    public PrivateFundStepAdapter(@NonNull FragmentManager fm, @NonNull Context context, ClientOrderCombined order) {
        super(fm, context);
    }

    @Override
    public Step createStep(@IntRange(from = 0L) int position) {
        // Switches on the step at the position, not on the position itself, so reordering
        // PAGE_STEPS reorders the pages with no change here; K and any step without a case fall to
        // the completion fragment.
        switch (PAGE_STEPS[position]) {
            case B:
                return new B_AdequacyResultFragment();
            case C:
                return new C_RiskDiscloseFragment();
            case D:
                return new D_AssetCertifyFragment();
            case E:
                return new E_FoundAccountFragment();
            case F:
                return new F_PlaceOrderFragment();
            case I:
                return new I_CalmnessFragment();
            case J:
                return new J_CallbackFragment();
            default:
                return new K_CompleteFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_STEPS.length;
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0L) int position) {
        return new StepViewModel.Builder(context)
                .setTitle(PAGE_TITLES[position])
                .create();
    }

    /**
     * Position of the page of actualStepId; a step without a page (A, G, H or an unknown id) is
     * shown at the page of currentStepId. getCount() when neither has a page.
     */
    public int indexOfStep(String actualStepId, String currentStepId) {
        // For actualStepId "g" and currentStepId "E": g has no page, so the current id is tried,
        // and E gives 3.
        int index = pageOf(actualStepId);
        if (index < 0) {
            index = pageOf(currentStepId);
        }
        // When neither id has a page, the result is getCount(), 8 here, which is one past the last
        // page index.
        return index < 0 ? getCount() : index;
    }

    private static int pageOf(String stepId) {
        for (int i = 0; i < PAGE_STEPS.length; i++) {
            if (PAGE_STEPS[i].name().equalsIgnoreCase(stepId)) {
                return i;
            }
        }
        return -1;
    }
}
