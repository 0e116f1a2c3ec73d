/*
 * Renders one entrust record from the securities transfer withdraw query as a list row, using the
 * same row layout and field binding as MFSecuTransferQueryCell. The record passed to the
 * constructor is bound into the layout's text views on each onBindViewHolder call.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtEntransEntrustQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class MFSecuTransferWithdrawQueryCell : BaseCell<CrdtEntransEntrustQryResponse, MFSecuTransferWithdrawQueryCell.ViewHolder> {

    constructor(position: Int, item: CrdtEntransEntrustQryResponse) : super(position, item)

    /**
     * Shares its layout with MFSecuTransferQueryCell, so every view id looked up below must exist
     * in that layout.
     */
    override fun getLayoutRes(): Int = R.layout.item_margin_financing_secu_transfer_qry

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    /**
     * Each bind sets all eight text views from item. entrustAmount and businessAmount use decimal
     * count 0, and currTime passes through formatTimeHHmmss.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // A missing holder or itemView throws NullPointerException through the elvis operator.
        viewHolder?.itemView?.let {
            (it.findViewById<AppCompatTextView>(R.id.vStockName)).text = item.stockName
            (it.findViewById<AppCompatTextView>(R.id.vStockCode)).text = item.stockCode
            (it.findViewById<AppCompatTextView>(R.id.vStatusName)).text = item.statusName
            (it.findViewById<AppCompatTextView>(R.id.vGhType)).text = item.ghName
            (it.findViewById<AppCompatTextView>(R.id.vEntrustAmount)).text = NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0)
            (it.findViewById<AppCompatTextView>(R.id.vBusinessAmount)).text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
            (it.findViewById<AppCompatTextView>(R.id.vCurrTime)).text = DateUtils2.formatTimeHHmmss(item.currTime)
            (it.findViewById<AppCompatTextView>(R.id.vInitDate)).text = item.initDate
        } ?: throw NullPointerException()
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
