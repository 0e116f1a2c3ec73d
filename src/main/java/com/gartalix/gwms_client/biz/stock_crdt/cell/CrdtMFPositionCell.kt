/*
 * Binds one position record (StockPositionItem) into a list cell, showing market value, share
 * counts, cost and last price, and profit figures. onBindViewHolder formats each field through
 * NumberFormatter, then reads the sign of incomeBalance to choose one color that changeStyle
 * paints over all eight text fields. A positive balance gets a "+" prefix and red, a negative one
 * green, and any other result the default text color.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.NumberParser
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

class CrdtMFPositionCell(
    position: Int,
    item: StockPositionItem
) : BaseCell<StockPositionItem, CrdtMFPositionCell.ViewHolder>(position, item) {

    /**
     * Both colors are looked up once when the cell is constructed.
     */
    private val red = StockColors.getRedColor()
    private val green = StockColors.getGreenColor()

    override fun getLayoutRes(): Int = R.layout.crdt_cell_mf_position_item


    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder?,
        position: Int,
        context: Context,
        payloads: Any?
    ) {
        // Throws NullPointerException if the holder is null, so the steps below can assume a bound
        // view.
        val itemView = viewHolder?.itemView!!

        itemView.findViewById<AppCompatTextView>(R.id.vStockName).text =
                item.stockName

        itemView.findViewById<AppCompatTextView>(R.id.vMarketValue).text =
                NumberFormatter.parseToThousandSeparate2DecimalSafe(item.marketValue)

        itemView.findViewById<AppCompatTextView>(R.id.vCurrentAmount).text =
                NumberFormatter.parseToThousandSeparateInt(item.currentAmount)

        itemView.findViewById<AppCompatTextView>(R.id.vEnableAmount).text =
                NumberFormatter.parseToThousandSeparateInt(item.enableAmount)

        itemView.findViewById<AppCompatTextView>(R.id.vCostPrice).text =
                NumberFormatter.parseToThousandSeparate3Decimal(item.costPrice)

        itemView.findViewById<AppCompatTextView>(R.id.vLastPrice).text =
                NumberFormatter.parseToThousandSeparate3Decimal(item.lastPrice)

        itemView.findViewById<AppCompatTextView>(R.id.vIncomePercent).text =
                item.profitRatio?.toDoubleOrNull()
                        ?.let { NumberFormatter.toSignedGroupedPercent(it, 3) } ?: "--%"

        // Only values that parse above zero get an explicit "+"; e.g. "12.5" becomes "+" followed
        // by the formatted amount, while zero gets no prefix.
        itemView.findViewById<AppCompatTextView>(R.id.vIncomeBalance).text =
                (if (NumberParser.parseDouble(item.incomeBalance) > 0) "+" else "") +
                        NumberFormatter.parseToThousandSeparate2DecimalSafe(item.incomeBalance)

        // incomeBalance is parsed again in each branch. A value that is neither above nor below
        // zero falls through both tests to the default color, which matches the missing "+" above.
        when {
            NumberParser.parseDouble(item.incomeBalance) > 0 -> {
                changeStyle(viewHolder, red)
            }
            NumberParser.parseDouble(item.incomeBalance) < 0 -> {
                changeStyle(viewHolder, green)
            }
            else -> {
                changeStyle(viewHolder, context.resources.getColor(R.color.text4_default))
            }
        }
    }


    /**
     * Paints the same color on all eight value views, so the whole row shows as gain, loss or
     * flat; unlike the order cell, there is no badge to set.
     */
    private fun changeStyle(
        vh: ViewHolder,
        color: Int
    ) {
        val itemView = vh.itemView
        itemView.findViewById<AppCompatTextView>(
            R.id.vStockName
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vCurrentAmount
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vEnableAmount
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vCostPrice
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vLastPrice
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vMarketValue
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vIncomeBalance
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vIncomePercent
        ).setTextColor(color)
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
