/*
 * Supplies the two redeem steps to the stepper, mapping position 0 to the confirm fragment
 * (imported under an alias) and position 1 to PofRedeemSecondFragment; the step count and titles
 * both come from mTitleArray.
 */
package com.gartalix.gwms_client.biz.new_public_fund

import android.content.Context
import android.support.annotation.IntRange
import android.support.v4.app.FragmentManager
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofRedeemSecondFragment
import com.gartalix.gwms_client.biz.new_public_fund.adequacy.PofRedeemFirstFragment as RedeemConfirmStep
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel

class NewPublicFundRedeemAdapter(fm: FragmentManager, context: Context) : AbstractFragmentStepAdapter(fm, context) {
    companion object {
        private val mTitleArray = intArrayOf(R.string.redeem_title_confirm, R.string.redeem_title_finish)
    }

    override fun createStep(position: Int): Step {
        // Any position other than 1 falls back to the confirm step.
        return when(position) {
            0 -> RedeemConfirmStep()
            1 -> PofRedeemSecondFragment()
            else -> RedeemConfirmStep()
        }
    }

    override fun getCount(): Int = mTitleArray.size

    override fun getViewModel(@IntRange(from = 0L) position: Int): StepViewModel {
        // The position must be 0 or 1, because it indexes mTitleArray directly.
        return StepViewModel.Builder(context)
        .setTitle(mTitleArray[position])
        .create()
    }
}
