/*
 * Shows the same entrust response type as the query cell, as a compact withdrawal row. bind writes
 * four text views, and each one holds two values joined by a newline, in the same pairings as the
 * query cell's summary. This row has no expandable detail rows.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.helper.StatusTextMapper
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_stb_new_otc_market_entrust_withdraw.view.*

class SecuStbEntrustWithdrawCell(position: Int, item: SecuStbEntrustQryResponse?) : BaseCell<SecuStbEntrustQryResponse?, SecuStbEntrustWithdrawCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_stb_new_otc_market_entrust_withdraw
    }

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        holder?.bind(item)
    }

    // This holder is a nested class, unlike the query cell's inner one, so it holds no reference
    // to the enclosing cell.
    class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
        fun bind(entrust: SecuStbEntrustQryResponse?) {
            itemView.apply {
                entrust?.let {
                    vEntrustNoCode.text =
                        it.stockName + "\n" + it.stockCode
                    // The price uses the thousand-separated two-decimal formatter here, not
                    // toFixedDecimalString.
                    vEnturstPriceAmount.text =
                        NumberFormatter.toThousandSeparate2Decimal(it.entrustPrice) + "\n" +
                                NumberFormatter.toThousandSeparateLong(it.entrustAmount)
                    vEntrustPropStatus.text =
                        Dictionaries.EntrustPropFormatter.getEntrustPropName(it.entrustProp) + "\n" +
                                StatusTextMapper.getOrderStatusName(it.entrustStatus)
                    // The parentheses close the placeholder-or-time choice before the newline and
                    // entrustNo are appended. Without them, the else branch would take in the
                    // rest, and a row with a report time would lose its entrust number.
                    vReportTimeNo.text =
                        (if (it.reportTime != null) DateUtils2.formatTimeHHmmss(it.reportTime!!) else "- -") + "\n" +
                                it.entrustNo
                }
            }
        }
    }
}
