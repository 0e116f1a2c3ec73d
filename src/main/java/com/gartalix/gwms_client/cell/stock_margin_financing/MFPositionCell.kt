/*
 * Binds one margin-financing position (StockPositionItem) to a list row built from layout
 * mf_position_item. onBindViewHolder formats the market value, amounts and prices, builds a profit
 * ratio text and a profit amount with a leading plus sign, then calls changeStyle. Every text
 * field in the row takes one color, chosen by the sign of incomeBalance.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.mf_position_item.view.*

/**
 * 融资融券持仓cell
 */
class MFPositionCell(position: Int, item: StockPositionItem) : BaseCell<StockPositionItem, MFPositionCell.ViewHolder>(position, item) {
    // Holds the color returned by StockColors.getRedColor(). The row uses it when incomeBalance
    // parses to a positive number.
    private val green = StockColors.getRedColor()
    // Holds the color returned by StockColors.getGreenColor(). The row uses it when incomeBalance
    // parses to a negative number.
    private val red = StockColors.getGreenColor()

    //创建viewHolder
    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.mf_position_item
    }


    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
    }


    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // The holder and its itemView are asserted non-null.
        val itemView = holder!!.itemView!!
        itemView.vStockName.text = item.stockName// stock name
        itemView.vMarketValue.text = NumberFormatter.parseToThousandSeparate2DecimalSafe(item.marketValue)//市值
        itemView.vCurrentAmount.text = NumberFormatter.parseToThousandSeparateInt(item.currentAmount)//当前数量
        itemView.vEnableAmount.text = NumberFormatter.parseToThousandSeparateInt(item.enableAmount)//可用数量
        itemView.vCostPrice.text = NumberFormatter.parseToThousandSeparate3Decimal(item.costPrice)//成本价
        itemView.vLastPrice.text = NumberFormatter.parseToThousandSeparate3Decimal(item.lastPrice)//最新市价
        // profitRatio stays null when the field is null or is not a valid number, such as "abc".
        // In that case the text below falls back to "--%".
        var profitRatio: Double? = null
        item.profitRatio?.let {
            profitRatio = it.toDoubleOrNull()
        }
        itemView.vIncomePercent.text = profitRatio?.let {
            NumberFormatter.toSignedPercent3Decimal(profitRatio!!)
        } ?: "--%"// 盈亏比例
        // The parsed value only decides the "+" prefix. A positive value such as 120.5 gets "+",
        // while zero and negative values get no prefix.
        val incomeVaule = NumberParser.parseDouble(item.incomeBalance)//盈亏金额
        // The text is formatted from the raw incomeBalance string. The color choice below parses
        // the same string with NumberParser.parseDouble: positive gives green, negative gives red,
        // and zero gives the default text color.
        itemView.vIncomeBalance.text = (if (incomeVaule > 0) "+" else "") +
                NumberFormatter.parseToThousandSeparate2DecimalSafe(
                        item.incomeBalance)

        //利润颜色动态改变
        if (NumberParser.parseDouble(item.incomeBalance) > 0) {
            //红色
            changeStyle(holder, green)
        } else if (NumberParser.parseDouble(item.incomeBalance) < 0) {
            // 绿色
            changeStyle(holder, red)
        } else {
            //其他
            changeStyle(holder, context.resources.getColor(R.color.text4_default))
        }
    }


    /**
     * TextView  颜色动态改变
     *
     * @param color int
     */
    private fun changeStyle(holder: ViewHolder, color: Int) {
        // Sets every text field in the row to the single color chosen in onBindViewHolder, so the
        // whole row follows the sign of the profit.
        val itemView = holder.itemView
        itemView.vStockName.setTextColor(color!!) // stock name
        itemView.vCurrentAmount.setTextColor(color!!)// stock current amount
        itemView.vEnableAmount.setTextColor(color!!)// stock enable amount
        itemView.vCostPrice.setTextColor(color!!)// stock cost price
        itemView.vLastPrice.setTextColor(color!!) // last price
        itemView.vMarketValue.setTextColor(color!!) //  market value
        itemView.vIncomeBalance.setTextColor(color!!)  //  income_balance
        itemView.vIncomePercent.setTextColor(color!!)  //incomePercent
    }
}
