/*
 * Shows one Hong Kong Connect deal record as a list row whose detail section can be expanded and
 * collapsed. The binding method fills each text view from the response item, with prices and the
 * deal amount shown to three decimals and quantities to none. It then sets the detail visibility
 * and arrow icon from the item's expand flag. The flag lives on the item rather than the view, so
 * a row that is rebound or recycled shows the state of the item it now holds. Last, the buy/sell
 * field picks the colors, label and badge background through changeStyle.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeSecuprtRealtimeQryResponse
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

class StockHkConnectQueryDealCell(position:Int, item:HktradeSecuprtRealtimeQryResponse) : BaseCell<HktradeSecuprtRealtimeQryResponse, StockHkConnectQueryDealCell.ViewHolder>(position, item){
    /**
     * Both colors are read from StockColors once, when the cell is built: red for buy and green
     * for sell. A cell made earlier keeps the values it read then.
     */
    private val buyColor:Int
    private val sellColor:Int


    init {
        buyColor = StockColors.getRedColor()
        sellColor = StockColors.getGreenColor()
    }

    /**
     * The parent is not used. The second parameter, despite its name, is the already inflated row
     * view, and it is handed to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, layoutInflater: View?): ViewHolder {
        return ViewHolder(layoutInflater)
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_hk_connect_query_deal_item
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // A null holder throws here because of the non-null assertion. Each view is looked up by
        // id on every bind, with nothing cached in the holder.
        with((holder?.itemView!!)) {
            findViewById<TextView>(R.id.vStockNameTextView).setText(item.getStockName())    // 股票中文名
            findViewById<AppCompatTextView>(R.id.vStockTimeTextView).setText(DateUtils2.formatTimeHHmmss(item.getBusinessTime()))  // 成交时间
            findViewById<AppCompatTextView>(R.id.vBusinessPrice).setText(NumberFormatter.toGroupedFixedDecimalString(item.getBusinessPrice(), 3)) // 平均价
            findViewById<AppCompatTextView>(R.id.vEntrustAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.getEntrustAmount(), 0)) // 委托数量
            findViewById<AppCompatTextView>(R.id.vBusinessAmount).setText(NumberFormatter.toGroupedFixedDecimalString(item.getBusinessAmount(), 0)) // 成交数量
            findViewById<AppCompatTextView>(R.id.vEntrustProp).setText(Dictionaries.EntrustPropFormatter.format(item.getEntrustProp())) // 委托方式

            // channel "22" shows the deal amount in RMB, all others in HKD
            when(SessionState.getChannelCode()){
                "22" ->{
                    findViewById<AppCompatTextView>(R.id.vBusinessBalanceText).setText("成交金额(人民币)")
                }
                else->{
                    findViewById<AppCompatTextView>(R.id.vBusinessBalanceText).setText("成交金额(港币)")
                }
            }
            findViewById<AppCompatTextView>(R.id.vInitDate).setText(item.getInitDate())
            findViewById<AppCompatTextView>(R.id.vStockAccount).setText(item.getStockAccount()) // 股东代码
            findViewById<AppCompatTextView>(R.id.vFundCode).setText(item.getFundAccount()) // 资金帐号
            findViewById<AppCompatTextView>(R.id.vEntrustNo).setText(item.getEntrustNo()) // 委托编号
            findViewById<AppCompatTextView>(R.id.vEntrustPrice).setText(NumberFormatter.toGroupedFixedDecimalString(item.getEntrustPrice(), 3)) // 委托价格
            findViewById<AppCompatTextView>(R.id.vBusinessBalance).setText(NumberFormatter.toGroupedFixedDecimalString(item.getBusinessBalance(), 3)) // 成交金额
            findViewById<AppCompatTextView>(R.id.vBusinessId).setText(item.getBusinessId()) // 成交编号

            // Visibility and icon both come from the item's flag. A recycled view therefore never
            // keeps the open or closed state of the previous item.
            findViewById<LinearLayout>(R.id.vExpandable).visibility =
                    if (item.isExpandFlag()) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(this.resources,
                    if (item.isExpandFlag()) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,null))
            // The listener is replaced on each bind and captures this cell's item. Inside the
            // anonymous object, `this` refers to the listener, so resources are reached through
            // this@with.
            findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener(
                    object: View.OnClickListener{
                        override fun onClick(v: View?) {
                            // The flag is flipped before it is read. For example, a collapsed row
                            // (false) becomes true, which shows the details and the up arrow.
                            item.setExpandFlag(!item.isExpandFlag())
                            if (item.isExpandFlag()){
                                findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                                findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(this@with.resources,
                                        R.drawable.v_base_arrow_up,null))
                            }else{
                                findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                                findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(this@with.resources,
                                        R.drawable.v_base_arrow_down,null))
                            }
                        }
                    }
            )

            // The buy/sell code is compared without regard to case: "1" means buy and "2" means
            // sell. Any other value, including null, falls to the neutral branch, because
            // "1".equals(null, true) is false.
            when{
                "1".equals(item.getEntrustBs(), true)->{
                    changeStyle(holder, buyColor, R.drawable.sh_rectangle_red_2, "买")
                }
                "2".equals(item.getEntrustBs(), true)->{
                    changeStyle(holder, sellColor, R.drawable.sh_rectangle_green_2, "卖")
                }else -> {
                    // The neutral style uses the theme's text4_default color and the "--" label,
                    // but it keeps the green badge background.
                    changeStyle(holder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
                }
            }
        }
    }

    /**
     * Recolors only the summary-line texts and sets the text and background of the buy/sell badge;
     * the detail fields keep their layout colors. Every branch in the binding method calls this,
     * so a recycled row never shows the previous item's colors.
     */
    private fun changeStyle(holder: ViewHolder, color: Int, drawableId: Int, drawableStr: String){
        with(holder.itemView) {
            findViewById<TextView>(R.id.vStockNameTextView).setTextColor(color)    // 股票中文名
            findViewById<AppCompatTextView>(R.id.vStockTimeTextView).setTextColor(color)  // 成交时间
            findViewById<TextView>(R.id.vStockbsNameTextView).setTextColor(color) // 买卖标志
            findViewById<TextView>(R.id.vStockbsNameTextView).text = drawableStr
            findViewById<AppCompatTextView>(R.id.vBusinessPrice).setTextColor(color) // 平均价
            findViewById<AppCompatTextView>(R.id.vEntrustAmount).setTextColor(color) // 委托数量
            findViewById<AppCompatTextView>(R.id.vBusinessAmount).setTextColor(color) // 成交数量
            findViewById<AppCompatTextView>(R.id.vEntrustProp).setTextColor(color) // 委托方式
            findViewById<TextView>(R.id.vStockbsNameTextView).setBackgroundResource( drawableId) // 买卖标志
        }
    }

    /**
     * Declared inner, so it holds a reference to its cell. It adds nothing beyond
     * SimpleViewHolder.
     */
    inner class ViewHolder(itemView:View?): SimpleViewHolder(itemView)
}
