/*
 * Binds one securities-lending qualification record into plain text fields of a list cell: name,
 * code, enabled amount, ratio and status. No state is kept beyond the item, and the holder is
 * flagged as non-recyclable every time it is bound.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.util.toThousandSeparate2DecimalSafe
import com.gartalix.gwms_client.util.toThousandSeparate3Decimal
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_quali_qry.view.*

class CrdtSecuLoanQualiQryCell(position: Int, item: SecuLoanQualiQryResponse) : BaseCell<SecuLoanQualiQryResponse, CrdtSecuLoanQualiQryCell.ViewHolder>(position, item) {
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        /**
         * Setting this to false tells RecyclerView not to recycle this holder while the flag stays
         * false.
         */
        viewHolder?.setIsRecyclable(false)
        /**
         * Throws if the holder is null, before any field is written.
         */
        val view = viewHolder?.itemView!!
        view.vStockName.text = item.stockName
        view.vStockCode.text = item.stockCode
        /**
         * The amount uses two decimals with thousands separators.
         */
        view.value1.text = item.enableAmount.toThousandSeparate2DecimalSafe()
        /**
         * The ratio is shown with three decimals, one more than the amount.
         */
        view.value2.text = item.sloRatio.toThousandSeparate3Decimal()
        view.value3.text = item.sloStatusName // 借入状态
    }

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_quali_qry
    }

    // Just wraps the inflated view for the synthetic lookups done in onBindViewHolder.
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }
}
