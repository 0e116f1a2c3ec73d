/*
 * Feeds the shared record screen with fund movements. The base class posts its JSON body to
 * hisFundstockQry on the bank API under the session's channel code, and each returned
 * FundstockQueryResponse becomes one StockBankStatementCell. Besides that call and the row, it
 * supplies only the layout, title, page name and list id.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockBankStatementCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * Stock Connect bank statement (menu entry): the account's past fund movements.
 */
class StockBankStatementActivity: StockHkConnectRecordActivity<FundstockQueryResponse>() {
    override val layoutId = R.layout.stock_bank_statement_main
    override val titleText = "资金流水"
    override val pageName = "StockHkConnectBankStatement"
    override val listId = R.id.vBankStatementList

    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getBankApi().hisFundstockQry(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: FundstockQueryResponse) = StockBankStatementCell(index, item)
}
