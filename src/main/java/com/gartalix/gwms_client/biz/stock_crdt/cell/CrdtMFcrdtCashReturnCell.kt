/*
 * Renders one financing debt row in a list. getLayoutRes names the row layout, onCreateViewHolder
 * wraps the inflated view in a plain ViewHolder, and onBindViewHolder copies the cell's
 * FinancingDebitOrderQryResponse into the row's text views. Nothing is cached between binds, so
 * each bind looks up every view again by id and overwrites its text.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class CrdtMFcrdtCashReturnCell(position: Int, item: FinancingDebitOrderQryResponse) : BaseCell<FinancingDebitOrderQryResponse, CrdtMFcrdtCashReturnCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_cash_return
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The double-bang throws a NullPointerException when the holder is null, so a bind without
        // a holder fails at once instead of leaving the row blank.
        val root = viewHolder?.itemView!! // 等同于 viewHolder.itemView

        val value0 = root.findViewById<AppCompatTextView>(    R.id.vStockName     )
        value0.text = (item as FinancingDebitOrderQryResponse).getStockName()
        val value00 = root.findViewById<AppCompatTextView>( R.id.vStockCode)
        value00.text = (item as FinancingDebitOrderQryResponse).getStockCode()

        // View ids run one behind the variable names here: value0 gets the compact id, value1 the
        // type name, value2 the total debit and value3 the return end date, so match edits to the
        // layout by id.
        val value1 = root.findViewById<AutoResizeTextView>(R.id.value0)
        value1.setText( (item as FinancingDebitOrderQryResponse).getCompactId() )

        val value2 = root.findViewById<AppCompatTextView>(R.id.value1)
        value2.text = (item as FinancingDebitOrderQryResponse).getCompactTypeName()
        val value3 = root.findViewById<AppCompatTextView>(R.id.value2)
        value3.text = NumberFormatter.toThousandSeparate2Decimal((item as FinancingDebitOrderQryResponse).getTotalDebit())
        val value4 = root.findViewById<AppCompatTextView>(R.id.value3)
        value4.text = (item as FinancingDebitOrderQryResponse).getRetEndDate()
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
