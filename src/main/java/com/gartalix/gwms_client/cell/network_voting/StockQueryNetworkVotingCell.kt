/*
 * Shows one network-voting query record as a list row. The bind callback passes the cell's own
 * item to ViewHolder.bind. That method looks up four text views and fills them from the record,
 * putting two fields on separate lines in two of them.
 */
package com.gartalix.gwms_client.cell.network_voting

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockQueryNetworkVotingCell(position: Int,item:AssetSecuprtTradeQryResponse?): ViewTypeItem<AssetSecuprtTradeQryResponse?, StockQueryNetworkVotingCell.ViewHolder>(position,item) {
    override fun onCreateViewHolder(group: ViewGroup?, view: View?) = createViewHolder(group,view)
    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, data: Any?) = bindViewHolder(viewHolder, position, context, data)
    override fun getLayoutRes() = R.layout.item_stock_query_network_voting

    protected fun createViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }


    protected fun bindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, data: Any?) {
        // The cell's stored item is bound, and the data argument is ignored.
        viewHolder?.bind(item)
    }

    inner class ViewHolder(view: View?): SimpleViewHolder(view) {

        public fun bind(assetSecuprtTradeQryResponse: AssetSecuprtTradeQryResponse?){
            // With a null record, the row's views keep whatever text they already held.
            if (assetSecuprtTradeQryResponse == null) return
            itemView?.apply {
                val vMeetingSeq = findViewById<AppCompatTextView>(R.id.vMeetingSeq)
                vMeetingSeq.text = assetSecuprtTradeQryResponse.cbpconferId

                val vStockCode = findViewById<AppCompatTextView>(R.id.vStockCode)
                vStockCode.text = assetSecuprtTradeQryResponse.stockCode

                val vMeetingId = findViewById<AppCompatTextView>(R.id.vMeetingId)
                // An empty or null entrustPrice shows as an empty string. Any other value is
                // parsed to a double, falling back to 0.0 when it cannot be parsed (for example
                // "abc"), and is formatted to 3 decimals. The entrust amount follows after a
                // newline and space, grouped with 0 decimals.
                vMeetingId.text = "${if (assetSecuprtTradeQryResponse.entrustPrice.isNullOrEmpty()) "" else
                    NumberFormatter.toFixedDecimalString((assetSecuprtTradeQryResponse.entrustPrice)?.toDoubleOrNull() ?: 0.0,3)}" + "\n " +
                        "${NumberFormatter.toGroupedFixedDecimalString(assetSecuprtTradeQryResponse.entrustAmount,0)}"

                val vVotingDate = findViewById<AppCompatTextView>(R.id.vVotingDate)
                // The init date and status name are stacked in one view, separated by a newline
                // and a space.
                vVotingDate.text = assetSecuprtTradeQryResponse.initDate+"\n "+assetSecuprtTradeQryResponse.statusName

            }
        }

    }
}
