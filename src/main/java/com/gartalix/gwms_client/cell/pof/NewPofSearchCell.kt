/*
 * Shows one fund search result, a FundSearchRspContent, as a list row. onCreateViewHolder wraps
 * the inflated view, and onBindViewHolder writes the name, ticker and investment type into three
 * text views.
 */
package com.gartalix.gwms_client.cell.pof

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchRspContent
import com.jaychang.srv.SimpleViewHolder

class NewPofSearchCell(content: FundSearchRspContent?) : BaseCell<FundSearchRspContent, NewPofSearchCell.ViewHolder>(content) {

    override fun getLayoutRes() = R.layout.pof_search_item_main

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        with(holder?.itemView!!) {
            // Each null field falls back to "- -", so a missing value shows a placeholder instead
            // of a blank view.
            findViewById<TextView>(R.id.name).text = item.name ?: "- -"
            findViewById<TextView>(R.id.product_id).text = item.ticker ?: "- -"
            findViewById<TextView>(R.id.product_type).text = item.investment_type ?: "- -"
        }
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

}
