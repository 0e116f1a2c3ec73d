/*
 * Reuses the placing-payment query page for this package's counter and changes only its data
 * source, its page name and its counter type.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyPlacingQueryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState

import okhttp3.RequestBody

import rx.Observable

/**
 * 配售缴款查询页
 */
class CrdtMFNewStockApplyPlacingQueryActivity : NewStockApplyPlacingQueryActivity() {
    /**
     * Sends the body it is given, unchanged, to secusubequityQry with the session's counter id,
     * and returns the observable without subscribing to it.
     */
    override fun getSecusubequityQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> {
        return BizRequestSet.getInstance().questionnaireApi.secusubequityQry(SessionState.getCounterId(), body)
    }

    override fun getCiccPageName(): String {
        return "CrdtNewStockApplyPlacingQuery"
    }

    /**
     * Counter type 1, the same value the index page returns.
     */
    override fun getCounterType(): Int {
        return 1
    }
}
