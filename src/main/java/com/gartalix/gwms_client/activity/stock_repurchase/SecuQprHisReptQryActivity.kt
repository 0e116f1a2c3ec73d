/*
 * Fills in the shared history-list screen of SecuQprHisQryActivity with deal rows: pages come from
 * bankApi.hisBusinessQry as StockQueryHisDeal and are drawn with SecuQrpHisReptQryCell.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpHisReptQryCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * 历史成交查询: the entrust list of SecuQprEntrustQryActivity, from the history query
 * (RepurchaseApi.queryDataHisQrp, same rows and cell).
 */
class SecuQprHisReptQryActivity : SecuQprHisQryActivity<StockQueryHisDeal>() {

    /**
     * This title also yields the failure text: 历史成交查询 becomes 获取报价回购历史成交列表失败.
     */
    override val qryTitle = "历史成交查询"

    override fun getCiccPageName(): String = "StockRepurchasHisReptQry"

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<StockQueryHisDeal>>> =
            BizRequestSet.getInstance().bankApi.hisBusinessQry(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: StockQueryHisDeal) = SecuQrpHisReptQryCell(index, item)
}
