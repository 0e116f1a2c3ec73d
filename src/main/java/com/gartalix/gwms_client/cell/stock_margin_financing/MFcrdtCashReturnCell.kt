/*
 * Shows one debt record as a list row. The cell supplies a fixed layout and wraps the row view in
 * a plain holder. On bind, it copies the record's stock name and code, serial number, debt type,
 * balance and return date into text views. The cell keeps no state of its own; everything comes
 * from the item.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class MFcrdtCashReturnCell(position: Int, item: FinancingDebitOrderQryResponse)
    : BaseCell<FinancingDebitOrderQryResponse, MFcrdtCashReturnCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int =
            R.layout.item_margin_financing_cash_return

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, o: Any?) {
        // A null holder throws a NullPointerException here, so the caller must pass one.
        val itemView = viewHolder?.itemView!!
        itemView.findViewById<AppCompatTextView>(R.id.vStockName).text = item.stockName
        itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode
        // Maps the type code to a label: "0", "1" and "4" each get their own label, and any other
        // code shows "--". A null code skips the assignment, so value1 keeps whatever text it
        // already held.
        item.debitType?.let {
            itemView.findViewById<AppCompatTextView>(R.id.value1).text = when (it) {
                "0" -> "其它负债"
                "1" -> "融资负债"
                "4" -> "费用负债"
                else -> "--"
            }
        }
        itemView.findViewById<AppCompatTextView>(R.id.value0).text = item.serialNo
        // The balance is shown with thousands separators and two decimals.
        itemView.findViewById<AppCompatTextView>(R.id.value2).text =
                NumberFormatter.toThousandSeparate2Decimal(item.debitBalance)
        itemView.findViewById<AppCompatTextView>(R.id.value3).text = item.backDate
    }
}
