/*
 * Shows one option position record from an OptHoldQryResponse as a list row in the
 * item_opt_hold_qry layout. The list library calls onCreateViewHolder to wrap the inflated row
 * view and then onBindViewHolder to fill it. The holder keeps no view references, so every bind
 * looks up each TextView by id again and overwrites its text from the item given to the
 * constructor. Amounts and prices go through NumberFormatter, coded fields through
 * StockOptStatusText, and the exercise date through DateUtils2.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptHoldQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * The position and item go straight to ViewTypeItem, and item is the record read on every bind, so
 * a row always shows the record this instance was built with.
 */
class OptHoldQryCell(position: Int, item: OptHoldQryResponse) :
        ViewTypeItem<OptHoldQryResponse, OptHoldQryCell.OptHoldQryViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_opt_hold_qry
    }

    /**
     * The group is not used, and the holder only wraps the view it is given.
     */
    override fun onCreateViewHolder(group: ViewGroup?, view: View?): OptHoldQryViewHolder {
        return OptHoldQryViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OptHoldQryViewHolder?, position: Int, context: Context?, o: Any?) {
        // The non-null assertion throws NullPointerException if the holder or its itemView is
        // null, so binding depends on the library passing a real holder.
        val itemView = viewHolder?.itemView!!
        val vTitle1 = itemView.findViewById<View>(R.id.vTitle1) as AppCompatTextView
        vTitle1.text = item.optcontractId
        val vTitle2 = itemView.findViewById<View>(R.id.vTitle2) as AppCompatTextView
        // The option code and name are joined with three spaces into the second title line.
        vTitle2.text = JoinUtil.join("   ", item.optionCode, item.optionName)
        val vValue = itemView.findViewById<View>(R.id.vContractStatus) as TextView
        vValue.text = StockOptStatusText.getOptionTypeString(item.optionType)
        val vStockCode = itemView.findViewById<View>(R.id.vStockCode) as AppCompatTextView
        vStockCode.text = item.stockCode

        val value1 = itemView.findViewById<View>(R.id.value1) as AppCompatTextView
        // The quantities and market value, value1 through value6, are all passed 2 as the second
        // argument to the same formatter.
        value1.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.enableAmount, 2)
        val value2 = itemView.findViewById<View>(R.id.value2) as AppCompatTextView
        value2.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.currentAmount, 2)
        val value3 = itemView.findViewById<View>(R.id.value3) as AppCompatTextView
        value3.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.realOpenAmount, 2)
        val value4 = itemView.findViewById<View>(R.id.value4) as AppCompatTextView
        value4.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.realDropAmount, 2)
        val value5 = itemView.findViewById<View>(R.id.value5) as AppCompatTextView
        value5.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.entrustDropAmount, 2)
        val value6 = itemView.findViewById<View>(R.id.value6) as AppCompatTextView
        value6.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.marketValue, 2)
        val value7 = itemView.findViewById<View>(R.id.value7) as AppCompatTextView
        // The last price and cost price are the only fields in this row passed 6 instead of 2.
        value7.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.optLastPrice, 6)
        val value8 = itemView.findViewById<View>(R.id.value8) as AppCompatTextView
        value8.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.optCostPrice, 6)
        val value9 = itemView.findViewById<View>(R.id.value9) as AppCompatTextView
        value9.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.incomeBalance, 2)
        val value10 = itemView.findViewById<View>(R.id.value10) as AppCompatTextView
        // The fund account is shown exactly as received, with no formatting or placeholder.
        value10.text = item.fundAccount
        val value11 = itemView.findViewById<View>(R.id.value11) as AppCompatTextView
        value11.text = StockOptStatusText.getOptHoldTypeString(item.optholdType)
        val value12 = itemView.findViewById<View>(R.id.value12) as AppCompatTextView
        value12.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.holdAmount, 2)
        val value13 = itemView.findViewById<View>(R.id.value13) as AppCompatTextView
        value13.text = NumberFormatter.toGroupedFixedDecimalOrDash(item.staticHoldMargin, 2)
        val value14 = itemView.findViewById<View>(R.id.value14) as AppCompatTextView
        // A fixed label and three spaces always come before the date returned by
        // formatCompactDate, whatever the exercise date holds.
        value14.text = "行权日期   " + DateUtils2 .formatCompactDate(item.exerciseDate)
    }

    /**
     * The holder adds nothing to SimpleViewHolder and only gives ViewTypeItem's generic parameter
     * a type specific to this cell.
     */
    inner class OptHoldQryViewHolder(view: View?) : SimpleViewHolder(view)
}
