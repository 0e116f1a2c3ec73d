/*
 * The bank statement page reuses the parent's paged list and its row cells. It changes only the
 * title, the endpoint (queryHisFundStock) and the page name.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * 资金流水: past fund and stock movements of the credit account, paged.
 */
class CrdtMFBankStatementActivity : CrdtMFcrdtFundStockQryActivity() {

    /**
     * Overrides the title that the parent page shows.
     */
    override val pageTitle = "资金流水"

    /**
     * The request body is built by the parent; only the endpoint differs from the parent's
     * queryFundStock.
     */
    override fun request(body: RequestBody): Observable<out ApiBaseMessage<out List<Any>>> =
            BizRequestSet.getInstance().questionnaireApi.queryHisFundStock(SessionState.getChannelCode(), body)

    /**
     * The page name this screen reports, separate from its parent's.
     */
    override fun getCiccPageName(): String = "CrdtBankStatement"
}
