/*
 * Plugs the option deal history into StockOptHisQryFragment by giving it the request,
 * hisOptbusinessQry sent with the session's channel code, and OptHisDealCell as the row for each
 * record.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptbusinessQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptHisDealCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/** 历史成交: the option account's history over the last thirty days. */
class StockOptDealFragmentHistory : StockOptHisQryFragment<HisOptbusinessQryResponse>() {

    override fun query(body: RequestBody) =
            BizRequestSet.getInstance().messageCenterApi.hisOptbusinessQry(SessionState.channelCode, body)

    override fun cellOf(index: Int, item: HisOptbusinessQryResponse) = OptHisDealCell(index, item)
}
