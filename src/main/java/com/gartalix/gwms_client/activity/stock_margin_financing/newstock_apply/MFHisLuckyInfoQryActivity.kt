/*
 * Keeps the parent's history list screen and overrides two hooks, so it reports its own page name
 * and fetches its list rows from the agreement API.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.HisLuckyInfoQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFHisLuckyInfoQryActivity : HisLuckyInfoQryActivity() {

    override fun getCiccPageName(): String {
        return "MFHisLuckyInfoQry"
    }

    /**
     * The counter id is read from SessionState on each call, so a changed session applies to the
     * next query built here.
     */
    override fun getHisLuckyInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> {
        return BizRequestSet.getInstance().agreementApi.hisLuckyInfoQry(SessionState.getCounterId(), body)
    }

}
