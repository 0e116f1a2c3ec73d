/*
 * Supplies historical option orders to the shared option history list. StockOptHisQryFragment
 * builds the thirty-day, paged request and handles the replies; this class only names the API call
 * that takes the JSON body and the cell each order becomes.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptentrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptHisOrderCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/** 历史委托: the option account's history over the last thirty days. */
class StockOptOrderFragmentHistory : StockOptHisQryFragment<HisOptentrustQryResponse>() {

    override fun query(body: RequestBody) =
            BizRequestSet.getInstance().messageCenterApi.hisOptentrustQry(SessionState.channelCode, body)

    override fun cellOf(index: Int, item: HisOptentrustQryResponse) = OptHisOrderCell(index, item)
}
