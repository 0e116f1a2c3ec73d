/*
 * Shows one historical lucky-info record as a list row of three text columns. Each column has two
 * lines joined by a newline: name over code, date over the formatted occurred amount, and business
 * name over remark. The cell supplies the item_stb_his_lucky_info_qry layout and forwards its item
 * to ViewHolder.bind, which builds the three strings and sets them.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.StbHisLuckyInfoQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StbHisLuckyInfoQryCell (position: Int, item: StbHisLuckyInfoQryResponse?) : BaseCell<StbHisLuckyInfoQryResponse?, StbHisLuckyInfoQryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.bind(item)
    }

    override fun getLayoutRes(): Int = R.layout.item_stb_his_lucky_info_qry

    class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
        fun bind(response: StbHisLuckyInfoQryResponse?) {
            // A null response leaves the views as they were.
            if (response != null) {
                // Null or blank names, such as "  ", are shown as "- -". The code line still
                // follows below it.
                val stockName = if (response.stockName.isNullOrBlank()) {
                    "- -"
                } else {
                    response.stockName
                }
                // Only the name gets a fallback. StringBuilder appends a null code, date, business
                // name or remark as the text "null".
                val nameCode = StringBuilder().append(stockName).append('\n').append(response.stockCode).toString()
                itemView.findViewById<AppCompatTextView>(R.id.vNameCode).text = nameCode

                // occurAmount is parsed as a double and formatted with zero decimals, so "1500"
                // becomes 1500.0 before formatting. Null or non-numeric text reaches the formatter
                // as null.
                val dateNumber = StringBuilder().append(response.initDate).append('\n')
                        .append(NumberFormatter.toGroupedFixedDecimalOrDash(response.occurAmount?.toDoubleOrNull(), 0))
                        .toString()
                itemView.findViewById<AppCompatTextView>(R.id.vDateNumber).text = dateNumber

                val typeRemark = StringBuilder().append(response.businessName).append('\n').append(response.remark).toString()
                itemView.findViewById<AppCompatTextView>(R.id.vTypeRemark).text = typeRemark
            }
        }
    }
}
