/*
 * Fills one list cell from an OmsHkSecuEntrustQryResponse order record, sharing its layout and
 * binding flow with HkTodayDealCell. After the host list creates a ViewHolder around the inflated
 * view, onBindViewHolder writes the order's fields into slots value1 to value8 by id. The
 * difference is that value5 and value6 show the average price and entrust time, and value8 adds
 * the order status.
 */
package com.gartalix.gwms_client.cell.hktoday

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuEntrustQryResponse
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.jaychang.srv.SimpleViewHolder

class HkTodayOrderCell constructor(position: Int, item: OmsHkSecuEntrustQryResponse) : ViewTypeItem<OmsHkSecuEntrustQryResponse, HkTodayOrderCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int = R.layout.hk_today_order_item

    /**
     * The parent argument is unused; the holder wraps the already inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        // The force-unwrap throws NullPointerException on a null holder; apply scopes the lookups
        // to this row's view.
        holder?.itemView!!.apply {
            (findViewById<AppCompatTextView>(R.id.value1)).text = item.getStockName()
            (findViewById<AppCompatTextView>(R.id.value2)).text = item.getStockCode()
            (findViewById<AppCompatTextView>(R.id.value3)).text = item.getEntrustAmount()
            (findViewById<AppCompatTextView>(R.id.value4)).text = item.getEntrustPrice()
            (findViewById<AppCompatTextView>(R.id.value5)).text = item.getAveragePrice()
            (findViewById<AppCompatTextView>(R.id.value6)).text = item.getEntrustTime()
            // The let block writes translated direction text only for a non-null code.
            item.getEntrustBs()?.let {
                (findViewById<AppCompatTextView>(R.id.value7)).text = StockTradeRelatedConstant.HKTradeDirection.getDisplayString(context, it)
            }
            // "Buy" and "Sell" must match exactly to get their colors; every other code, or null,
            // is colored _333333.
            if ("Buy" == item.getEntrustBs()) {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._496EAF))
            } else if ("Sell" == item.getEntrustBs()) {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._BA201D))
            } else {
                (findViewById<AppCompatTextView>(R.id.value7)).setTextColor(resources.getColor(R.color._333333))
            }
            (findViewById<AppCompatTextView>(R.id.value8)).text = item.getEntrustStatus()
        }
    }

    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView)
}
