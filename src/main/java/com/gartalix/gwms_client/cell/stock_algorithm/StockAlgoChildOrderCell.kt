/*
 * Shows one algorithmic child order as a list row. BaseCell holds the position and item and
 * supplies the layout from getLayoutRes. onCreateViewHolder wraps the inflated view, and
 * onBindViewHolder fills each text view from the item. During the bind, changeStyle tints the
 * whole row by trade direction.
 */
package com.gartalix.gwms_client.cell.stock_algorithm

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.algo.AlgoChildOrderResult
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

/**
 * The constructor hands position and item to BaseCell. The item property read in onBindViewHolder
 * is that same item.
 */
class StockAlgoChildOrderCell(position: Int, item: AlgoChildOrderResult) : BaseCell<AlgoChildOrderResult, StockAlgoChildOrderCell.ViewHolder>(position, item) {


    /**
     * Both colors are read once, when the cell is constructed, not on every bind. Buys use green
     * and sells use red.
     */
    private val green = StockColors.getGreenColor()
    private val red = StockColors.getRedColor()

    /**
     * The holder adds no fields. Each view is looked up by id again on every bind and every
     * changeStyle call.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // The !! throws a NullPointerException if the holder is null, so binding needs the library
        // to pass a real holder.
        val itemView = holder?.itemView!!
        itemView.apply {
            // 委托编号
            val vStockNameTextView = findViewById<TextView>(R.id.vStockNameTextView)
            vStockNameTextView.setText(item.entrustNo)
            val vInitTime = findViewById<AppCompatTextView>(R.id.vInitTime)
            vInitTime.setText(DateUtils2.formatTimeHHmmss(item.sendTime))

            // 买入卖出
            if ("B".equals(item.tradeType, ignoreCase = true)) {
                // Trade type "B" (any case) shows buy and "S" shows sell. Any other value, null
                // included, shows "--" in the default text color.
                val vStockbsNameTextView = findViewById<TextView>(R.id.vStockbsNameTextView)
                vStockbsNameTextView.text = "买"
                // changeStyle recolors all nine fields, including the order number and time set
                // just above, so the direction color covers the whole row.
                changeStyle(holder, green)
            } else if ("S".equals(item.tradeType, ignoreCase = true)) {
                val vStockbsNameTextView = findViewById<TextView>(R.id.vStockbsNameTextView)
                vStockbsNameTextView.text = "卖"
                changeStyle(holder, red)
            } else {
                val vStockbsNameTextView = findViewById<TextView>(R.id.vStockbsNameTextView)
                vStockbsNameTextView.text = "--"
                changeStyle(holder, context.resources.getColor(R.color.text4_default))
            }

            // 委托价格
            val vEntrustPrice = findViewById<AppCompatTextView>(R.id.vEntrustPrice)
            // A null or unparsable price falls back to 0.0, so a value like "abc" shows as zero
            // instead of failing. Prices and amounts ask for 3 decimals.
            vEntrustPrice.setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice?.toDoubleOrNull() ?: 0.0, 3))

            // 委托数量
            val vEntrustQty = findViewById<AppCompatTextView>(R.id.vEntrustQty)
            // Quantities ask for 0 decimals. A null or unparsable quantity shows as zero.
            vEntrustQty.setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustQty?.toDoubleOrNull() ?: 0.0, 0))

            // 成交数量
            val vSuccessQty = findViewById<AppCompatTextView>(R.id.vSuccessQty)
            vSuccessQty.setText(NumberFormatter.toGroupedFixedDecimalString(item.successQty?.toDoubleOrNull() ?: 0.0, 0))

            // 成交金额
            val vSuccessAmt = findViewById<AppCompatTextView>(R.id.vSuccessAmt)
            vSuccessAmt.setText(NumberFormatter.toGroupedFixedDecimalString(item.successAmt?.toDoubleOrNull() ?: 0.0, 3))

            // 委托状态
            val vOrderStatus = findViewById<AppCompatTextView>(R.id.vOrderStatus)
            // The status string is shown exactly as the item holds it, with no mapping.
            vOrderStatus.setText(item.entrustStatus)

            // 是否可撤
            val vWithdrawFlag = findViewById<AppCompatTextView>(R.id.vWithdrawFlag)
            // "0" shows no and "1" shows yes. Anything else, including null, shows "--".
            vWithdrawFlag.text = when {
                "0".equals(item.withdrawlFlag, ignoreCase = true) -> "否"
                "1".equals(item.withdrawlFlag, ignoreCase = true) -> "是"
                else -> "--"
            }
        }
    }

    /**
     * The color is applied to all nine field ids.
     */
    private fun changeStyle(holder: ViewHolder, color: Int) {
        holder.itemView.apply {
            // 委托编号
            val vStockNameTextView = findViewById<TextView>(R.id.vStockNameTextView)
            vStockNameTextView.setTextColor(color)

            // 委托时间
            val vInitTime = findViewById<AppCompatTextView>(R.id.vInitTime)
            vInitTime.setTextColor(color)

            // 买卖方向
            val vStockbsNameTextView = findViewById<TextView>(R.id.vStockbsNameTextView)
            vStockbsNameTextView.setTextColor(color)

            // 委托价格
            val vEntrustPrice = findViewById<AppCompatTextView>(R.id.vEntrustPrice)
            vEntrustPrice.setTextColor(color)

            // 委托数量
            val vEntrustQty = findViewById<AppCompatTextView>(R.id.vEntrustQty)
            vEntrustQty.setTextColor(color)

            // 成交数量
            val vSuccessQty = findViewById<AppCompatTextView>(R.id.vSuccessQty)
            vSuccessQty.setTextColor(color)

            // 委托状态
            val vOrderStatus = findViewById<AppCompatTextView>(R.id.vOrderStatus)
            vOrderStatus.setTextColor(color)

            // 成交金额
            val vSuccessAmt = findViewById<AppCompatTextView>(R.id.vSuccessAmt)
            vSuccessAmt.setTextColor(color)

            // 是否可撤
            val vWithdrawFlag = findViewById<AppCompatTextView>(R.id.vWithdrawFlag)
            vWithdrawFlag.setTextColor(color)
        }
    }

    /**
     * The layout must contain every id looked up in this cell. The lookups are used without null
     * checks, so a missing view throws during the bind.
     */
    override fun getLayoutRes(): Int {
        return R.layout.stock_algo_child_order_item
    }
}
