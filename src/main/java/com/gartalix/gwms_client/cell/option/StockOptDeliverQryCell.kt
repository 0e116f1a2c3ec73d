/*
 * Binds one HisOptexedeliverQryResponse record to a list row. getLayoutRes names the row layout,
 * onCreateViewHolder wraps the inflated view in a bare ViewHolder, and onBindViewHolder finds each
 * text view and writes one formatted field into it: code, amounts, balance and date.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptexedeliverQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockOptDeliverQryCell(position: Int, item: HisOptexedeliverQryResponse) :
    BaseCell<HisOptexedeliverQryResponse, StockOptDeliverQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_stock_opt_deliver_qry
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Holds no view references, so every bind looks the text views up again with findViewById.
     */
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        /**
         * A null holder throws a NullPointerException here.
         */
        val root = viewHolder?.itemView!!

        val vStockCode: AppCompatTextView = root.findViewById(R.id.vStockCode)
        vStockCode.text = item.stockCode

        val vClearAmount: AppCompatTextView = root.findViewById(R.id.vClearAmount)
        /**
         * Only this field shows "--" when absent; the ?: 0.0 just hands the formatter a non-null
         * Double, since the null case is taken by the first branch.
         */
        vClearAmount.text = if (item.clearAmount == null) "--"
        else NumberFormatter.toGroupedFixedDecimalString(item.clearAmount ?: 0.0, 0)

        val vSettleAmount: AppCompatTextView = root.findViewById(R.id.vSettleAmount)
        /**
         * A null settle amount skips the let, so the text is set to null and the view shows empty
         * rather than "--".
         */
        vSettleAmount.text = item.settleAmount?.toDouble()?.let { it1 ->
            NumberFormatter.toGroupedFixedDecimalString(it1, 0)
        }

        val vClearBalance: AppCompatTextView = root.findViewById(R.id.vClearBalance)
        /**
         * The balance keeps two decimals, unlike the two amounts.
         */
        vClearBalance.text = item.clearBalance?.toDouble()?.let { it1 ->
            NumberFormatter.toGroupedFixedDecimalString(it1, 2)
        }

        val vDate: AppCompatTextView = root.findViewById(R.id.vDate)
        vDate.text = DateUtils2.formatCompactDate(item.initDate)
    }
}
