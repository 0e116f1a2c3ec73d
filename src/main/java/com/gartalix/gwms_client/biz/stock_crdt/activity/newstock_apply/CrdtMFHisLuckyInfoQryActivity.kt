/*
 * Specialises HisLuckyInfoQryActivity: the list query goes through
 * questionnaireApi.hisLuckyInfoQry with the session counter id, counter type is 1, and
 * getCiccPageName is fixed to CrdtHisLuckyInfoQry.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.HisLuckyInfoQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class CrdtMFHisLuckyInfoQryActivity : HisLuckyInfoQryActivity() {

    override fun getHisLuckyInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<MutableList<HisLuckyInfoQryResponse>>> {
        // The counter id is read from SessionState on every call, and the response is a list
        // wrapped in one ApiBaseMessage.
        return BizRequestSet.getInstance().questionnaireApi.hisLuckyInfoQry(SessionState.getCounterId(), body)
    }

    override fun getCounterType(): Int {
        // Returns 1, the same value the other Crdt activities in this package report.
        return 1
    }

    override fun getCiccPageName(): String {
        return "CrdtHisLuckyInfoQry"
    }
}
