/*
 * Specializes the margin fund and stock query page for the credit account. The parent builds each
 * request body and pages the results. This class supplies the endpoint, always with the session
 * channel code, and turns each returned item into a CrdtFundQueryCommonCell. Subclasses inherit
 * that cell.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import com.gartalix.gwms_client.activity.stock_margin_financing.MFcrdtFundStockQryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.crdt.response.FundstockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.cell.CrdtFundQueryCommonCell
import com.gartalix.gwms_client.config.SessionState
import com.jaychang.srv.SimpleCell
import okhttp3.RequestBody
import rx.Observable

/**
 * 资金查询: today's fund and stock movements of the credit account, paged (CrdtApi).
 */
open class CrdtMFcrdtFundStockQryActivity : MFcrdtFundStockQryActivity() {

    /**
     * The session channel code is sent with the body on every page request.
     */
    override fun request(body: RequestBody): Observable<out ApiBaseMessage<out List<Any>>> =
            BizRequestSet.getInstance().questionnaireApi.queryFundStock(SessionState.getChannelCode(), body)

    /**
     * Every item is cast to FundstockQueryResponse, so an endpoint returning other types throws
     * ClassCastException here, including in subclasses that only change request.
     */
    override fun cell(index: Int, bean: Any): SimpleCell<*, *> = CrdtFundQueryCommonCell(index, bean as FundstockQueryResponse)

    /**
     * Subclasses override this so each page reports its own name.
     */
    override fun getCiccPageName(): String = "CrdtFundStockQry"
}
