/*
 * Reuses the parent detail screen and changes only two hooks: the page name string it reports and
 * the gap total query, which it sends through the agreement API.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.HisLuckyInfoDetailQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuGapTotalQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFHisLuckyInfoDetailQryActivity : HisLuckyInfoDetailQryActivity() {

    override fun getCiccPageName(): String {
        return "MFPendingPaymentDetailQry"
    }

    /**
     * The caller supplies the request body. This method only picks the agreement endpoint and adds
     * the session's current counter id.
     */
    override fun getSecuGapTotalQryObservable(body: RequestBody): Observable<ApiBaseMessage<SecuGapTotalQryResponse>> {
        return BizRequestSet.getInstance().agreementApi.secuGapTotalQry(SessionState.getCounterId(), body)
    }
}
