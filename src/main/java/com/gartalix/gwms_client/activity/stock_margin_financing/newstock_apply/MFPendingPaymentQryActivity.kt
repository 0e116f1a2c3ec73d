/*
 * A margin-financing version of the pending-payment screen. It reuses the parent activity and
 * changes only the page name, the detail screen it opens and the data source.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import android.content.Intent
import com.gartalix.gwms_client.activity.stock.newstock_apply.PendingPaymentQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFPendingPaymentQryActivity: PendingPaymentQryActivity() {
    override fun getCiccPageName(): String {
        return "MFPendingPaymentQry"
    }

    /**
     * Opens the margin-financing detail screen in place of the parent's detail screen.
     */
    override fun buildIntent(): Intent {
        return Intent(this, MFHisLuckyInfoDetailQryActivity::class.java)
    }

    /**
     * IPO info is fetched through the agreement API, called with the session's counter ID.
     */
    override fun getAssetSecuIpoInfoQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<AssetSecuIpoInfoResponse>>> {
        return BizRequestSet.getInstance().getAgreementApi().queryAssetSecuIpoInfo(SessionState.getCounterId(), body)
    }
}
