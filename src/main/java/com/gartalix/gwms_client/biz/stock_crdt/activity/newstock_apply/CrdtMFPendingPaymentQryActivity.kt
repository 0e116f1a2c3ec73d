/*
 * Reuses the pending-payment query page for this package's counter and overrides its data source,
 * its page name and the Intent it builds.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import android.content.Intent

import com.gartalix.gwms_client.activity.stock.newstock_apply.PendingPaymentQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState

import okhttp3.RequestBody

import rx.Observable

/**
 * 待缴款查询页
 */
class CrdtMFPendingPaymentQryActivity : PendingPaymentQryActivity() {
    /**
     * Passes the given body, unchanged, with the session's counter id to assetSecuIpoInfoQry and
     * returns the observable without subscribing to it.
     */
    override fun getAssetSecuIpoInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> {
        return BizRequestSet.getInstance().questionnaireApi.assetSecuIpoInfoQry(SessionState.getCounterId(), body)
    }

    override fun getCiccPageName(): String {
        return "CrdtPendingPaymentQry"
    }

    /**
     * Targets the Crdt MF lucky-info detail page, and the Intent built here carries no extras.
     */
    override fun buildIntent(): Intent {
        return Intent(this, CrdtMFHisLuckyInfoDetailQryActivity::class.java)
    }
}
