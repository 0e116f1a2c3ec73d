/*
 * Shows the redemption result layout inside NewPublicFundRedeemActivity. When isParentHidden runs,
 * it wires the back button to finish the host activity. It also picks the result tip according to
 * the activity's isPreRedeem flag. onAttach must run first so the activity reference is set.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundRedeemActivity
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment

class PofRedeemSecondFragment : PrivateFundBaseFragment() {

    private var redeemActivity: NewPublicFundRedeemActivity? = null

    override fun getLayoutId(): Int {
        return R.layout.redemption_result
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other host.
        redeemActivity = context as NewPublicFundRedeemActivity
    }

    /**
     * Uses view!!, so it must only be called after the fragment's view exists.
     */
    override fun isParentHidden() {
        initUI()
        if (redeemActivity != null) {
            if (redeemActivity!!.isPreRedeem) {
                view!!.findViewById<TextView>(R.id.redemption_result).setText(R.string.redeem_result_tips_for_pre)
            } else {
                view!!.findViewById<TextView>(R.id.redemption_result).setText(R.string.redeem_result_tips)
            }
        }
    }

    private fun initUI() {
        val btnBack = view!!.findViewById<Button>(R.id.back_btn)

        btnBack.setOnClickListener { activity!!.finish() }
    }
}
