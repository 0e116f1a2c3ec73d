/*
 * Fills one list row from an HktradeRateQryResponse record, showing its buy and sell exchange
 * rates and its validity date; each bind overwrites all three fields.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HktradeRateQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.stock_exchange_rate_item.view.*

class StockExchangeRateCell(position: Int, item: HktradeRateQryResponse):BaseCell<HktradeRateQryResponse, StockExchangeRateCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    // The holder is force-unwrapped, so a null holder throws here.
    override fun onBindViewHolder(holder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        val view = holder?.itemView!!

        // Both rates use 8 decimal places so that small differences between rates stay visible.
        view.vSeBuyExchangeRate.text = NumberFormatter.toGroupedFixedDecimalString(item.buyExchangeRate, 8)
        view.vSeSellExchangeRate.text = NumberFormatter.toGroupedFixedDecimalString(item.sellExchangeRate, 8)
        // The validity date is shown as received, with no date formatting.
        view.vValidDate.text = item.validDate
    }

    protected override fun getLayoutRes(): Int {
        return R.layout.stock_exchange_rate_item
    }

    inner class ViewHolder(view: View?): SimpleViewHolder(view)
}
