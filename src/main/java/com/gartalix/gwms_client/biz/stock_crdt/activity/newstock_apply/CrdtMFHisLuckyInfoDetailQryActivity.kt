/*
 * Subclasses HisLuckyInfoDetailQryActivity and overrides two hooks: the gap-total query goes
 * through questionnaireApi.secuGapTotalQry with the session counter id, and getCiccPageName is
 * fixed to CrdtPendingPaymentDetailQry.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.HisLuckyInfoDetailQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuGapTotalQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * 新股中签明细查询（仅融资融券）
 */
class CrdtMFHisLuckyInfoDetailQryActivity : HisLuckyInfoDetailQryActivity() {

    override fun getSecuGapTotalQryObservable(body: RequestBody): Observable<ApiBaseMessage<SecuGapTotalQryResponse>> {
        // The counter id is read from SessionState on every call rather than cached in this class.
        return BizRequestSet.getInstance().questionnaireApi.secuGapTotalQry(SessionState.getCounterId(), body)
    }

    override fun getCiccPageName(): String {
        return "CrdtPendingPaymentDetailQry"
    }
}
