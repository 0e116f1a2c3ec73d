/*
 * Shows one option deal or order record, an OptRealtimeQryResponse held by the base cell, as a
 * list row built from the stock_opt_deal_query_item layout. The list framework inflates that
 * layout, wraps it through onCreateViewHolder, then calls onBindViewHolder. That method finds each
 * text view by id and fills it from the record. Code fields go through lookup helpers to become
 * display text, and numbers get fixed decimal places. The header has two modes, chosen by the
 * record's entrustProp.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptRealtimeQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * 期权交易/委托查询
 */

class OptDealQueryCell(position: Int, item: OptRealtimeQryResponse) :
        BaseCell<OptRealtimeQryResponse, OptDealQueryCell.ViewHolder>(position, item) {

    /**
     * The base cell inflates this layout, so every view id looked up in onBindViewHolder must
     * exist in it.
     */
    override fun getLayoutRes(): Int {
        return R.layout.stock_opt_deal_query_item
    }


    /**
     * The holder stores no view references, so each bind finds its views again with findViewById.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The !! makes a null holder throw a NullPointerException, so binding needs a holder from
        // onCreateViewHolder.
        val itemView = vh?.itemView!!

        // The match ignores case. For this entrust property the main title shows the formatted
        // property text, the same text vEntrustProp gets below, and the second title is hidden;
        // every other record shows the contract id.
        if (Dictionaries.备兑证券划转.code().equals(item.entrustProp, true)) {
            val titleText = itemView.findViewById(R.id.vTitle) as AppCompatTextView
            titleText.text = Dictionaries.EntrustPropFormatter.format(item.entrustProp)
            val titleText2 = itemView.findViewById(R.id.vTitle2) as AppCompatTextView
            titleText2.visibility = View.GONE
        } else {
            val titleText = itemView.findViewById(R.id.vTitle) as AppCompatTextView
            // A null or empty contract id shows "--" so the title is never blank.
            titleText.text = if (TextUtils.isEmpty(item.optcontractId)) "--" else item.optcontractId
            (itemView.findViewById(R.id.vTitle2) as AppCompatTextView).visibility = View.VISIBLE
        }

        // This runs for every entry, so the second title still gets its code and name text even
        // when the branch above has hidden it; the branch above also sets its visibility.
        val titleText2 = itemView.findViewById(R.id.vTitle2) as AppCompatTextView
        // The code and name are joined with three spaces between them.
        titleText2.text = JoinUtil.join("   ", item.optionCode, item.optionName)


        val entrustBsText = itemView.findViewById(R.id.vEntrustBs) as AppCompatTextView
        entrustBsText.text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs)

        val entrustOcText = itemView.findViewById(R.id.vEntrustOc) as AppCompatTextView
        entrustOcText.text = StockOptStatusText.getEntrustOcString(item.entrustOc)

        val businessPriceText = itemView.findViewById(R.id.vOptBusinessPrice) as AppCompatTextView
        // A null price leaves the view with no text; any other value is shown grouped to four
        // decimal places.
        businessPriceText.text = item.optBusinessPrice?.let { NumberFormatter.toGroupedFixedDecimalString(it, 4) }

        val exchangeTypeText = itemView.findViewById(R.id.vExchangeType) as AppCompatTextView
        exchangeTypeText.text = ExchangeType.getExchangeName(item.exchangeType)

        val businessAmountText = itemView.findViewById(R.id.vBusinessAmount) as AppCompatTextView
        // The amount is a whole number, so it has zero decimal places. Like the price, a null
        // value clears the text.
        businessAmountText.text = item.businessAmount?.let { NumberFormatter.toGroupedFixedDecimalString(it, 0) }

        val businessBalanceText = itemView.findViewById(R.id.vBusinessBalance) as AppCompatTextView
        // The balance has two decimal places and is blank when null.
        businessBalanceText.text = item.businessBalance?.let { NumberFormatter.toGroupedFixedDecimalString(it, 2) }

        val coveredFlagText = itemView.findViewById(R.id.vCoveredFlag) as AppCompatTextView
        coveredFlagText.text = StockOptStatusText.getCoveredFlagString(item.coveredFlag)

        val businessTimeText = itemView.findViewById(R.id.vBusinessTime) as AppCompatTextView
        businessTimeText.text = DateUtils2.formatTimeHHmmss(item.businessTime)

        val entrustPropText = itemView.findViewById(R.id.vEntrustProp) as AppCompatTextView
        entrustPropText.text = Dictionaries.EntrustPropFormatter.format(item.entrustProp)

        val realStatusText = itemView.findViewById(R.id.vRealStatus) as AppCompatTextView
        realStatusText.text = StockRepurchaseUtil.getRealStatusString(item.realStatus)

        val contractIdText = itemView.findViewById(R.id.vContractId) as AppCompatTextView
        // The serial number, entrust number and deal number share one line, each after its label
        // and split by " | ".
        contractIdText.text = "流水号 " + item.serialNo + " | 委托编号 " + item.entrustNo +
                " | 成交编号 " + item.businessId

        val dateText = itemView.findViewById(R.id.vDate) as AppCompatTextView
        // A null init date leaves the date view empty rather than formatting a missing value.
        dateText.text = item.initDate?.let { DateUtils2.formatCompactDate(it) }
    }

    /**
     * An inner class with no state of its own; all data comes from the cell's item.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
