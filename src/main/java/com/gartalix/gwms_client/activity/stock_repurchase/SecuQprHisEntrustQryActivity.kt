/*
 * Fills in the shared history-list screen of SecuQprHisQryActivity with entrust rows: its title,
 * the favoriteApi.queryDataHisQrp call for each page body, and SecuQrpEntrustQryCell for each row.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpEntrustQryCell
import com.gartalix.gwms_client.config.SessionState
import okhttp3.RequestBody
import rx.Observable

/**
 * 历史委托查询: the entrust list of SecuQprEntrustQryActivity, from the history query
 * (RepurchaseApi.queryDataHisQrp, same rows and cell).
 */
class SecuQprHisEntrustQryActivity : SecuQprHisQryActivity<SecuQrpEntrustQryResponse>() {

    /**
     * The base class also builds its failure message from this title by dropping the trailing 查询.
     */
    override val qryTitle = "历史委托查询"

    override fun getCiccPageName(): String = "StockRepurchasHisEntrustQry"

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>> =
            BizRequestSet.getInstance().favoriteApi.queryDataHisQrp(SessionState.getChannelCode(), body)

    /**
     * index is the row's position within its own page and restarts at 0 on every page.
     */
    override fun cell(index: Int, item: SecuQrpEntrustQryResponse) = SecuQrpEntrustQryCell(index, item)
}
