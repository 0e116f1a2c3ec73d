/*
 * Fills a favourite-stock row: name and code come from StockFavouriteItem, while the type label
 * and the price, change-rate and change values come from an optional QuotationRow. Its texts and
 * colors lists are read at matching positions taken from HqIndex, or at 1, 2 and 3 when no index
 * is given. With no row or no texts, the type label is hidden and the three values show "- -".
 * getTextColor returns the color at the same position as the text, or black when the list is
 * missing or too short.
 */
package com.gartalix.gwms_client.cell.stock.favourite_stock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.zzt_module.bean.HqIndex
import com.gartalix.zzt_module.grid.QuotationRow
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.jaychang.srv.SimpleViewHolder

class StockFavouriteCell(position: Int, item: StockFavouriteItem, val mData: QuotationRow? = null, private val mHqIndex: HqIndex? = null): BaseCell<StockFavouriteItem, StockFavouriteCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int {
        return R.layout.stock_favourite_item;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The `!!` makes a null holder throw before binding.
        val view = vh?.itemView!!

        //股票名称
        val stockNameTextView: AutoResizeTextView = view.findViewById(R.id.vStockName);
        stockNameTextView.text = item.stockName;

        //股票代码
        val stockCodeTextView: AutoResizeTextView = view.findViewById(R.id.vStockCode)
        stockCodeTextView.text = item.stockCode;

        //股票类型
        val stockTypeTextView: AutoResizeTextView = view.findViewById<AutoResizeTextView>(R.id.vType);
        // Default type label; the branches below may hide it or replace it with mData.type.
        stockTypeTextView.text = "股"

        //如果数据为null, 则隐藏股票类型和涨跌数据
        if (mData == null || mData?.texts == null) {
            // INVISIBLE rather than GONE, so the row keeps its column layout.
            view.findViewById<AutoResizeTextView>(R.id.vType).visibility = View.INVISIBLE;
            view.findViewById<AutoResizeTextView>(R.id.vNewPrice).text = "- -";
            view.findViewById<AutoResizeTextView>(R.id.vChangeRate).text = "- -";
            view.findViewById<AutoResizeTextView>(R.id.vChange).text = "- -";
        } else {
            //有数据
            if (mData?.type.isNullOrEmpty()) {
                view.findViewById<AutoResizeTextView>(R.id.vType).visibility = View.INVISIBLE;
            } else {
                view.findViewById<AutoResizeTextView>(R.id.vType).text = mData?.type
                view.findViewById<AutoResizeTextView>(R.id.vType).visibility = View.VISIBLE;
            }

            //最新价
            val newPriceIndex = mHqIndex?.stockCodeZuixinPriceIndex ?: 1;
            // formatField receives the whole texts list plus the index and picks the field itself.
            view.findViewById<AutoResizeTextView>(R.id.vNewPrice).text = StockSearchParams.formatField(mData?.texts, newPriceIndex)
            view.findViewById<AutoResizeTextView>(R.id.vNewPrice).setTextColor(getTextColor(newPriceIndex, mData?.colors));

            //涨幅
            val changeRateIndex = mHqIndex?.stockCodeZhangdiefuIndex ?: 2
            view.findViewById<AutoResizeTextView>(R.id.vChangeRate).text = StockSearchParams.formatField(mData?.texts, changeRateIndex)
            view.findViewById<AutoResizeTextView>(R.id.vChangeRate).setTextColor(getTextColor(changeRateIndex, mData?.colors))

            //涨跌
            val changeIndex = mHqIndex?.stockCodeZhangdieZhiIndex ?: 3
            view.findViewById<AutoResizeTextView>(R.id.vChange).text = StockSearchParams.formatField(mData?.texts, changeIndex)
            view.findViewById<AutoResizeTextView>(R.id.vChange).setTextColor(getTextColor(changeIndex, mData?.colors))
        }

    }

    /**
     * Guards the list bounds: with 3 colors, index 2 returns colorList[2], while index 3 fails the
     * size check and returns black.
     */
    private fun getTextColor(index: Int, colorList: List<Int>?): Int {
        if (colorList != null && colorList.size > index) {
            return colorList[index]
        } else {
            // The color is read from the application resources, so this needs no context from the
            // bind call.
            return GwmsApplication.getInstance().resources.getColor(R.color.black)
        }
    }

    inner class ViewHolder(itemView: View?): SimpleViewHolder(itemView) {
        var stockName: AutoResizeTextView? = null

        /**
         * Looks up the name view once, when the holder is created; the `!!` makes a null itemView
         * throw at construction.
         */
        init {
            this.stockName = itemView!!.findViewById(R.id.vStockName);
        }
    }
}
