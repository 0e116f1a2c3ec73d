/*
 * Renders one row of an editable favourite-stock list. Binding fills the name and code text views
 * from the item and wires two image buttons. Each button hands this cell back to the optional
 * listener: one asks for deletion, the other for a move to the top. When the listener is null,
 * both taps do nothing.
 */
package com.gartalix.gwms_client.cell.stock.favourite_stock

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.favourite_stock.IStockFavouriteSettingListener
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.jaychang.srv.SimpleViewHolder

class StockFavouriteSettingCell(position: Int, item: StockFavouriteItem, listener: IStockFavouriteSettingListener?)
    : BaseCell<StockFavouriteItem, StockFavouriteSettingCell.ViewHolder>(position, item) {

    /**
     * Starts false; nothing in this class reads or sets it, so its value is whatever outside code
     * assigns.
     */
    var mIsSelected: Boolean = false

    /**
     * Taken from the constructor and may be null; each callback below reaches it through a safe
     * call.
     */
    private var mListener: IStockFavouriteSettingListener? = listener

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_favourite_setting_item
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // If holder is null, holder?.itemView yields null and the !! throws a
        // NullPointerException.
        holder?.itemView!!.apply {
            // Listeners are set again on every bind, replacing the previous ones, and pass the
            // cell object itself rather than a position.
            findViewById<AppCompatImageView>(R.id.vDeleteButton).setOnClickListener {
                mListener?.onDeleteCell(this@StockFavouriteSettingCell)
            }
            findViewById<AutoResizeTextView>(R.id.vStockName).text = item.stockName
            findViewById<TextView>(R.id.vStockCode).text = item.stockCode
            findViewById<AppCompatImageView>(R.id.vTopHandle).setOnClickListener {
                mListener?.onSetToTop(this@StockFavouriteSettingCell)
            }
        }
    }

}
