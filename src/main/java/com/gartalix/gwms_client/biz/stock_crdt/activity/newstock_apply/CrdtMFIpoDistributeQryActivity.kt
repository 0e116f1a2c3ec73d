/*
 * Specialises IpoDistributeQryActivity: the match-info list query goes through
 * questionnaireApi.hisMatchInfoQry with the session counter id, counter type is 1, and
 * getCiccPageName is fixed to CrdtIpoDistributeQry.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.IpoDistributeQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class CrdtMFIpoDistributeQryActivity : IpoDistributeQryActivity() {

    override fun getHisMatchInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<MutableList<HisMatchInfoQryResponse>>> {
        // The counter id is read from SessionState on every call, and the response is a list
        // wrapped in one ApiBaseMessage.
        return BizRequestSet.getInstance().questionnaireApi.hisMatchInfoQry(SessionState.getCounterId(), body)
    }

    override fun getCounterType(): Int {
        // Returns 1, the same value the other Crdt activities in this package report.
        return 1
    }

    override fun getCiccPageName(): String {
        return "CrdtIpoDistributeQry"
    }

}
