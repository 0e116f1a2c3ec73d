/*
 * Shows one trade-account query record as a list row, with the stock account, code and name in
 * three text views. On each bind the cell passes its own item to ViewHolder.bind.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.SstrestradeacctQueryResponse
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_stb_new_otc_market_stock_query.view.*

class SstrestradeacctQueryResponseCell(position: Int, item: SstrestradeacctQueryResponse?) : BaseCell<SstrestradeacctQueryResponse?, SstrestradeacctQueryResponseCell.ViewHolder>(position, item) {

    // vStockAccount, vStockCode and vStockName are resolved from this layout through the synthetic
    // import, so the layout must keep those ids.
    override fun getLayoutRes(): Int {
        return R.layout.item_stb_new_otc_market_stock_query
    }

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        holder?.bind(item)
    }

    class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
        fun bind(sstrestradeacctQueryResponse: SstrestradeacctQueryResponse?) {
            itemView.apply {
                // A null response skips all three assignments, so the views keep the text they
                // already hold.
                sstrestradeacctQueryResponse?.let {
                    vStockAccount.text = it.stockAccount
                    vStockCode.text = it.stockCode
                    vStockName.text = it.stockName
                }
            }
        }
    }
}
