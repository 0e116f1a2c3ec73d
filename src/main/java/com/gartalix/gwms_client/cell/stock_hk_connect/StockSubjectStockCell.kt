/*
 * Binds one HkStkcodeQryResponse to a stock_subject_stock_item row. Text fields are filled from
 * the item, with numeric fields formatted by NumberFormatter and type and delist codes turned into
 * text by StockHkConnectUtil. The expandable section and its arrow are set from item.isExpandFlag
 * on each bind. A click on the row goes to an ExpandClickListener, which flips that same flag and
 * updates the views directly. Because the state is kept on the item and not on the view, a
 * recycled view shows the expansion state of the row it is now bound to.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkStkcodeQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.jaychang.srv.SimpleViewHolder

class StockSubjectStockCell(position: Int, item: HkStkcodeQryResponse)
    : BaseCell<HkStkcodeQryResponse, StockSubjectStockCell.ViewHolder>(position, item) {

    //新建ViewHolder
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view);
    }

    //bindValue
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The non-null assertion throws if the holder or its itemView is null.
        val mView = vh?.itemView!!

        mView.findViewById<AppCompatTextView>(R.id.vStockName).text = item.stockName
        mView.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode
        // The second argument is 0 for the unit and amount fields and 3 for par value and the up
        // and down prices.
        mView.findViewById<AppCompatTextView>(R.id.vBuyUnit).text = NumberFormatter.toGroupedFixedDecimalString(item.buyUnit, 0)
        mView.findViewById<AppCompatTextView>(R.id.vStockType).text = StockHkConnectUtil.getStockType(item.stockType)
        mView.findViewById<AppCompatTextView>(R.id.vDelistFlag).text = StockHkConnectUtil.getDelistFlage(item.delistFlag)
        mView.findViewById<AppCompatTextView>(R.id.vStoreUnit).text = NumberFormatter.toGroupedFixedDecimalString(item.storeUnit, 0)
        mView.findViewById<AppCompatTextView>(R.id.vParValue).text = NumberFormatter.toGroupedFixedDecimalString(item.parValue, 3)
        mView.findViewById<AppCompatTextView>(R.id.vUpPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.upPrice, 3)
        mView.findViewById<AppCompatTextView>(R.id.vDownPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.downPrice, 3)
        mView.findViewById<AppCompatTextView>(R.id.vHighAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.highAmount, 0)
        mView.findViewById<AppCompatTextView>(R.id.vLowAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.lowAmount, 0)
        // The delist date is shown exactly as received, with no formatting.
        mView.findViewById<AppCompatTextView>(R.id.vDelistDate).text = item.delistDate


        //判断是否要展开，把item的状态映射到界面上
        mView.findViewById<LinearLayout>(R.id.vExpandable).visibility =
                if (item.isExpandFlag) View.VISIBLE else View.GONE

        //根据是否展开来改变箭头方向
        mView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(mView.resources,
                        if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,
                        null)
        )

        //设置展开折叠的点击事件
        mView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener(ExpandClickListener(mView,this))

    }

    /**
     * The layout must contain every id that onBindViewHolder looks up, or findViewById returns
     * null and the text assignment fails.
     */
    override fun getLayoutRes() = R.layout.stock_subject_stock_item

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
