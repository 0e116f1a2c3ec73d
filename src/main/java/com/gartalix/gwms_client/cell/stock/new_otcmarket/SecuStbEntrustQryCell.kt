/*
 * Shows one new-OTC-market entrust record inside an expandable layout. bind configures the layout
 * with setParams, adds four text pairs and then seven labelled grid items, and copies the record's
 * expand flag onto it. Tapping the layout flips that flag on the response object, so the state is
 * kept with the data rather than with the recycled view. A null response leaves the layout
 * untouched.
 */
package com.gartalix.gwms_client.cell.stock.new_otcmarket

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.new_otcmarket.SecuStbEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.helper.StatusTextMapper
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

class SecuStbEntrustQryCell(position: Int, item: SecuStbEntrustQryResponse?)
    : BaseCell<SecuStbEntrustQryResponse?, SecuStbEntrustQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_margin_financing_common_cell
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        holder?.bind(item)
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {

        fun bind(response: SecuStbEntrustQryResponse?) {
            itemView.let { view ->
                response?.apply {
                    // Inside this let, item names the layout and shadows the cell's item property;
                    // inside the surrounding apply, this is the response.
                    view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).let { item ->
                        item.setParams(4, 3, 7)
                        item.addPairItem(stockName, stockCode)
                        // Price is formatted to two decimals and amount with thousand separators,
                        // both through NumberFormatter; the trade price and trade amount grid rows
                        // below use the same two helpers.
                        item.addPairItem(NumberFormatter.toFixedDecimalString(entrustPrice, 2), NumberFormatter.toThousandSeparateLong(entrustAmount))
                        // The entrust property is turned into display text through the
                        // Dictionaries formatter, and the status code through StatusTextMapper.
                        item.addPairItem(Dictionaries.EntrustPropFormatter.format(entrustProp), StatusTextMapper.getOrderStatusName(entrustStatus))
                        // A null report time is shown as "- -" instead of being formatted, so
                        // formatTimeHHmmss is called only with a non-null value.
                        item.addPairItem(if (reportTime == null) "- -" else DateUtils2.formatTimeHHmmss(reportTime), entrustNo)

                        // Each grid label is a string resource and each value is taken straight
                        // from the response; the stock code appears here as well as in the first
                        // pair.
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_stock_account), stockAccount)
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_stock_code), stockCode)
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_flag_trade), bsName)
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_trade_price), NumberFormatter.toFixedDecimalString(businessPrice, 2))
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_trade_amount), NumberFormatter.toThousandSeparateLong(businessAmount))
                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_entrust_type), typeName)

                        item.addGridItem(view.resources.getString(R.string.stock_newotcmarket_propSeatNo), propSeatNo)


                        // Because this is the response, a row that is rebound after recycling
                        // restores the expanded state stored on that record.
                        item.isExpanded = this.isExpanded
                        // The listener only toggles the response's flag; the layout's isExpanded
                        // is assigned from that flag at bind time.
                        item.setOnItemClickListener {
                            this.isExpanded = !isExpanded
                        }
                    }
                }
            }
        }
    }

}
