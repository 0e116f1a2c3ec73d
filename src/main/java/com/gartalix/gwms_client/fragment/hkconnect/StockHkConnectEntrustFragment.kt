/*
 * Supplies the hooks of HkConnectListFragment for order history: the queryHisHksecuprtTrade call
 * with the SessionState channel code and one StockHkConnectHisOrderCell per past order.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisHksecuprtTradeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectHisOrderCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * Stock Connect order history (second segment of the order query screen): past orders, one
 * expandable cell each, reloaded each time the page is shown.
 */
class StockHkConnectEntrustFragment : HkConnectListFragment<HisHksecuprtTradeQryResponse>() {

    override fun getLayoutResId(): Int = R.layout.fragment_stock_hk_connect_entrust

    override fun getCiccPageName(): String = "StockHkConnectEntrust"

    /**
     * Must name a SimpleRecyclerView inside this layout, because the base class looks it up on
     * every answer.
     */
    override val listId = R.id.vEntrustList

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<HisHksecuprtTradeQryResponse>>> =
            BizRequestSet.getInstance().contractApi.queryHisHksecuprtTrade(SessionState.getChannelCode(), body)

    /**
     * index is the row's position in the answered list, restarting at 0 on each reload.
     */
    override fun cell(index: Int, item: HisHksecuprtTradeQryResponse) = StockHkConnectHisOrderCell(index, item)
}
