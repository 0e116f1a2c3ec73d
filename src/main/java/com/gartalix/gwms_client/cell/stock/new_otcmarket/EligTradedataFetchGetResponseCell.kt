/*
 * Shows one eligibility record from the new OTC market query as a list row. The cell passes its
 * nullable item to its ViewHolder, whose bind writes account, code and name into three text views.
 * The name first goes through a helper that can substitute a fixed hint. When the item is null, no
 * text is written.
 */
package com.gartalix.gwms_client.cell.stock.new_otcmarket

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.new_otcmarket.EligTradedataFetchGetResponse
import com.jaychang.srv.SimpleViewHolder

class EligTradedataFetchGetResponseCell(position: Int, item: EligTradedataFetchGetResponse?)
    : BaseCell<EligTradedataFetchGetResponse?, EligTradedataFetchGetResponseCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_new_otc_market_stock_query
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // A null holder means nothing is bound at all.
        holder?.bind(item)
    }

    /**
     * Declared nested rather than inner, so it cannot see the cell's item and receives the
     * response as a bind argument.
     */
    class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {

        fun bind(response: EligTradedataFetchGetResponse?) {
            itemView.let { view ->
                response?.apply {
                    view.findViewById<AppCompatTextView>(R.id.vStockAccount).apply {
                        text = stockAccount
                    }
                    view.findViewById<AppCompatTextView>(R.id.vStockCode).apply {
                        text = stockCode
                    }
                    view.findViewById<AppCompatTextView>(R.id.vStockName).apply {
                        text = replaceTextByCharacter(stockCode, stockName)
                    }
                }
            }
        }

        // A stock code of "!" stands for all stocks of the market, so a fixed hint replaces the name
        private fun replaceTextByCharacter(stockCode: String?, stockName: String?): String? {
            // For example, code "!" returns the hint even when stockName is set. Any other code,
            // or a null code, returns stockName unchanged, and that value may itself be null.
            return if (stockCode != null && stockCode == "!") {
                "您可以交易全部新三板股票"
            } else {
                stockName
            }
        }
    }
}
