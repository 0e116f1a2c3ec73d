/*
 * Fills one list row with a single covered-position query result, showing the stock's name, code
 * and one formatted quantity. The cell supplies its layout, wraps the view in a plain holder, and
 * writes the held item's fields on each bind.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class OptCoveredQryCell(position: Int, item: OptCoveredQryResponse) : BaseCell<OptCoveredQryResponse, OptCoveredQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_opt_secu_stock_qry
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // A null holder throws NullPointerException here, since it is force-unwrapped.
        val itemView = viewHolder!!.itemView
        val response = item

        itemView.findViewById<AppCompatTextView>(R.id.vStockName).text = response.stockName
        itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = response.stockCode
        // The enableAmount field fills the view with id vLockAmount, formatted with a digit
        // argument of 0.
        itemView.findViewById<AppCompatTextView>(R.id.vLockAmount).text = NumberFormatter.toGroupedFixedDecimalString(response.enableAmount, 0)
    }
}
