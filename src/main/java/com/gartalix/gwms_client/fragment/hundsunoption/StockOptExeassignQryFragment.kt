/*
 * Supplies exercise-assignment records to the shared option history list. StockOptHisQryFragment
 * builds the date range and page request, serialises it and handles paging and replies; this class
 * only names the API call that receives the JSON body and the cell each reply item becomes.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisExeassignQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptExeassignQryCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/** 行权指派: the option account's history over the last thirty days. */
class StockOptExeassignQryFragment : StockOptHisQryFragment<HisExeassignQryResponse>() {

    override fun query(body: RequestBody) =
            BizRequestSet.getInstance().messageCenterApi.hisExeassignQry(SessionState.channelCode, body)

    override fun cellOf(index: Int, item: HisExeassignQryResponse) = OptExeassignQryCell(index, item)
}
