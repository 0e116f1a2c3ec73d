/*
 * Shows one securities-loan debt record as a list row, with the same create and bind pattern as
 * the cash-return cell. The holder only wraps the row view. onBindViewHolder writes the item's
 * stock name and code, plus its beginning and current debt amounts, into text views.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class MFcrdtSecuReturnCell(position: Int, item: SecuLoanDebitQryResponse)
    : BaseCell<SecuLoanDebitQryResponse, MFcrdtSecuReturnCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int =
            R.layout.item_margin_financing_secu_return

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, o: Any?) {
        // The !! throws if the holder is null; there is no fallback.
        val itemView = viewHolder?.itemView!!
        // The stock name goes into value1 here, not into a dedicated name view.
        itemView.findViewById<AppCompatTextView>(R.id.value1).text =
                item.stockName
        itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text =
                item.stockCode
        // Both amounts use the same thousands-grouped integer formatter, so the beginning and
        // current amounts read alike.
        itemView.findViewById<AppCompatTextView>(R.id.value2).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.debitBeginAmount)
        itemView.findViewById<AppCompatTextView>(R.id.value3).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.debitCurrentAmount)
    }
}
