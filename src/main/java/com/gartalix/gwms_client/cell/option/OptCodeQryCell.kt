/*
 * Fills one list row with the fields of a single option-contract query result. The cell supplies
 * its layout, wraps the inflated view in a plain holder, and on each bind writes every field of
 * the held item into a text view. Date fields and text fields are copied as they are. The option
 * type is turned into a label by StockOptStatusText. Numeric fields pass through NumberFormatter,
 * each with its own digit argument.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptcodeQryResponse
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class OptCodeQryCell(position: Int, item: OptcodeQryResponse) : BaseCell<OptcodeQryResponse, OptCodeQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_opt_code_qry
    }

    /**
     * Holds no view references, so onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // The holder is force-unwrapped, so a null holder throws NullPointerException before any
        // view is written.
        val itemView = viewHolder!!.itemView
        val response = item

        itemView.findViewById<AppCompatTextView>(R.id.vStockName).text = response.stockName
        itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = response.stockCode
        // The raw optionType is not shown; StockOptStatusText maps it to the text displayed.
        itemView.findViewById<TextView>(R.id.vStockStatus).text = StockOptStatusText.getOptionTypeString(response.optionType)
        itemView.findViewById<TextView>(R.id.vOptionCode).text = response.optcontractId
        // Code and name share one view, separated by three spaces.
        itemView.findViewById<TextView>(R.id.vOptcontractId).text = JoinUtil.join("   ", arrayOf(response.optionCode, response.optionName))
        // The second argument differs per field: 0 for amountPerHand here, 4 for exercisePrice and
        // 2 for initperBalance below.
        itemView.findViewById<AppCompatTextView>(R.id.value1).text = NumberFormatter.toGroupedFixedDecimalString(response.amountPerHand, 0)
        itemView.findViewById<AppCompatTextView>(R.id.value2).text = response.exeEndDate
        itemView.findViewById<AppCompatTextView>(R.id.value3).text = NumberFormatter.toGroupedFixedDecimalString(response.exercisePrice, 4)
        itemView.findViewById<AppCompatTextView>(R.id.value4).text = response.endDate
        itemView.findViewById<AppCompatTextView>(R.id.value5).text = response.exeBeginDate
        itemView.findViewById<AppCompatTextView>(R.id.value6).text = NumberFormatter.toGroupedFixedDecimalString(response.initperBalance, 2)
    }
}
