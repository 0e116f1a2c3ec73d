/*
 * Feeds the shared record screen from queryExtuserExchangeDate on the contract API, called with
 * the session's channel code and the base class's JSON body. Each ExtuserExchangedateQryResponse
 * in the answer becomes one StockTransactionCalendarCell. Besides that call and the row, it
 * supplies only the layout, title, page name and list id.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.ExtuserExchangedateQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockTransactionCalendarCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * Stock Connect trading calendar (menu entry).
 */
class StockTransactionCalendarActivity: StockHkConnectRecordActivity<ExtuserExchangedateQryResponse>() {
    override val layoutId = R.layout.stock_transaction_calendar_main
    override val titleText = "交易日历"
    override val pageName = "StockHkConnectTransactionCalendar"
    override val listId = R.id.vTransactionCalendarList

    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getContractApi().queryExtuserExchangeDate(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: ExtuserExchangedateQryResponse) = StockTransactionCalendarCell(index, item)
}
