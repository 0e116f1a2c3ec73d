/*
 * Reuses the paged query screen of its parent unchanged except for the title, the page name and
 * the call, which goes to crdtHisFundstockQry on the agreement API with the channel code. Rows are
 * still built by the parent's cell as FundQueryCommonCell.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/** 资金流水 of the credit account (margin query menu): past fund and stock movements, paged. */
class MFBankStatementActivity : MFcrdtFundStockQryActivity() {

    override val pageTitle = "资金流水"

    override fun request(body: RequestBody): Observable<out ApiBaseMessage<out List<Any>>> =
            BizRequestSet.getInstance().agreementApi.crdtHisFundstockQry(SessionState.getChannelCode(), body)

    override fun getCiccPageName(): String = "MFBankStatement"
}
