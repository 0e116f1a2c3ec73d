/*
 * Serves as the index screen of this package. Each start hook it overrides opens the matching
 * screen in the same package, and its science tech code query goes to the agreement API with the
 * session's counter id. Overriding this class keeps navigation within these screens.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import android.content.Intent
import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyIndexActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFNewStockApplyIndexActivity : NewStockApplyIndexActivity() {

    override fun getCiccPageName(): String {
        return "MFNewStockApplyIndex"
    }

    /**
     * Uses the launch helper so the type extra is always set. The other start hooks below need no
     * extras and use a plain explicit intent.
     */
    override fun startNewStockApplyActivity(type: Int) {
        MFNewStockApplyActivity.launch(this, type)
    }
    override fun startPendingPaymentActivity() {
        startActivity(Intent(this, MFPendingPaymentQryActivity::class.java))
    }

    override fun startHisLuckyInfoQryActivity() {
        startActivity(Intent(this, MFHisLuckyInfoQryActivity::class.java))
    }

    override fun startNewStockApplyPlacingQueryActivity() {
        startActivity(Intent(this, MFNewStockApplyPlacingQueryActivity::class.java))
    }

    override fun startIpoDistributeQryActivity() {
        startActivity(Intent(this, MFIpoDistributeQryActivity::class.java))
    }

    /**
     * Same endpoint and counter id as the matching override in MFNewStockApplyActivity. If the two
     * should stay in step, they must be changed together.
     */
    override fun getIpoScienceTechCodeQryObservable(body: RequestBody): Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> {
        return BizRequestSet.getInstance().agreementApi.ipoScienceTechCodeQry(SessionState.getCounterId(), body)
    }
}
