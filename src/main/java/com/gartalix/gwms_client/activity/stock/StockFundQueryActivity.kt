/*
 * Fills the parent record-list screen with the capital account's fund records. The parent owns the
 * list and calls request with the body it builds. This class supplies the layout, title, page
 * name, list id, the API call, and one StockBankStatementCell per record.
 */
package com.gartalix.gwms_client.activity.stock

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hk_connect.StockHkConnectRecordActivity
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockBankStatementCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * A-share fund query (更多 → 资金查询): the capital account's fund records (/security/fundstockQry),
 * one row each, on the record list of the Stock Connect menu.
 */
class StockFundQueryActivity: StockHkConnectRecordActivity<FundstockQueryResponse>() {
    override val layoutId = R.layout.stock_bank_statement_main
    override val titleText = "资金查询"
    override val pageName = "StockFundQuery"
    override val listId = R.id.vBankStatementList

    /**
     * The counter id is read from SessionState on each request, so the query always uses the
     * current session's value.
     */
    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getBankApi().fundstockQry(SessionState.getCounterId(), body)

    override fun cell(index: Int, item: FundstockQueryResponse) = StockBankStatementCell(index, item)
}
