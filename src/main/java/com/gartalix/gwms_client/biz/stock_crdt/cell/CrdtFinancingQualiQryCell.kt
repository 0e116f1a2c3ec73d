/*
 * Binds one margin-trading eligibility record to a list row by writing five text views directly.
 * These hold the stock name and code, finRatio formatted through
 * NumberFormatter.toThousandSeparate3Decimal, and finStatusName and sloStatusName as supplied.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingQualiQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * 融资融券标的资格查询列表项
 */
class CrdtFinancingQualiQryCell(position: Int, item: FinancingQualiQryResponse) : BaseCell<FinancingQualiQryResponse, CrdtFinancingQualiQryCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_quali_qry
    }

    override fun onCreateViewHolder(parent: ViewGroup?, layoutView: View?): ViewHolder {
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // Keeps the holder out of the recycled-view pool, as the debit cell does.
        holder?.setIsRecyclable(false)
        // Throws a NullPointerException if holder or its itemView is null.
        val view = holder?.itemView!!
        view.findViewById<AppCompatTextView>(R.id.vStockName).setText(item.stockName)
        view.findViewById<AppCompatTextView>(R.id.vStockCode).setText(item.stockCode)
        // Only finRatio is reformatted; the other four fields are shown exactly as the response
        // gives them.
        view.findViewById<AppCompatTextView>(R.id.value1).setText(NumberFormatter.toThousandSeparate3Decimal(item.finRatio))
        view.findViewById<AppCompatTextView>(R.id.value2).setText(item.finStatusName)
        view.findViewById<AppCompatTextView>(R.id.value3).setText(item.sloStatusName)
    }

    /**
     * Inner class holding a reference to its cell; it adds nothing to SimpleViewHolder.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
