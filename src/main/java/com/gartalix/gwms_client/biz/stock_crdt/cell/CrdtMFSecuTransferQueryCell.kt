/*
 * Binds one entrust record of the margin-financing securities transfer query into a list row. The
 * cell is built from a position and a SecuEntrustQryResponse. It inflates the layout named by
 * getLayoutRes and wraps the row view in its ViewHolder. On bind, it copies the record's name,
 * code, status, trade name, amounts, time and date into that layout's views.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_secu_transfer_qry.view.*

/**
* 融资融券转证券业务查询：查询委托信息
*/
class CrdtMFSecuTransferQueryCell(position: Int, item: SecuEntrustQryResponse) : BaseCell<SecuEntrustQryResponse, CrdtMFSecuTransferQueryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    // Every field is read from the item given to the constructor, not from the data argument; the
    // cast only narrows it back to SecuEntrustQryResponse.
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, data: Any?) {

        // The !! throws a NullPointerException if a null holder is passed in.
        with(holder?.itemView!!) {

            vStockName.text = (item as SecuEntrustQryResponse).stockName

            vStockCode.text = (item as SecuEntrustQryResponse).stockCode

            vStatusName.text = (item as SecuEntrustQryResponse).entrustStatusName

            vGhType.text = (item as SecuEntrustQryResponse).tradeName

            // Both amounts pass 0 as the second formatter argument, while money fields in the
            // debit cell pass 2.
            vEntrustAmount.text = NumberFormatter.toGroupedFixedDecimalString((item as SecuEntrustQryResponse).entrustAmount, 0)

            vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString((item as SecuEntrustQryResponse).businessAmount, 0)

            vCurrTime.text = DateUtils2.formatTimeHHmmss((item as SecuEntrustQryResponse).entrustTime)

            vInitDate.text = (item as SecuEntrustQryResponse).entrustDate
        }

    }


    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_secu_transfer_qry
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)
}
