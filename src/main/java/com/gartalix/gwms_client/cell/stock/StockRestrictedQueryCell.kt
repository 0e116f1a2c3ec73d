/*
 * Fills one list row from a restricted-holding query response: the stock code goes in as is, the
 * three amount fields are parsed from strings and formatted with zero decimals, and the four
 * category names fall back to "- -" when null. BaseCell takes the layout from getLayoutRes, wraps
 * the inflated view in ViewHolder, then calls onBindViewHolder, which looks up every child view by
 * id again on each bind.
 */
package com.gartalix.gwms_client.cell.stock

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.SecuRestrictedHoldQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockRestrictedQueryCell(position:Int, item: SecuRestrictedHoldQryResponse): BaseCell<SecuRestrictedHoldQryResponse, StockRestrictedQueryCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int {
        return R.layout.item_stock_restricted_query
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The `!!` makes a null holder throw here, before any view is touched.
        val view = viewHolder?.itemView!!


        val stockCodeTextView: TextView = view.findViewById(R.id.vStockCode);
        stockCodeTextView.text = item.stockCode;

        //数量
        val quantityTextView: AppCompatTextView = view.findViewById(R.id.value1);
        quantityTextView.text = NumberFormatter.toGroupedFixedDecimalString(item.totalAmount?.toDoubleOrNull(), 0);

        //期末冻结数量
        val endFrozenAmountTextView: AppCompatTextView = view.findViewById(R.id.value2);
        endFrozenAmountTextView.text = NumberFormatter.toGroupedFixedDecimalString(item.endFrozenAmount?.toDoubleOrNull(), 0);

        //拟押余量
        val ocpusedAmountTextView: AppCompatTextView = view.findViewById(R.id.value3);
        // Same parse and format as the two amounts above, applied to the ocpusedAmount field.
        ocpusedAmountTextView.text = NumberFormatter.toGroupedFixedDecimalString(item.ocpusedAmount?.toDoubleOrNull(), 0);

        //股性
        val stockPropertyTextView: AppCompatTextView = view.findViewById(R.id.value4);
        // Only null gets the "- -" placeholder; an empty name is shown as an empty field.
        stockPropertyTextView.text = if (item.stockPropertyName == null) "- -" else item.stockPropertyName

        //股类
        val stockTypeTextView: AppCompatTextView = view.findViewById(R.id.value5);
        stockTypeTextView.text = if (item.stockTypeName == null) "- -" else item.stockTypeName

        //流通类别
        val circulateTypeTextView: AppCompatTextView = view.findViewById(R.id.value6);
        circulateTypeTextView.text = if (item.circulateTypeName == null) "- -" else item.circulateTypeName

        //权限类别
        val authorityTypeTextView: AppCompatTextView = view.findViewById(R.id.value7);
        authorityTypeTextView.text = if (item.authorityTypeName == null) "- -" else item.authorityTypeName

    }

    /**
     * Holds no view references, so onBindViewHolder finds each view itself.
     */
    inner class ViewHolder(itemView: View?): SimpleViewHolder(itemView) {
    }
}
