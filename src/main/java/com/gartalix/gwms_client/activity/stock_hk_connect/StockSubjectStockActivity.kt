/*
 * Feeds the shared record screen from queryHkStkcode on the contract API, called with the
 * session's channel code and the base class's JSON body. Each HkStkcodeQryResponse in the answer
 * becomes one StockSubjectStockCell. Besides that, it supplies only the layout, title, page name
 * and list id.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkStkcodeQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockSubjectStockCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody

/**
 * Stock Connect eligible stocks (menu entry).
 */
class StockSubjectStockActivity: StockHkConnectRecordActivity<HkStkcodeQryResponse>() {
    override val layoutId = R.layout.stock_subject_stock_main
    override val titleText = "标的证券"
    override val pageName = "StockHkConnectSubjectStock"
    override val listId = R.id.vSubjectStockList

    override fun request(body: RequestBody) =
            BizRequestSet.getInstance().getContractApi().queryHkStkcode(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: HkStkcodeQryResponse) = StockSubjectStockCell(index, item)
}
