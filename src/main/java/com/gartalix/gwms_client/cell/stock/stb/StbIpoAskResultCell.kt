/*
 * Shows one IPO ask-result record in the shared item_margin_financing_common_cell layout, built
 * around a CustomExpandableLinearLayout. On bind, ViewHolder sets the layout's parameters, adds
 * four pair items from response fields and then six grid items, each labelled with a string
 * resource. Numeric strings are parsed and formatted, and the maximum amount is derived from two
 * fields. The expanded flag lives on the response object, so it is read back on every bind and
 * flipped on click.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.ExtsecuStbipoaskresultQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import java.math.BigDecimal

class StbIpoAskResultCell(position: Int, item: ExtsecuStbipoaskresultQryResponse?) : BaseCell<ExtsecuStbipoaskresultQryResponse?, StbIpoAskResultCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.bind(item)
    }

    override fun getLayoutRes(): Int = R.layout.item_margin_financing_common_cell

    inner class ViewHolder(itemView: View?): SimpleViewHolder(itemView) {

        fun bind(response: ExtsecuStbipoaskresultQryResponse?) {
            response?.let {
                // Each call looks up the same layout again by id.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setParams(4, 3, 6)
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(it.stockName, it.stockCode)
                // Price is formatted with two decimals and the confirmed amount with none. For
                // example, "12.5" parses to 12.5 before it is formatted with 2 decimals.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(NumberFormatter.toGroupedFixedDecimalOrDash(it.businessPrice?.toDoubleOrNull(), 2), NumberFormatter.toGroupedFixedDecimalOrDash(it.confirmAmount?.toDoubleOrNull(), 0))
                // The date is shown as received. The time goes through DateUtils2's padded
                // HH:mm:ss formatter.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(it.businessDate, DateUtils2.formatTimeHHmmssPadded(it.businessTime))
                // Empty init dates and business ids go through orDashIfEmpty before display.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(NumberFormatter.orDashIfEmpty(it.initDate), NumberFormatter.orDashIfEmpty(it.businessId))
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_contract_number), it.contractId)
                // The minimum-amount grid item shows confirmAmount, the same value as the right
                // side of the second pair item.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_apply_min_amount), NumberFormatter.toGroupedFixedDecimalOrDash(it.confirmAmount?.toDoubleOrNull(), 0))
                // The maximum amount is confirmAmount × businessAmount2, computed in BigDecimal so
                // the product is exact before it becomes a double. For example, 500 × 3 gives
                // 1500. If either string is null or not a number, price stays null.
                val minPrice = it.confirmAmount?.toBigDecimalOrNull()
                val applyUnit = it.businessAmount2?.toBigDecimalOrNull()
                var price: BigDecimal? = null
                if (minPrice != null && applyUnit != null) {
                    price = minPrice.multiply(applyUnit)
                }
                // A null price is passed to the formatter as null.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_apply_max_amount),  NumberFormatter.toGroupedFixedDecimalOrDash(price?.toDouble(), 0))
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_resultqry_clear_date), it.dateClear)
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_resultqry_stock_account), it.stockAccount)
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem(itemView.resources.getString(R.string.stock_stb_newotcmarket_resultqry_statusdesc), it.returnbusinKindName)

                // The expanded state comes from the response, not the view, so a recycled row
                // shows the state of the record it now holds.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setExpanded(it.isExpanded)
                // Each click inverts the isExpanded flag, and the next bind reads that flag back
                // through setExpanded.
                itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setOnItemClickListener { it.isExpanded = it.isExpanded.not() }
            }
        }
    }
}
