/*
 * Supplies the hooks of HkConnectListFragment for positions: the querySecuHkstock call with the
 * SessionState channel code and one StockHkConnectPositionCell per holding.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkstockQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectPositionCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * Stock Connect positions (tab 3 of the trade tab screen): every holding of the account, one
 * expandable cell each, reloaded each time the page is shown.
 */
class PositionFragment : HkConnectListFragment<SecuHkstockQryResponse>() {

    override fun getLayoutResId(): Int = R.layout.fragment_stock_hk_connect_position

    override fun getCiccPageName(): String = "StockHkConnectPosition"

    /**
     * Must name a SimpleRecyclerView inside this layout, because the base class looks it up on
     * every answer.
     */
    override val listId = R.id.vPositionList

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<SecuHkstockQryResponse>>> =
            BizRequestSet.getInstance().contractApi.querySecuHkstock(SessionState.getChannelCode(), body)

    /**
     * The index restarts at 0 on every reload, and the true flag is passed to every cell
     * unchanged.
     */
    override fun cell(index: Int, item: SecuHkstockQryResponse) = StockHkConnectPositionCell(index, item, true)
}
