/*
 * Specialises the parent new share application screen. It can be started with a type extra,
 * reports its own page name and answers true when asked whether it is the margin apply screen. Its
 * three queries and the batch entrust order all go through the agreement API with the session's
 * counter id. Each override takes the request body from its caller and only chooses the endpoint.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import android.content.Context
import android.content.Intent
import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFNewStockApplyActivity : NewStockApplyActivity(){

    companion object {
        /**
         * Opens this screen from any context. The type is put under the extra key
         * KEY_TYPE_NEWAPPLY, so whoever reads it must use that exact key.
         */
        fun launch(context: Context, type: Int) {
            context.startActivity(Intent(context, MFNewStockApplyActivity::class.java).apply {
                putExtra("KEY_TYPE_NEWAPPLY", type)
            })
        }
    }

    override fun getCiccPageName(): String {
        return "MFNewStockApply"
    }

    /**
     * Fixed to true for every instance of this class, whatever the type extra holds.
     */
    override fun isMarginStockApply(): Boolean {
        return true
    }

    override fun getSecusubequityQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> {
        return BizRequestSet.getInstance().agreementApi.secusubequityQry(SessionState.getCounterId(), body)
    }

    override fun getIpoScienceTechCodeQryObservable(body: RequestBody): Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> {
        return BizRequestSet.getInstance().agreementApi.ipoScienceTechCodeQry(SessionState.getCounterId(), body)
    }

    /**
     * The result nests one ApiBaseMessage per order inside the outer message, so each order in the
     * batch comes back with its own status beside the overall one.
     */
    override fun getBatchSecuEntrustObservable(body: RequestBody): Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> {
        return BizRequestSet.getInstance().agreementApi.batchSecuEntrust(SessionState.getCounterId(), body)
    }

    /**
     * Same pattern as the other queries here: same agreement API and same session counter id, with
     * only the endpoint changed.
     */
    override fun getClientStkacctQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> {
        return BizRequestSet.getInstance().agreementApi.clientStkacctQry(SessionState.getCounterId(), body)
    }

}
