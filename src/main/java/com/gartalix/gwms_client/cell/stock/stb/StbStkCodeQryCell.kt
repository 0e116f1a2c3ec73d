/*
 * Renders one StkcodeQryResponse as a list row. getLayoutRes supplies the row layout,
 * onCreateViewHolder wraps the inflated view in a ViewHolder, and onBindViewHolder passes the
 * cell's own item to bind, which fills the code, name, stbtransTypeName and stbtransStatusName
 * text.
 */
package com.gartalix.gwms_client.cell.stock.stb

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stb.StkcodeQryResponse
import com.jaychang.srv.SimpleViewHolder

// 写一个cell
class StbStkCodeQryCell(
    position: Int, item: StkcodeQryResponse?

) : BaseCell<StkcodeQryResponse?, StbStkCodeQryCell.ViewHolder>(position, item) {

    override

    protected fun getLayoutRes(): Int {

        return R.layout.item_stb_enquiry_entrust_list

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {

        return ViewHolder(view)

    }

    override

    /**
     * The position argument and o are unused, so the row always shows the item given to the
     * constructor; a null holder skips binding entirely.
     */
    fun onBindViewHolder(vh: ViewHolder?, position: Int, context: Context?, o: Any?) {

        vh?.bind(item)

    }

    class ViewHolder(
        itemView: View?
    ) : SimpleViewHolder(itemView){

        fun bind(response: StkcodeQryResponse?) {

            val itemView = itemView
            // A null response writes nothing, so all four views keep whatever text they already
            // held.
            if (response != null) {

                val stock_code = itemView.findViewById<AppCompatTextView>(R.id.vPublicCode)
                stock_code.setText(response.stockCode)

                val stock_name = itemView.findViewById<TextView>(R.id.vPublicName)
                stock_name.setText(response.stockName)

                val vStbtransTypesName = itemView.findViewById<TextView>(R.id.vStbtransTypesName)
                vStbtransTypesName.setText(response.stbtransTypeName)

                val status = itemView.findViewById<TextView>(R.id.vPublicStatus)
                status.setText(response.stbtransStatusName)
            }
        }
    }
}
