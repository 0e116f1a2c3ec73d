/*
 * Subclasses the parent distribution query screen. It changes only the page name it reports and
 * sends the match info list query to the agreement API with the session's counter id.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.IpoDistributeQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFIpoDistributeQryActivity :IpoDistributeQryActivity(){

    override fun getCiccPageName(): String {
        return "MFIpoDistributeQry"
    }

    /**
     * The caller supplies the body and receives the observable. This method only chooses the
     * endpoint and the counter id.
     */
    override fun getHisMatchInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> {
        return BizRequestSet.getInstance().agreementApi.hisMatchInfoQry(SessionState.getCounterId(), body)
    }

}
