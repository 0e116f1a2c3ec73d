/*
 * Renders one securities loan debt row. The row layout comes from getLayoutRes, onCreateViewHolder
 * wraps the view, and onBindViewHolder writes the cell's SecuLoanDebitQryResponse into four text
 * views on every bind.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class CrdtMFcrdtSecuReturnCell(position: Int, item: SecuLoanDebitQryResponse) : BaseCell<SecuLoanDebitQryResponse, CrdtMFcrdtSecuReturnCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_secu_return
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        val root = viewHolder?.itemView!! // 等同于 viewHolder.itemView

        // Unlike the cash return row, the stock name goes to the generic value1 id rather than
        // vStockName, so the secu return layout must define value1 for it.
        val value2 = root.findViewById<AppCompatTextView>(R.id.value1)
        value2.text = (item as SecuLoanDebitQryResponse).getStockName()

        val value1 = root.findViewById<AppCompatTextView>(R.id.vStockCode)
        value1.text = (item as SecuLoanDebitQryResponse).getStockCode()


        val value3 = root.findViewById<AppCompatTextView>(R.id.value2)
        // Both compact amounts pass through toThousandSeparateIntOrDash, so the two columns share
        // one format; changing one call without the other makes them disagree.
        value3.text = NumberFormatter.toThousandSeparateIntOrDash((item as SecuLoanDebitQryResponse).getBeginCompactAmount()  )

        val value4 = root.findViewById<AppCompatTextView>(R.id.value3)
        value4.text = NumberFormatter.toThousandSeparateIntOrDash((item as SecuLoanDebitQryResponse).getRealCompactAmount() )
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
