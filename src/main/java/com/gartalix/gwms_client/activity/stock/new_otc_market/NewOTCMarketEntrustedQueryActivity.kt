/*
 * Binds the shared today's-orders screen to the profile API's STB order query and withdrawal
 * endpoints, both keyed by the session's channel code, and builds one SecuStbEntrustQryCell per
 * order. The base class reads the mode extra in onCreate, so start is how the mode reaches the
 * screen. Only in mode 1 does a cell get a click that opens the withdrawal confirmation.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.content.Context
import android.content.Intent
import com.gartalix.gwms_client.activity.stock.new_otc_market.SecuStbEntrustedQueryActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.new_otcmarket.SecuStbEntrustQryCell
import com.gartalix.gwms_client.config.SessionState
import com.jaychang.srv.SimpleCell
import okhttp3.RequestBody
import rx.Observable

/**
 * 新三板 委托查询 (mode 0) and 委托撤单 (mode 1): today's orders; in mode 1 a tap on an order asks
 * to withdraw it.
 */
class NewOTCMarketEntrustedQueryActivity : SecuStbEntrustedQueryActivity<SecuStbEntrustQryResponse, SecuStbEntrustResponse>() {

    companion object {
        /**
         * Must equal the literal extra name the base class reads in onCreate; an intent without it
         * falls back to mode 0, the plain query.
         */
        const val KEY_MODE = "mode"

        /**
         * Any mode other than 1 behaves as the query screen, because only mode == 1 is ever
         * tested.
         */
        fun start(context: Context, mode: Int) {
            val intent = Intent(context, NewOTCMarketEntrustedQueryActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            context.startActivity(intent)
        }
    }

    override val queryTitle = "委托查询"

    override fun query(body: RequestBody): Observable<ApiBaseMessage<List<SecuStbEntrustQryResponse>>> =
            BizRequestSet.getInstance().profileApi.querySecuStbEntrust(SessionState.getChannelCode(), body)

    override fun withdrawCall(body: RequestBody): Observable<ApiBaseMessage<SecuStbEntrustResponse>> =
            BizRequestSet.getInstance().profileApi.withdrawSecuStbEntrust(SessionState.getChannelCode(), body)

    override fun cell(index: Int, item: SecuStbEntrustQryResponse): SimpleCell<*, *> {
        val cell = SecuStbEntrustQryCell(index, item)
        // In mode 0 cells get no listener, so tapping an order does nothing.
        if (mode == 1) {
            cell.setOnCellClickListener { _, _, order -> confirmWithdraw(order) }
        }
        return cell
    }
}
