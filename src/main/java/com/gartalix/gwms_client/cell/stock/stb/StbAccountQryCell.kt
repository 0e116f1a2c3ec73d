/*
 * Shows one STB account query record as a list row. The cell supplies the item_stb_account_qry
 * layout, wraps the inflated view in ViewHolder, and on bind passes its item to ViewHolder.bind.
 * bind copies seven response fields straight into the matching text views.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.SstaccountQueryResponse
import com.jaychang.srv.SimpleViewHolder

class StbAccountQryCell(position: Int, item: SstaccountQueryResponse?) : BaseCell<SstaccountQueryResponse?, StbAccountQryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The holder may be null here, and then nothing is bound.
        vh?.bind(item)
    }

    override fun getLayoutRes(): Int = R.layout.item_stb_account_qry

    class ViewHolder(itemView: View?): SimpleViewHolder(itemView) {
        fun bind(response: SstaccountQueryResponse?) {
            // A null response sets no text, so a recycled row keeps whatever an earlier item wrote
            // into its views.
            response?.let {
                // Values are shown as received, with no formatting. A null field gives the
                // TextView empty text.
                itemView.findViewById<AppCompatTextView>(R.id.vCapitalAccountValue).text = it.fundAccount
                itemView.findViewById<AppCompatTextView>(R.id.vOpenAccountDateValue).text = it.rightOpenDate
                itemView.findViewById<AppCompatTextView>(R.id.vStbSubmitTypeValue).text = it.sstReportTypeName
                itemView.findViewById<AppCompatTextView>(R.id.vStockAccountValue).text = it.stockAccount
                itemView.findViewById<AppCompatTextView>(R.id.vCheckInDateValue).text = it.registerDate
                itemView.findViewById<AppCompatTextView>(R.id.vCommentsValue).text = it.remark
                itemView.findViewById<AppCompatTextView>(R.id.vStatusValue).text = it.sstacctStatusName
            }
        }
    }
}
