/*
 * Renders one shareholder-meeting record as a list row. The cell holds a possibly null response,
 * onBindViewHolder hands it to ViewHolder.bind, and bind copies meeting and company fields into
 * the layout's text views. When the response is null, nothing is written, so the views keep
 * whatever text they last held.
 */
package com.gartalix.gwms_client.cell.stock_network_voting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.network_voting.SecuStockQryResponse
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_stock_network_voting.view.*

class SecuStockholderQryCell(position: Int, response: SecuStockQryResponse?) : BaseCell<SecuStockQryResponse?, SecuStockholderQryCell.ViewHolder>(position, response) {

    override fun getLayoutRes(): Int {
        return R.layout.item_stock_network_voting
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // A null holder skips binding entirely.
        viewHolder?.bind(item)
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {

        fun bind(response: SecuStockQryResponse?) {
            if (itemView != null && response != null) {
                // The title appends a fixed suffix to companyName; if companyName is null,
                // Kotlin's nullable string concatenation puts the literal "null" before the
                // suffix.
                itemView.vMeetingTitle.text = response.companyName + "股东大会"
                itemView.vMeetingName.text = response.meetingName
                // meetingSeq is shown in vMeetingId and companyCode in vCompanyId, while
                // companyName feeds both the title and vCompanyName.
                itemView.vMeetingId.text = response.meetingSeq
                itemView.vCompanyId.text = response.companyCode
                itemView.vCompanyName.text = response.companyName
                itemView.vMeetingType.text = response.meetingTypeName
                // Dates are shown exactly as received, with no parsing or formatting.
                itemView.vBeginDate.text = response.beginDate
                itemView.vEndDate.text = response.endDate
            }
        }

    }
}
