/*
 * A margin-financing version of the placing query screen. It reuses the parent activity and only
 * changes the page name and where the data comes from: the agreement API, called with the
 * session's counter ID.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing.newstock_apply

import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyPlacingQueryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

class MFNewStockApplyPlacingQueryActivity : NewStockApplyPlacingQueryActivity() {
    override fun getSecusubequityQryObservable(body: RequestBody): Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> {
        return BizRequestSet.getInstance().getAgreementApi().querySecusubequity(SessionState.getCounterId(), body)
    }

    /**
     * This page name tells this screen apart from the parent screen.
     */
    override fun getCiccPageName(): String {
        return "MFNewStockApplyPlacingQuery"
    }
}
