/*
 * Plugs the option exercise-delivery history into StockOptHisQryFragment by giving it the request,
 * hisOptexedeliverQry sent with the session's channel code, and StockOptDeliverQryCell as the row
 * for each record.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptexedeliverQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.StockOptDeliverQryCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/** 行权交割: the option account's history over the last thirty days. */
class StockOptDeliverQryFragment : StockOptHisQryFragment<HisOptexedeliverQryResponse>() {

    override fun query(body: RequestBody) =
            BizRequestSet.getInstance().messageCenterApi.hisOptexedeliverQry(SessionState.channelCode, body)

    override fun cellOf(index: Int, item: HisOptexedeliverQryResponse) = StockOptDeliverQryCell(index, item)
}
