/*
 * Shows one StbStkCodeQryResponse as a row holding only stock code and stock name, using the same
 * cell flow: layout resource, then a holder built from the inflated view, then bind with the
 * cell's item.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.StbStkCodeQryResponse
import com.jaychang.srv.SimpleViewHolder

class StbStkCodeQryResponseCell(position: Int, item: StbStkCodeQryResponse?) :
    BaseCell<StbStkCodeQryResponse?, StbStkCodeQryResponseCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int = R.layout.item_stb_new_otc_market_stock_query

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Binds the item passed to the constructor rather than anything looked up by position, and
     * checks vh for null before use.
     */
    override fun onBindViewHolder(vh: ViewHolder?, position: Int, context: Context?, o: Any?) {
        vh?.bind(item)

    }


    class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {

        fun bind(response: StbStkCodeQryResponse?) {
            // With a null response neither field is written.
            if (null != response) {
                val vStockCode = itemView.findViewById<AppCompatTextView>(R.id.vStockCode)
                vStockCode.text = response.stockCode

                val vStockName = itemView.findViewById<AppCompatTextView>(R.id.vStockName)
                vStockName.text = response.stockName
            }
        }
    }
}
