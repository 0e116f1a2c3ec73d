/*
 * Specialises NewStockApplyActivity by overriding its hooks. The equity, code, batch-entrust and
 * stock-account requests all go through questionnaireApi, with the counter id read from
 * SessionState on each call. The Kcb amount comes from stibEnableQuota, the counter type is 1, and
 * isMarginStockApply returns true. The companion launch method starts the activity with a type
 * extra.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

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

class CrdtMFNewStockApplyActivity : NewStockApplyActivity() {

    companion object {

        /**
         * Starts this activity and passes type as an Int extra under the key KEY_TYPE_NEWAPPLY, so
         * any reader must use that exact key string.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, CrdtMFNewStockApplyActivity::class.java)
            intent.putExtra("KEY_TYPE_NEWAPPLY", type)
            context.startActivity(intent)
        }
    }

    override fun getKcbEnableAmount(item: SecusubequitQryResponse): Double {
        // The Kcb amount is taken straight from the item's stibEnableQuota field with no
        // conversion or rounding.
        return item.stibEnableQuota
    }

    override fun getSecusubequityQryObservable(body: RequestBody): Observable<ApiBaseMessage<MutableList<SecusubequitQryResponse>>> {
        return BizRequestSet.getInstance().questionnaireApi.secusubequitQry(SessionState.getCounterId(), body)
    }

    override fun getIpoScienceTechCodeQryObservable(body: RequestBody): Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> {
        return BizRequestSet.getInstance().questionnaireApi.ipoScienceTechCodeQry(SessionState.getCounterId(), body)
    }

    override fun getBatchSecuEntrustObservable(body: RequestBody): Observable<ApiBaseMessage<MutableList<ApiBaseMessage<SecuEntrustResponse>>>> {
        // The batch result nests one ApiBaseMessage per entrust inside the outer message, so each
        // entry carries its own wrapper.
        return BizRequestSet.getInstance().questionnaireApi.batchSecuEntrust(SessionState.getCounterId(), body)
    }

    override fun getClientStkacctQryObservable(body: RequestBody): Observable<ApiBaseMessage<MutableList<ClientStkacctQryResponse>>> {
        return BizRequestSet.getInstance().questionnaireApi.clientStkacctQry(SessionState.getCounterId(), body)
    }

    override fun getCounterType(): Int {
        // Returns 1, the same value the other Crdt activities in this package report.
        return 1
    }

    override fun getCiccPageName(): String {
        return "CrdtNewStockApply"
    }

    // 认申购是否为融资融券
    override fun isMarginStockApply(): Boolean {
        return true
    }

}
