/*
 * Feeds the shared record screen from hisDeliverQry on the bank API, called with the session's
 * channel code and the base class's JSON body. Each HisDeliverQryResponse in the answer becomes
 * one StockDeliveryOrderCell. Besides that, it supplies only the layout, title, page name and list
 * id.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisDeliverQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockDeliveryOrderCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * Stock Connect delivery notes (menu entry).
 */
class StockDeliveryOrderActivity: StockHkConnectRecordActivity<HisDeliverQryResponse>() {
    override val layoutId = R.layout.stock_delivery_order_main
    override val titleText = "交割单"
    override val pageName = "StockHkConnectDeliveryOrder"
    override val listId = R.id.vDeliveryOrderList

    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getBankApi().hisDeliverQry(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: HisDeliverQryResponse) = StockDeliveryOrderCell(index, item)
}
