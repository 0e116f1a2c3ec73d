/*
 * Shows one entrust query record as a recycler cell. BaseCell supplies the layout and builds the
 * ViewHolder, and each bind passes the cell's own item to ViewHolder.bind. That method fills an
 * expandable layout with four summary pairs and seven labelled detail rows, then copies the item's
 * isExpanded flag onto the layout. Expansion state lives on the response object rather than on the
 * view.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.helper.StatusTextMapper
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_stb_common_cell.view.*

class SecuStbEntrustQryCell(position: Int, item: SecuStbEntrustQryResponse?) : BaseCell<SecuStbEntrustQryResponse?, SecuStbEntrustQryCell.ViewHolder>(position, item) {

    // The returned layout must contain the customExpandableLinearLayout id, because the synthetic
    // import resolves that view against item_stb_common_cell.
    override fun getLayoutRes(): Int {
        return R.layout.item_stb_common_cell
    }

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    // Position, context and payloads are ignored, so the holder always binds this cell's item, and
    // a null holder skips binding.
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        holder?.bind(item)
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
        /**
         * A null entrust leaves the views untouched. Otherwise pairs are added before grid rows,
         * and the expanded flag is applied last, once the content exists.
         */
        fun bind(entrust: SecuStbEntrustQryResponse?) {
            itemView.apply {
                entrust?.let {

                    // The three numbers are passed through as they are, and their meaning is
                    // defined by the layout class.
                    customExpandableLinearLayout.setParams(
                        4,
                        3,
                        7
                    )

                    // Pairs go in this order: name and code, price and quantity, property and
                    // status, then report time and entrust number.
                    customExpandableLinearLayout.addPairItem(
                        it.stockName, it.stockCode
                    )

                    customExpandableLinearLayout.addPairItem(
                        NumberFormatter.toFixedDecimalString(
                            it.entrustPrice, 2),
                        NumberFormatter.toThousandSeparateLong(it.entrustAmount)
                    )

                    customExpandableLinearLayout.addPairItem(
                        Dictionaries.EntrustPropFormatter.getEntrustPropName(it.entrustProp),
                        StatusTextMapper.getOrderStatusName(it.entrustStatus)
                    )

                    // A missing report time shows the "- -" placeholder instead of calling the
                    // formatter. The entrust number is shown unformatted.
                    customExpandableLinearLayout.addPairItem(
                        if (it.reportTime != null) DateUtils2.formatTimeHHmmss(
                            it.reportTime!!
                        ) else "- -",
                        it.entrustNo
                    )

                    // Each grid label comes from string resources, so it follows the device
                    // locale, and the value comes from the item.
                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_stock_account),
                        it.stockAccount
                    )

                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_stock_code),
                        it.stockCode
                    )

                    // The buy/sell flag is converted by the stock repurchase helper.
                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_flag_trade),
                        StockRepurchaseUtil.getEntrustBsString(it.entrustBs)
                    )

                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_trade_price),
                        NumberFormatter.toFixedDecimalString(it.businessPrice, 2)
                    )

                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_trade_amount),
                        NumberFormatter.toThousandSeparateLong(it.businessAmount)
                    )

                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_entrust_type),
                        StatusTextMapper.getOrderTypeName(it.entrustType)
                    )

                    customExpandableLinearLayout.addGridItem(
                        itemView.resources.getString(R.string.stock_newotcmarket_propSeatNo),
                        it.propSeatNo
                    )

                    // This is set on every bind, so a recycled view shows the state saved on this
                    // item.
                    customExpandableLinearLayout.isExpanded = it.isExpanded

                    // Keep the expanded state on the item when the layout is clicked
                    customExpandableLinearLayout.setOnItemClickListener {
                        it.isExpanded = !it.isExpanded
                    }
                }
            }
        }
    }
}
