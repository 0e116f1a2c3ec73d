/*
 * Fills one list cell from an OmsHkSecuRealtimeQryResponse deal record. The host list takes the
 * layout from getLayoutRes, wraps the inflated view in a ViewHolder, then calls onBindViewHolder.
 * That call writes the item's fields into text slots value1 to value7, looking each one up by id
 * on every bind. The trade direction in value7 is turned into display text and also given a color
 * based on its raw code.
 */
package com.gartalix.gwms_client.cell.hktoday

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuRealtimeQryResponse
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.jaychang.srv.SimpleViewHolder

class HkTodayDealCell constructor(position: Int, item: OmsHkSecuRealtimeQryResponse) : ViewTypeItem<OmsHkSecuRealtimeQryResponse, HkTodayDealCell.ViewHolder>(position, item) {

    /**
     * HkTodayOrderCell uses this same layout; this cell leaves its value8 slot untouched.
     */
    override fun getLayoutRes(): Int = R.layout.hk_today_order_item

    override fun onCreateViewHolder(parent: ViewGroup?, convertView: View?): HkTodayDealCell.ViewHolder {
        return ViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: HkTodayDealCell.ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // The holder is force-unwrapped, so a null holder throws NullPointerException. Inside
        // apply, findViewById and resources resolve against this item view.
        val dealItem = holder?.itemView!!
        dealItem.apply {
            (findViewById<AppCompatTextView>(R.id.value1)).text = item.getStockName()
            (findViewById<AppCompatTextView>(R.id.value2)).text = item.getStockCode()
            (findViewById<AppCompatTextView>(R.id.value3)).text = item.getEntrustAmount()
            (findViewById<AppCompatTextView>(R.id.value4)).text = item.getEntrustPrice()
            (findViewById<AppCompatTextView>(R.id.value5)).text = item.getBusinessPrice()
            (findViewById<AppCompatTextView>(R.id.value6)).text = item.getKnockTime()
            // value7 gets its display text from HKTradeDirection only when the direction code is
            // non-null.
            item.getEntrustBs()?.let {
                (findViewById<AppCompatTextView>(R.id.value7)).text = StockTradeRelatedConstant.HKTradeDirection.getDisplayString(context, it)
            }
            // The color check is an exact, case-sensitive match on the raw code: "Buy" and "Sell"
            // each get a color, and any other value, null included, gets _333333.
            if ("Buy" == item.getEntrustBs()) {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._496EAF))
            } else if ("Sell" == item.getEntrustBs()) {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._BA201D))
            } else {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._333333))
            }
        }

    }

    /**
     * Adds nothing beyond SimpleViewHolder; the binding code reaches views through itemView.
     */
    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView)
}
