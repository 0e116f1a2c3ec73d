/*
 * Shows one option entrust record from OptEntrustQryResponse as a list row. getLayoutRes supplies
 * opt_withdraw_item, onCreateViewHolder wraps the row view in a ViewHolder, and onBindViewHolder
 * writes each field of the item into its text view by id. The entrustStatus, entrustBs, entrustOc
 * and coveredFlag codes are turned into text through StockRepurchaseUtil or StockOptStatusText
 * lookups. Prices and amounts go through NumberFormatter, with "--" in place of missing values.
 */
package com.gartalix.gwms_client.cell.stock_hund_sun_option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class OptWithdrawCell(position: Int, item: OptEntrustQryResponse) : BaseCell<OptEntrustQryResponse, OptWithdrawCell.ViewHolder>(position, item) {

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    /**
     * A null holder makes the !! throw a NullPointerException, and every view is found again by id
     * on each bind.
     */
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.itemView!!.apply {
            findViewById<TextView>(R.id.vEntrustStatus).text = StockRepurchaseUtil.getRealStatusString(item.entrustStatus) //委托状态
            // Builds the title as the stock name, three spaces, then the stock code tinted with
            // the _808080 colour resource, so only the code is coloured.
            findViewById<AppCompatTextView>(R.id.vTitle).text = SpanUtils.concat(item.stockName, "   ", SpanUtils.foregroundColor(resources.getColor(R.color._808080), item.stockCode))
            // TextUtils.isEmpty is true for both null and an empty string, so either case shows
            // "--".
            findViewById<AppCompatTextView>(R.id.vTitle2).text = if (TextUtils.isEmpty(item.optionCode)) "--" else item.optionCode
            findViewById<AppCompatTextView>(R.id.vTitle3).text = JoinUtil.join("   ", item.optcontractId, item.optionName)
            findViewById<AppCompatTextView>(R.id.vEntrustBs).text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs)
            findViewById<AppCompatTextView>(R.id.vEntrustOc).text = StockOptStatusText.getEntrustOcString(item.entrustOc)
            // Prices pass 4 to the formatter and the amount fields below pass 0. A null value
            // shows "--", so the let branch only runs on a non-null number.
            findViewById<AppCompatTextView>(R.id.vOptEntrustPrice).text = if (item.optEntrustPrice == null) "--" else item.optEntrustPrice?.let { NumberFormatter.toGroupedFixedDecimalString(it, 4) }
            findViewById<AppCompatTextView>(R.id.vBusinessAmount).text = if (item.businessAmount == null) "--" else item.businessAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
            findViewById<AppCompatTextView>(R.id.vEntrustAmount).text = if (item.entrustAmount == null) "--" else item.entrustAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
            findViewById<AppCompatTextView>(R.id.vCoveredFlag).text = StockOptStatusText.getCoveredFlagString(item.coveredFlag)
            findViewById<AppCompatTextView>(R.id.vOptBusinessPrice).text = if (item.optBusinessPrice == null) "--" else item.optBusinessPrice?.let { NumberFormatter.toGroupedFixedDecimalString(it, 4) }
            findViewById<AppCompatTextView>(R.id.vWithdrawAmount).text = if (item.withdrawAmount == null) "--" else item.withdrawAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
            // Produces text of the form No.<entrustNo> | <date> <time>, with entrustDate and
            // entrustTime each reformatted by DateUtils2.
            findViewById<AppCompatTextView>(R.id.vEntrustNo).text = "No.${item.entrustNo} | ${DateUtils2.formatCompactDate(item.entrustDate)} ${DateUtils2.formatTimeHHmmss(item.entrustTime)}"

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.opt_withdraw_item
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
