/*
 * Binds one margin-financing order query record (SecuEntrustQryResponse) to a list row built from
 * layout mf_order_query_item. onBindViewHolder fills the price, amount, status and identifier
 * texts, then shows or hides the detail section according to the item's isExpandFlag and makes the
 * arrow icon flip that flag. The flag is stored on the item, not on the view, so when a recycled
 * row is bound to the same item again it comes back in the state the user left it. Last,
 * changeStyle colors the text fields and the buy/sell tag according to entrustBs.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.mf_order_query_item.view.*

/**
 * 融资融券委托查询cell，点击图标可展开委托详情
 */
class MFOrderQueryCell(
    position: Int, item: SecuEntrustQryResponse
) : BaseCell<SecuEntrustQryResponse, MFOrderQueryCell.ViewHolder>(position, item) {
    // Holds the color returned by StockColors.getRedColor(). Buy rows (entrustBs "1") use it, with
    // the red rectangle background.
    private val green = StockColors.getRedColor()
    // Holds the color returned by StockColors.getGreenColor(). Sell rows (entrustBs "2") use it,
    // with the green rectangle background.
    private val red = StockColors.getGreenColor()

    //创建viewHolder
    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        // The holder adds nothing to SimpleViewHolder. Child views are reached from itemView
        // through the synthetic accessors.
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.mf_order_query_item
    }


    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
    }


    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // Both the holder and its itemView are asserted non-null, so a null holder throws a
        // NullPointerException here.
        val itemView = holder!!.itemView!!
        itemView.vStockName.text = item.stockName// stock name
        itemView.vStockTime.text = DateUtils2.formatTimeHHmmss(item.entrustTime)//委托时间
        // Prices are formatted with 3 fraction digits and amounts with 0.
        itemView.vBusinessPrice.text =
                NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)//成交均价
        itemView.vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)//成交数量
        itemView.vEntrustPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 3)//委托价格
        itemView.vEntrustAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0)//委托数量
        itemView.vEntrustStatus.text = item.statusName//委托状态
        // entrustProp is a code, and the dictionary formatter turns it into display text.
        itemView.vEntrustProp.text = Dictionaries.EntrustPropFormatter.format(item.entrustProp)//委托类型
        itemView.vEntrustNo.text = item.entrustNo // 委托号码
        itemView.vStockAccount.text = item.stockAccount// 证券账号
        //点击展开操作
        itemView.vExpandable.visibility = if (!item.isExpandFlag) View.GONE else View.VISIBLE
        // The initial visibility and arrow come from the flag stored on the item, so a rebound,
        // recycled view keeps the expanded or collapsed state.
        itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(
                itemView.resources,
                if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,
                null))
        // The listener toggles the flag on the item itself and updates the visibility and arrow at
        // once, without a rebind. Each bind replaces the previous listener, so a recycled view
        // never keeps a listener that points at an old item.
        itemView.vExpandIcon.setOnClickListener {
            item.isExpandFlag = !item.isExpandFlag
            if (item.isExpandFlag) {
                //设置展开
                itemView.vExpandable.visibility = View.VISIBLE
                itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(
                        itemView.resources, R.drawable.v_base_arrow_up, null
                ))
            } else {
                //收起
                itemView.vExpandable.visibility = View.GONE
                itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(
                        itemView.resources, R.drawable.v_base_arrow_down, null
                ))
            }
        }
        // 买入卖出标签
        if ("1" == item.entrustBs) { // 如果为买入
            // entrustBs "1" takes the green field's color with a red background, and "2" takes the
            // red field's color with a green background. Any other value, null included, gets the
            // default text color, a green background and a "--" label.
            changeStyle(holder, green, R.drawable.sh_rectangle_red_2, "\u4e70")
        } else if ("2" == item.entrustBs) {//如果为卖出
            changeStyle(holder, red, R.drawable.sh_rectangle_green_2, "\u5356")
        } else {//其它
            changeStyle(holder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
        }
    }


    /**
     * TextView  颜色动态改变
     *
     * @param color int
     */
    private fun changeStyle(holder: ViewHolder, color: Int, resid: Int, bsName: String) {
        // Applies one color to every text field except the entrust number and stock account, then
        // sets the buy/sell tag's text and background drawable.
        val itemView = holder.itemView
        itemView.vStockName.setTextColor(color!!) // stock name
        itemView.vStockTime.setTextColor(color!!)
        itemView.vBusinessPrice.setTextColor(color!!)
        itemView.vBusinessAmount.setTextColor(color!!)
        itemView.vEntrustPrice.setTextColor(color!!)
        itemView.vEntrustAmount.setTextColor(color!!)
        itemView.vEntrustStatus.setTextColor(color!!)
        itemView.vEntrustProp.setTextColor(color!!)
        itemView.vStockbsName.setTextColor(color!!)
        itemView.vStockbsName.text = bsName
        itemView.vStockbsName.setBackgroundResource(resid)
    }

}
