/*
 * Shows one bank transfer record from BankTransferQryResponse as a list row. getLayoutRes supplies
 * the row layout, onCreateViewHolder wraps that view in a ViewHolder, and onBindViewHolder fills
 * each text view from the item given to the constructor. Amounts, status codes and times pass
 * through formatting helpers before they are shown.
 */
package com.gartalix.gwms_client.cell.stock_hund_sun_option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class OptTransferOrderQryCell(position: Int, item: BankTransferQryResponse) : BaseCell<BankTransferQryResponse, OptTransferOrderQryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    /**
     * Each view is looked up by id again on every bind rather than cached in the holder. A null
     * holder makes the !! throw a NullPointerException.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        viewHolder?.itemView!!.apply {
            // When occurBalance is null the let yields null, so the field is left empty instead of
            // showing a formatted amount.
            findViewById<AppCompatTextView>(R.id.vOccurBalance).text = item.occurBalance?.let { NumberFormatter.parseToThousandSeparate2Decimal(it) }
            findViewById<TextView>(R.id.vEntrustName).text = StockOptStatusText.getBusinessStatusString(item.bktransStatus) //委托状态
            findViewById<AppCompatTextView>(R.id.vBankName).text = JoinUtil.join(" | ", item.bankName, item.bankNo)
            findViewById<AppCompatTextView>(R.id.vMoneyName).text = item.moneyName
            findViewById<AppCompatTextView>(R.id.vEntrustNo).text = item.entrustNo
            findViewById<AppCompatTextView>(R.id.vTransName).text = item.transName
            // Joins the raw initDate and entrustTime, reformatted by DateUtils2, with one space
            // between them.
            findViewById<AppCompatTextView>(R.id.vDate).text = "${item.initDate} ${DateUtils2.formatTimeHHmmss(item.entrustTime)}"
            findViewById<AppCompatTextView>(R.id.vBankErrorInfo).text = item.bankErrorInfo

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_opt_transfer_order_qry
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
