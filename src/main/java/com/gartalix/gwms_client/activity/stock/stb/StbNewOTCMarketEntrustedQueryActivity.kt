/*
 * Fills in the SecuStbEntrustedQueryActivity base for these orders. query fetches the order list
 * and withdrawCall submits a withdrawal, both on the announcement API with the session channel
 * code. cell decides per row whether the row is read-only or tappable. start only puts the
 * requested mode into the intent.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.content.Context
import android.content.Intent
import com.gartalix.gwms_client.activity.stock.new_otc_market.SecuStbEntrustedQueryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.SecuStbEntrustQryCell
import com.gartalix.gwms_client.cell.stock.stb.SecuStbEntrustWithdrawCell
import com.gartalix.gwms_client.config.SessionState
import com.jaychang.srv.SimpleCell
import okhttp3.RequestBody
import rx.Observable

/**
 * 股转 查询委托 (mode 0) and 委托撤单 (mode 1): today's orders; in mode 1 a tap on an order asks to
 * withdraw it.
 */
class StbNewOTCMarketEntrustedQueryActivity : SecuStbEntrustedQueryActivity<SecuStbEntrustQryResponse, SecuStbEntrustResponse>() {

    companion object {
        /**
         * Extra name under which start stores the mode.
         */
        const val KEY_MODE = "mode"

        fun start(context: Context, mode: Int) {
            val intent = Intent(context, StbNewOTCMarketEntrustedQueryActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            context.startActivity(intent)
        }
    }

    /**
     * Title handed to the base. It stays the same in both modes.
     */
    override val queryTitle = "查询委托"

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<SecuStbEntrustQryResponse>>> =
            BizRequestSet.getInstance().announcementApi.querySecuStbEntrust(SessionState.getChannelCode(), body)

    override fun withdrawCall(body: RequestBody): Observable<ApiBaseMessage<SecuStbEntrustResponse>> =
            BizRequestSet.getInstance().announcementApi.submitSecuStbEntrustWithdraw(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: SecuStbEntrustQryResponse): SimpleCell<*, *> {
        // Only mode 1 builds withdraw cells, whose tap passes that order to confirmWithdraw. Mode
        // 0, or any other value, gets plain query cells with no click handler.
        if (mode == 1) {
            val cell = SecuStbEntrustWithdrawCell(index, item)
            cell.setOnCellClickListener { _, _, order -> confirmWithdraw(order) }
            return cell
        }
        return SecuStbEntrustQryCell(index, item)
    }
}
