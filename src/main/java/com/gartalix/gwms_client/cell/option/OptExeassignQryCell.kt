/*
 * Shows one historical option exercise record, a HisExeassignQryResponse, as a list row built from
 * the stock_opt_exeassign_qry_item layout. As in other base cells, the framework inflates the
 * layout, wraps it in a ViewHolder, then calls onBindViewHolder to fill each text view by id. The
 * first title pairs the option code with a colored option name. The second joins the underlying
 * stock code with text looked up for the option type and hold type. Four numeric fields are
 * formatted with 4, 0, 0 and 2 decimal places.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisExeassignQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * 期权历史行权查询
 */

class OptExeassignQryCell(position: Int, item: HisExeassignQryResponse) :
        BaseCell<HisExeassignQryResponse, OptExeassignQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.stock_opt_exeassign_qry_item
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The !! throws if the holder is null, so a holder from onCreateViewHolder must be passed
        // in.
        val itemView = vh?.itemView!!

        val title1Text = itemView.findViewById(R.id.vTitle1) as AppCompatTextView
        // SpanUtils builds a styled sequence in which only the option name gets the _808080 color;
        // the code and the two-space gap keep the default text color.
        title1Text.text = SpanUtils.concat(item.optionCode,
                "  ",
                SpanUtils.foregroundColor(itemView.resources.getColor(R.color._808080), item.optionName))

        // Both codes become display text before they are joined, so the second title never shows
        // raw codes.
        val optionTypeStr = StockOptStatusText.getOptionTypeString(item.optionType)
        val optholdTypeStr = StockOptStatusText.getOptHoldTypeString(item.optholdType)

        val title2Text = itemView.findViewById(R.id.vTitle2) as AppCompatTextView
        // The stock code, option type and hold type are joined with " | ".
        title2Text.text = item.stockCode + " | " + optionTypeStr + " | " + optholdTypeStr

        val exercisePriceText = itemView.findViewById(R.id.vExercisePrice) as AppCompatTextView
        // The exercise price has four decimal places; unlike the deal cell, it is passed to the
        // formatter with no null guard.
        exercisePriceText.text = NumberFormatter.toGroupedFixedDecimalString(item.exercisePrice, 4)

        val exerciseAmountText = itemView.findViewById(R.id.vExerciseAmount) as AppCompatTextView
        // Exercise and settle amounts are whole quantities, so they have zero decimal places.
        exerciseAmountText.text = NumberFormatter.toGroupedFixedDecimalString(item.exerciseAmount, 0)

        val settleAmountText = itemView.findViewById(R.id.vSettleAmount) as AppCompatTextView
        settleAmountText.text = NumberFormatter.toGroupedFixedDecimalString(item.settleAmount, 0)

        val settleBalanceText = itemView.findViewById(R.id.vSettleBalance) as AppCompatTextView
        // The settle balance has two decimal places.
        settleBalanceText.text = NumberFormatter.toGroupedFixedDecimalString(item.settleBalance, 2)

    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
