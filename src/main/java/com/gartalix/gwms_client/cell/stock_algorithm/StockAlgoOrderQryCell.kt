/*
 * Builds one list row for an algorithmic stock order and sends the row's button taps to a listener
 * the caller supplies. A flag given at construction picks history mode or current mode. History
 * mode hides the operation area and shows the order time with its date; current mode shows the
 * operation area and the time only. On every bind, onBindViewHolder looks up each view by id,
 * fills it from the item, turns coded fields into labels and formats amounts. Taps do nothing
 * until setOnItemClickListener has been called.
 */
package com.gartalix.gwms_client.cell.stock_algorithm

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.algo.AlgoHisOrderResult
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockAlgoOrderQryCell(position: Int, item: AlgoHisOrderResult, isHis: Boolean) : BaseCell<AlgoHisOrderResult, StockAlgoOrderQryCell.ViewHolder>(position, item) {
    /**
     * Set once from the constructor argument and never changed, so a cell keeps the same mode for
     * as long as it exists.
     */
    private var mIsHis = false
    /**
     * Stays null until setOnItemClickListener runs, and the click handlers use safe calls, so taps
     * before then are ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        this.mIsHis = isHis
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_algo_order_qry_item
    }

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        // Assumes the holder is non-null, because a null holder throws here. Amount fields that
        // are null or not numeric fall back to 0.0 before formatting, so "abc" shows as a zero
        // amount with two decimals.
        val itemView = holder?.itemView!!
        // 查询历史
        if (mIsHis) {
            (itemView.findViewById(R.id.vOptLayout) as ConstraintLayout).visibility = View.GONE
            (itemView.findViewById(R.id.vTitle2) as AppCompatTextView).text = "下单时间 ${DateUtils2.formatCompactDateTime(item.occurTime)}"
        } else {
            (itemView.findViewById(R.id.vOptLayout) as ConstraintLayout).visibility = View.VISIBLE
            (itemView.findViewById(R.id.vTitle2) as AppCompatTextView).text = "下单时间 ${DateUtils2.formatCompactTime(item.occurTime)}"
        }

        (itemView.findViewById(R.id.vTitle) as AppCompatTextView).text = "${item.stkName} ${item.stkId}"
        (itemView.findViewById(R.id.vTitle3) as AppCompatTextView).text = "开始 ${DateUtils2.formatCompactTime(item.offerStartTime)} - ${DateUtils2.formatCompactTime(item.offerStopTime)} 结束"
        (itemView.findViewById(R.id.vOrderStrategy) as AppCompatTextView).text = item.orderStrategy
        (itemView.findViewById(R.id.vPriceStrategy) as AppCompatTextView).text = when {
            "0".equals(item.priceStrategy, true) -> "市价成交"
            "1".equals(item.priceStrategy, true) -> "限价成交"
            else -> "--"
        }
        (itemView.findViewById(R.id.vTradeCount) as AppCompatTextView).text = item.tradeCount
        (itemView.findViewById(R.id.vTotalQty) as AppCompatTextView).text = item.totalQty
        (itemView.findViewById(R.id.vSuccessQty) as AppCompatTextView).text = item.successQty
        (itemView.findViewById(R.id.vCurrentTradeCount) as AppCompatTextView).text = item.currentTradeCount
        (itemView.findViewById(R.id.vTotalAmt) as AppCompatTextView).text = NumberFormatter.toGroupedFixedDecimalString((item.totalAmt?.toDoubleOrNull() ?: 0.0), 2)
        (itemView.findViewById(R.id.vSuccessAmt) as AppCompatTextView).text = NumberFormatter.toGroupedFixedDecimalString((item.successAmt?.toDoubleOrNull() ?: 0.0), 2)
        // A null or empty memo shows "--" rather than an empty text view.
        val memo = item.memo
        (itemView.findViewById(R.id.vMemo) as TextView).text = if (TextUtils.isEmpty(memo)) "--" else memo
        (itemView.findViewById(R.id.vOptIdOffer) as AppCompatTextView).text = "操作员 ${item.optIdOffer ?: "--"} | ${item.offerRegId}"
        (itemView.findViewById(R.id.vSerialNum) as AppCompatTextView).text = "母单编号 ${item.serialNum}" ?: "--"
        (itemView.findViewById(R.id.vEntrustStatus) as TextView).text = item.orderStatus
        (itemView.findViewById(R.id.vTradeCount) as AppCompatTextView).text = item.tradeCount
        (itemView.findViewById(R.id.vMinQtyPerOrder) as AppCompatTextView).text = item.minQtyPerOrder
        (itemView.findViewById(R.id.vMaxQtyPerOrder) as AppCompatTextView).text = item.maxQtyPerOrder
        // A non-empty value is scaled by 100 and printed with Double.toString, so "0.25" gives
        // "25.0", and non-numeric text such as "x" gives "0.0".
        val specifyQty = item.specifyQty
        (itemView.findViewById(R.id.vSpecifyQty) as AppCompatTextView).text = if (TextUtils.isEmpty(specifyQty)) {
            "--"
        } else {
            ((specifyQty?.toDoubleOrNull() ?: 0.0) * 100).toString()
        }
        (itemView.findViewById(R.id.vWithdrawInterval) as AppCompatTextView).text = item.withdrawInterval
        (itemView.findViewById(R.id.vPriceLimit) as AppCompatTextView).text = NumberFormatter.toGroupedFixedDecimalString(item.priceLimit, 2)
        (itemView.findViewById(R.id.vOfferInterval) as AppCompatTextView).text = item.offerInterval
        (itemView.findViewById(R.id.vResendingMode) as AppCompatTextView).text = when {
            "0".equals(item.resendingMode, true) -> "立即补单"
            else -> "--"
        }
        (itemView.findViewById(R.id.vWithdrawMode) as AppCompatTextView).text = when {
            "0".equals(item.withdrawMode, true) -> "立即撤单"
            "1".equals(item.withdrawMode, true) -> "盘口3外撤单"
            else -> "--"
        }

        // "B" picks the buy icon and "S" the sell icon. Any other trade type sets the white
        // resource, so a reused row does not keep the icon from an earlier item.
        if (item.tradeType == "B") {
            itemView.findViewById<ImageView>(R.id.vAlgoIcon).setImageResource(R.drawable.b_stock_algo_buy)
        } else if (item.tradeType == "S") {
            itemView.findViewById<ImageView>(R.id.vAlgoIcon).setImageResource(R.drawable.b_stock_algo_sell)
        } else {
            itemView.findViewById<ImageView>(R.id.vAlgoIcon).setImageResource(R.color.white)
        }

        // Listeners are set again on each bind so they capture the current item. A recycled view
        // then reports the order it now shows, not the one it showed before.
        itemView.findViewById<TextView>(R.id.vPauseBtn).setOnClickListener {
            mOnItemClickListener?.onPauseClick(item)
        }

        itemView.findViewById<TextView>(R.id.vResumeBtn).setOnClickListener {
            mOnItemClickListener?.onRestartClick(item)
        }

        itemView.findViewById<TextView>(R.id.vStopBtn).setOnClickListener {
            mOnItemClickListener?.onStopClick(item)
        }

        // The child layout stays clickable in both modes, unlike the operation area, which is
        // hidden for history.
        itemView.findViewById<ConstraintLayout>(R.id.vChildLayout).setOnClickListener {
            mOnItemClickListener?.onChildClick(item)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * Only onChildClick must be implemented. The pause, restart and stop hooks default to doing
     * nothing, which fits callers that build history rows, where those buttons are hidden.
     */
    abstract class OnItemClickListener {
        abstract fun onChildClick(data: AlgoHisOrderResult)

        open fun onPauseClick(data: AlgoHisOrderResult) {
        }

        open fun onRestartClick(data: AlgoHisOrderResult) {
        }

        open fun onStopClick(data: AlgoHisOrderResult) {
        }
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
