/*
 * Binds one ExtuserExchangedateQryResponse to a stock_transaction_calendar_item row. It fills four
 * text views: the date as received, the exchange name from ExchangeType, and the trade and settle
 * flags turned into text by StockHkConnectUtil. No state is kept between binds, and each bind
 * overwrites all four fields.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.ExtuserExchangedateQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.jaychang.srv.SimpleViewHolder

class StockTransactionCalendarCell(position: Int, item: ExtuserExchangedateQryResponse)
    : BaseCell<ExtuserExchangedateQryResponse, StockTransactionCalendarCell.ViewHolder>(position, item) {

    //新建ViewHolder
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view);
    }

    //bindValue
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The non-null assertion throws if the holder or its itemView is null.
        val mView = vh?.itemView!!

        mView.findViewById<AppCompatTextView>(R.id.vInitDate).text = item.initDate
        mView.findViewById<AppCompatTextView>(R.id.vExchangeType).text = ExchangeType.getExchangeName(item.exchangeType)
        mView.findViewById<AppCompatTextView>(R.id.vTradeFlag).text = StockHkConnectUtil.getTradeFlag(item.tradeFlag)
        mView.findViewById<AppCompatTextView>(R.id.vSettleFlag).text = StockHkConnectUtil.getSettleFlag(item.settleFlag)

    }

    /**
     * The layout must contain vInitDate, vExchangeType, vTradeFlag and vSettleFlag for the binding
     * above to work.
     */
    override fun getLayoutRes() = R.layout.stock_transaction_calendar_item

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
