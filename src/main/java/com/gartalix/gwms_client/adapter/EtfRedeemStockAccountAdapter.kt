/*
 * Backs a spinner of shareholder accounts: getItem builds each row's label from a
 * ClientStkacctQryResponse, and getView writes that label into a recycled or newly inflated row.
 * setData replaces the whole list and tells the spinner to redraw.
 */
package com.gartalix.gwms_client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.helper.ExchangeType

/**
 * The shareholder accounts of the monetary ETF screens, one spinner row each: stockAccount(exchange name).
 */
class EtfRedeemStockAccountAdapter(private val context: Context, private var list: List<ClientStkacctQryResponse>) : BaseAdapter() {

    fun setData(data: List<ClientStkacctQryResponse>) {
        list = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String {
        val item = list[position]
        // The server's exchangeName wins; when it is null or empty, the name is looked up from
        // exchangeType, falling back to an empty string, so an account A1 with neither gives
        // "A1()".
        val exchangeName = if (item.exchangeName.isNullOrEmpty()) ExchangeType.getExchangeName(item.exchangeType) ?: "" else item.exchangeName
        return item.stockAccount + "(" + exchangeName + ")"
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        if (view is TextView) {
            view.text = getItem(position)
        }
        return view
    }
}
