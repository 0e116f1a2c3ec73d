/*
 * Maps stepper positions onto PublicFundStep constants for the buy flow, creating one fragment per
 * constant. For professional investors the first constant is skipped: each position is shifted up
 * by one and the count shrinks by one. createStep and getViewModel apply the same shift, so each
 * fragment gets its matching title.
 */
package com.gartalix.gwms_client.biz.new_public_fund

import android.content.Context
import android.support.annotation.IntRange
import android.support.v4.app.FragmentManager
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofFoundAccountFragment as BuyStepC
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofPlaceOrderFragment as BuyStepD
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofAdequacyResultFragment
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofCompleteFragment
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofRiskDiscloseFragment
import com.gartalix.gwms_client.constant.OrderConstants.PublicFundStep
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel

class PublicFundStepBuyAdapter(fm: FragmentManager, context: Context, isProfessionalInvestor: Boolean)
    : AbstractFragmentStepAdapter(fm, context) {
    private var mIsProfessionalInvestor: Boolean = isProfessionalInvestor

    override fun createStep(position: Int): Step {
        val array = PublicFundStep.values()
        // With the professional flag, position 0 maps to values()[1] and the first constant is
        // never shown; otherwise positions map one-to-one.
        val curIdx = if (mIsProfessionalInvestor) position + 1 else position
        when (array[curIdx]) {
            PublicFundStep.A -> return PofAdequacyResultFragment()
            PublicFundStep.B -> return PofRiskDiscloseFragment()
            PublicFundStep.C -> return BuyStepC()
            PublicFundStep.D -> return BuyStepD()
            PublicFundStep.E -> return PofCompleteFragment()
        }
        // This is reached only for a constant not matched in the when above.
        return PofAdequacyResultFragment()
    }

    /**
     * With n constants the count is n-1 for professional investors and n otherwise, so position+1
     * stays within values().
     */
    override fun getCount(): Int = PublicFundStep.values().size - if(mIsProfessionalInvestor) 1 else 0

    override fun getViewModel(@IntRange(from = 0L) position: Int): StepViewModel {
        val array = PublicFundStep.values()
        // The same shift as in createStep, so titles line up with fragments.
        val curIdx = if (mIsProfessionalInvestor) position + 1 else position
        return StepViewModel.Builder(context)
                .setTitle(array[curIdx].titleRes).create()
    }
}
