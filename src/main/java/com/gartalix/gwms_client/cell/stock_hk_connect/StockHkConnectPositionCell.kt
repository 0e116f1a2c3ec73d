/*
 * Binds one Hong Kong Connect holding record to a list row. It fills the text fields with
 * formatted numbers, then colours the headline figures by the sign of incomeBalance through
 * changeStyle. In expandable mode the row shows an arrow and toggles a detail section; otherwise
 * it shows a market-type badge instead. The expanded state is stored on the item's isExpandFlag
 * rather than in the view, so a recycled or rebound row shows the same state again.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkstockQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.jaychang.srv.SimpleViewHolder

/**
 * 港股通持仓条目
 */
class StockHkConnectPositionCell(position: Int, item: SecuHkstockQryResponse, private var expandEnable: Boolean) :
    BaseCell<SecuHkstockQryResponse, StockHkConnectPositionCell.ViewHolder>(position, item) {

    /**
     * Looked up once when the cell is built. Red marks a gain and green a loss, as
     * onBindViewHolder's branches choose.
     */
    private val green = StockColors.getGreenColor()
    private val red = StockColors.getRedColor()

    override fun getLayoutRes(): Int {
        return R.layout.stock_hk_connect_position_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * vh is forced non-null with !!. Every view is found by id again on each bind, because
     * ViewHolder keeps no references to them.
     */
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context, o: Any?) {
        val itemView = vh!!.itemView

        itemView.findViewById<AppCompatTextView>(R.id.vStockName).setText(item.stockName)
        // Decimal places follow the kind of value: 2 for money amounts, 0 for share counts and 3
        // for prices. enableAmount alone uses a different formatter.
        itemView.findViewById<AppCompatTextView>(R.id.vMarketValue).setText(NumberFormatter.toGroupedFixedDecimalString(item.marketValue, 2))
        itemView.findViewById<AppCompatTextView>(R.id.vCurrentAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.currentAmount, 0))
        itemView.findViewById<AppCompatTextView>(R.id.vEnableAmount).setText(NumberFormatter.toThousandSeparate2Decimal(item.enableAmount))
        itemView.findViewById<AppCompatTextView>(R.id.vCostPrice).setText(NumberFormatter.toGroupedFixedDecimalString(item.costPrice, 3))
        itemView.findViewById<AppCompatTextView>(R.id.vLastPrice).setText(NumberFormatter.toGroupedFixedDecimalString(item.lastPrice, 3))
        itemView.findViewById<AppCompatTextView>(R.id.vIncomeBalance).setText(NumberFormatter.toGroupedFixedDecimalString(item.incomeBalance, 2))
        // Stays "--%" unless profixRatio is present and parses as a number. For example, null or
        // "abc" gives "--%", while "0.05" goes through toSignedPercent3Decimal(0.05). The text is
        // shown only later, by changeStyle.
        var percent = "--%"
        val profixRatio = item.profixRatio
        if (profixRatio != null) {
            val ratio = profixRatio.toDoubleOrNull()
            if (ratio != null) {
                percent = NumberFormatter.toSignedPercent3Decimal(ratio)
            }
        }

        itemView.findViewById<AppCompatTextView>(R.id.vFundAccount).setText(item.fundAccount)
        itemView.findViewById<AppCompatTextView>(R.id.vAvBuyPrice).setText(NumberFormatter.toGroupedFixedDecimalString(item.avBuyPrice, 3))
        itemView.findViewById<AppCompatTextView>(R.id.vUncomeBuyAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.uncomeBuyAmount, 0))
        // With a null delistFlag the let is skipped and the view gets null text, which a TextView
        // shows as empty.
        itemView.findViewById<AppCompatTextView>(R.id.vDelistFlag).setText(item.delistFlag?.let { StockHkConnectUtil.getDelistFlage(it) })
        itemView.findViewById<AppCompatTextView>(R.id.vStockAccount).setText(item.stockAccount)
        itemView.findViewById<AppCompatTextView>(R.id.vRealBuyAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.realBuyAmount, 0))
        itemView.findViewById<AppCompatTextView>(R.id.vDelistDate).setText(item.delistDate)
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustSellAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustSellAmount, 0))
        itemView.findViewById<AppCompatTextView>(R.id.vRealSellAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.realSellAmount, 0))
        itemView.findViewById<AppCompatTextView>(R.id.vParValue).setText(NumberFormatter.toGroupedFixedDecimalString(item.parValue, 3))
        // 盈利显示红色，亏损显示绿色
        val incomeBalance = item.incomeBalance
        // An incomeBalance of 12.5 picks red and -3 picks green. Exactly 0 falls to the neutral
        // text4_default colour. Every branch passes the same percent string.
        if (incomeBalance > 0) {
            changeStyle(vh, red, percent)
        } else if (incomeBalance < 0) {
            changeStyle(vh, green, percent)
        } else {
            changeStyle(vh, context.resources.getColor(R.color.text4_default), percent)
        }
        // expandEnable is fixed per cell by the constructor and never changed here, so a cell is
        // always either expandable or badge-style.
        if (expandEnable) {
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.vMarketType).visibility = View.GONE
            // The arrow is set from the current isExpandFlag so that a rebound row matches the
            // section visibility set at the end of this method.
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(
                    itemView.resources, if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null
                )
            )
            // 点击条目切换展开状态
            itemView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener {
                item.isExpandFlag = !item.isExpandFlag
                if (item.isExpandFlag) {
                    // Visibility and arrow are changed together so the icon always points the way
                    // the section will move next.
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(
                            itemView.resources, R.drawable.v_base_arrow_up, null
                        )
                    )
                } else {
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(
                            itemView.resources, R.drawable.v_base_arrow_down, null
                        )
                    )
                }
            }
        } else {
            // Badge mode: the arrow is hidden and the market-type label is shown in its place.
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).visibility = View.GONE
            itemView.findViewById<AppCompatTextView>(R.id.vMarketType).visibility = View.VISIBLE
            // exchangeType is matched against the codes of ExchangeType.沪HK and ExchangeType.深HK.
            // Any other value, including null, shows "--" on a black background.
            if (ExchangeType.沪HK.code == item.exchangeType) {
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType).text = "沪港通"
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType)
                    .setBackgroundColor(itemView.resources.getColor(R.color.stock_hu_hk_default))
            } else if (ExchangeType.深HK.code == item.exchangeType) {
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType).text = "深港通"
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType)
                    .setBackgroundColor(itemView.resources.getColor(R.color.stock_shen_hk_default))
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType).text = "--"
                itemView.findViewById<AppCompatTextView>(R.id.vMarketType)
                    .setBackgroundColor(itemView.resources.getColor(R.color.black_default))
            }
        }
        // Applied in both modes, so a record whose flag is already true shows its detail section
        // even when the cell is not expandable.
        itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility =
            if (item.isExpandFlag) View.VISIBLE else View.GONE

    }

    /**
     * Gives the same colour to the seven headline figures and the percent label. This is also the
     * only place vIncomePercent gets its text, so onBindViewHolder must call it on every path.
     */
    private fun changeStyle(vh: ViewHolder, color: Int, percent: String) {
        val itemView = vh.itemView
        itemView.findViewById<AppCompatTextView>(R.id.vStockName).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vMarketValue).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vCurrentAmount).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vEnableAmount).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vCostPrice).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vLastPrice).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vIncomeBalance).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vIncomePercent).setTextColor(color)
        itemView.findViewById<AppCompatTextView>(R.id.vIncomePercent).setText(percent)
    }

    /**
     * Adds nothing to SimpleViewHolder; all view access goes through itemView.
     */
    inner class ViewHolder : SimpleViewHolder {
        constructor(itemView: View?) : super(itemView) {}
    }
}
