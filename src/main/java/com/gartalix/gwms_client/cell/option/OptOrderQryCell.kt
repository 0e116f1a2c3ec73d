/*
 * Shows one option order record from an OptEntrustQryResponse as a list row in the
 * hund_sun_opt_order_item layout. As in the position cell, onCreateViewHolder wraps the inflated
 * row, and onBindViewHolder looks up every view by id on each bind and writes text from the
 * constructor's item. StockRepurchaseUtil, StockOptStatusText and Dictionaries turn coded fields
 * into labels, NumberFormatter formats numbers and DateUtils2 formats dates and times. A missing
 * value shows either "--" or blank text, depending on which check its line uses.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class OptOrderQryCell(position: Int, item: OptEntrustQryResponse) :
        ViewTypeItem<OptEntrustQryResponse, OptOrderQryCell.OptOrderQryViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.hund_sun_opt_order_item
    }

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): OptOrderQryViewHolder {
        return OptOrderQryViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OptOrderQryViewHolder?, position: Int, context: Context?, o: Any?) {
        // This throws NullPointerException when the holder or its itemView is null.
        val itemView = viewHolder?.itemView!!
        val vTitle = itemView.findViewById<View>(R.id.vTitle) as AppCompatTextView
        // The title is a single span of the stock name, three spaces and the stock code, with only
        // the code tinted by the _808080 color resource, so name and code share one TextView but
        // differ in color.
        vTitle.text = SpanUtils.concat(
                item.stockName,
                "   ",
                SpanUtils.foregroundColor(itemView.getResources().getColor(R.color._808080), item.stockCode)
        )
        val vEntrustName = itemView.findViewById<View>(R.id.vEntrustName) as TextView
        vEntrustName.text = StockRepurchaseUtil.getRealStatusString(item.entrustStatus)
        val vEntrustOc = itemView.findViewById<View>(R.id.vEntrustOc) as AppCompatTextView
        vEntrustOc.text = StockOptStatusText.getEntrustOcString(item.entrustOc)

        val vTitle2 = itemView.findViewById<View>(R.id.vTitle2) as TextView
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case shows
        // "--".
        vTitle2.text = if (TextUtils.isEmpty(item.optionCode)) "--" else item.optionCode
        val vTitle3 = itemView.findViewById<View>(R.id.vTitle3) as TextView
        vTitle3.text = JoinUtil.join("   ", item.optcontractId, item.optionName)

        val vEntrustBs = itemView.findViewById<View>(R.id.vEntrustBs) as AppCompatTextView
        vEntrustBs.text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs)
        val vOptEntrustPrice = itemView.findViewById<View>(R.id.vOptEntrustPrice) as AppCompatTextView
        // A field read through ?.let becomes null when its value is null, and a TextView given
        // null text shows it blank rather than "--". Prices here use 4 decimal places and amounts
        // use 0.
        vOptEntrustPrice.text = item.optEntrustPrice?.let { NumberFormatter.toGroupedFixedDecimalString(it, 4) }
        val vBusinessAmount = itemView.findViewById<View>(R.id.vBusinessAmount) as AppCompatTextView
        vBusinessAmount.text = item.businessAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
        val vEntrustType = itemView.findViewById<View>(R.id.vEntrustType) as AppCompatTextView
        // The entrust type is passed to StockRepurchaseUtil only when present, so that helper is
        // never called with null from this line.
        vEntrustType.text = item.entrustType?.let { StockRepurchaseUtil.getEntrustTypeString(it) }
        val vEntrustAmount = itemView.findViewById<View>(R.id.vEntrustAmount) as AppCompatTextView
        vEntrustAmount.text = item.entrustAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
        val vReportNo = itemView.findViewById<View>(R.id.vReportNo) as AppCompatTextView
        vReportNo.text = item.reportNo
        val vEntrustProp = itemView.findViewById<View>(R.id.vEntrustProp) as AppCompatTextView
        // The entrust property is formatted by the Dictionaries formatter, not by the status
        // helpers used for the other coded fields.
        vEntrustProp.text = item.entrustProp?.let { Dictionaries.EntrustPropFormatter.format(it) }

        val vCoveredFlag = itemView.findViewById<View>(R.id.vCoveredFlag) as AppCompatTextView
        vCoveredFlag.text = StockOptStatusText.getCoveredFlagString(item.coveredFlag)
        val vOptBusinessPrice = itemView.findViewById<View>(R.id.vOptBusinessPrice) as AppCompatTextView
        // A null business price shows "--", while a null entrust price above shows blank text.
        vOptBusinessPrice.text = if (item.optBusinessPrice == null)
            "--"
        else
            item.optBusinessPrice?.let { NumberFormatter.toGroupedFixedDecimalString(it, 4) }
        val vReportTime = itemView.findViewById<View>(R.id.vReportTime) as AppCompatTextView
        // The report time is formatted only when present, so a null time leaves the view blank.
        vReportTime.text = item.reportTime?.let { DateUtils2.formatTimeHHmmss(it) }
        val vWithdrawAmount = itemView.findViewById<View>(R.id.vWithdrawAmount) as AppCompatTextView
        vWithdrawAmount.text = item.withdrawAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }
        val vEntrustNo = itemView.findViewById<View>(R.id.vEntrustNo) as AppCompatTextView
        // The "No." prefix is attached before joining, so for entrustNo 12 the text starts "No.12
        // | ", followed by the formatted date, " | " and the formatted time.
        vEntrustNo.text = JoinUtil.join(" | ", "No." + item.entrustNo, DateUtils2.formatCompactDate(item.entrustDate), DateUtils2.formatTimeHHmmss(item.entrustTime))
        val vCancelInfo = itemView.findViewById<View>(R.id.vCancelInfo) as AppCompatTextView
        // The cancel info follows the same null-or-empty rule as the option code and shows "--"
        // when missing.
        vCancelInfo.text = if (TextUtils.isEmpty(item.cancelInfo)) "--" else item.cancelInfo
    }

    /**
     * Like the position cell's holder, this is a bare SimpleViewHolder that gives the generic
     * parameter a cell-specific type.
     */
    inner class OptOrderQryViewHolder(view: View?) : SimpleViewHolder(view)
}
