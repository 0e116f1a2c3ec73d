/*
 * Binds one position row whose button and input both work on the shared StockPositionItem. While
 * item.qry is true, the transferable column shows "--" and the button reads query. When qry is
 * false, the column shows highAmount and the button reads transfer. Every tap goes to the listener
 * together with the item. Each edit of the input is copied into item.inputAmount, so a typed
 * quantity survives scrolling and the fragment can read it from the item.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.StockPositionItem
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * 担保品划转持仓cell: one position with the quantity to transfer and a button that first shows the
 * transferable quantity ("query") and then transfers ("transfer"). The fragment handles the
 * button through OnStockPositionClickListener; the typed quantity is kept on the item.
 */
class StockPositionCell2(@Suppress("UNUSED_PARAMETER") context: Context?, position: Int, item: StockPositionItem)
    : BaseCell<StockPositionItem, StockPositionCell2.ViewHolder>(position, item) {

    interface OnStockPositionClickListener {
        fun onItemClick(view: View?, data: StockPositionItem)
    }

    /**
     * Held per cell; while it is null, taps on the button do nothing.
     */
    private var listener: OnStockPositionClickListener? = null

    fun setOnStockPositionClickListener(listener: OnStockPositionClickListener) {
        this.listener = listener
    }

    override fun getLayoutRes(): Int = R.layout.mf_secu_transfer_position_item

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        val itemView = holder!!.itemView!!
        itemView.findViewById<TextView>(R.id.vStockName).text = item.stockName
        itemView.findViewById<TextView>(R.id.vStockCode).text = item.stockCode
        itemView.findViewById<TextView>(R.id.vCurrentAmount).text = NumberFormatter.parseToThousandSeparateInt(item.currentAmount)
        // The transferable quantity shows once it has been asked for (qry cleared).
        itemView.findViewById<TextView>(R.id.vEnableAmount).text = if (item.qry) "--" else item.highAmount
        val rightBtn = itemView.findViewById<TextView>(R.id.vRightBtn)
        rightBtn.text = context.getString(if (item.qry) R.string.query else R.string.transfer)
        // The listener is read at tap time, so a listener set after binding still receives clicks.
        rightBtn.setOnClickListener { listener?.onItemClick(itemView, item) }

        val input = itemView.findViewById<EditText>(R.id.vInputAmount)
        (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        // A null inputAmount shows as an empty field.
        input.setText(item.inputAmount ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.inputAmount = s?.toString()
            }
        }
        input.addTextChangedListener(watcher)
        // The watcher is kept in the tag so the next bind of this view can detach it.
        input.tag = watcher
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
