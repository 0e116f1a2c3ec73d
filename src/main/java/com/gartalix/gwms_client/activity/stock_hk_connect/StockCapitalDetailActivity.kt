/*
 * Feeds the shared record screen from queryHisFundstock on the contract API, sent with the
 * session's channel code and the base class's JSON body. Each returned HisFundstockQryResponse
 * becomes one StockCapitalDetailCell. Besides that call and the row, it supplies only the layout,
 * title, page name and list id.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisFundstockQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockCapitalDetailCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * Stock Connect capital details (menu entry): the account's past fund and stock movements.
 */
class StockCapitalDetailActivity: StockHkConnectRecordActivity<HisFundstockQryResponse>() {
    override val layoutId = R.layout.stock_capital_detail_main
    override val titleText = "资金明细"
    override val pageName = "StockHkConnectCapitalDetail"
    override val listId = R.id.vCapitalDetailList

    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getContractApi().queryHisFundstock(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: HisFundstockQryResponse) = StockCapitalDetailCell(index, item)
}
