/*
 * Supplies the hooks of HkConnectListFragment for deal history: layout, page name, list id, the
 * queryHkHisBusiness call with the SessionState channel code, and one StockHkConnectHisDealCell
 * per row.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkHisBusinessQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectHisDealCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * Stock Connect deal history (second segment of the deal query screen): past deals, one
 * expandable cell each, reloaded each time the page is shown.
 */
class DealHistoryFragment : HkConnectListFragment<HkHisBusinessQryResponse>() {

    override fun getLayoutResId(): Int = R.layout.fragment_stock_hk_connect_deal_history

    override fun getCiccPageName(): String = "StockHkConnectDealHistory"

    /**
     * Must name a SimpleRecyclerView inside this layout, because the base class looks it up there
     * on every answer.
     */
    override val listId = R.id.vDealHistoryList

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<HkHisBusinessQryResponse>>> =
            BizRequestSet.getInstance().contractApi.queryHkHisBusiness(SessionState.getChannelCode(), body)

    /**
     * index is the row's position in the answered list.
     */
    override fun cell(index: Int, item: HkHisBusinessQryResponse) = StockHkConnectHisDealCell(index, item)
}
