/*
 * Picks one of two public-fund purchase flows from the session channel code. The no-argument check
 * compares that code with "03", ignoring case. The callback overload passes the result to onNewPof
 * or onOldPof. The launcher opens the matching buy activity with the fund code and name as extras.
 */
package com.gartalix.gwms_client.helper

import android.content.Context
import android.content.Intent
import com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundStepBuyActivity
import com.gartalix.gwms_client.biz.public_fund.PublicFundStepBuyActivity
import com.gartalix.gwms_client.config.SessionState

/**
 * 认证辅助
 */
open class CommonAuthHelper private constructor() {

    companion object {

        /**
         * Built lazily on first access, and SYNCHRONIZED mode creates only one instance across
         * threads; the private constructor makes this the only way to get one.
         */
        val instance: CommonAuthHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CommonAuthHelper() }
    }

    /**
     * 是否支持新的公募基金
     */
    fun isSupportNewPof(): Boolean {
        // With the literal on the left, a null channel code gives false instead of throwing.
        return "03".equals(SessionState.getChannelCode(), ignoreCase = true)
    }

    /**
     * 公募基金交易入口
     */
    fun isSupportNewPof(callback: CommonAuthCallback) {
        if (isSupportNewPof()) {
            callback.onNewPof()
        } else {
            callback.onOldPof()
        }
    }

    /**
     * 能走公募逻辑时，启动活动
     */
    fun launchPublicFundStepBuyActivity(context: Context, fundCode: String?, fundName: String?) {
        if (isSupportNewPof()) {
            val outIntent = Intent(context, NewPublicFundStepBuyActivity::class.java)
            // Both branches put the same extra keys, so either activity reads the code and name
            // the same way.
            outIntent.putExtra("KEY_POF_FUND_CODE", fundCode)
            outIntent.putExtra("KEY_POF_FUND_NAME", fundName)
            context.startActivity(outIntent)
        } else {
            val outIntent = Intent(context, PublicFundStepBuyActivity::class.java)
            outIntent.putExtra("KEY_POF_FUND_CODE", fundCode)
            outIntent.putExtra("KEY_POF_FUND_NAME", fundName)
            context.startActivity(outIntent)
        }
    }

}
