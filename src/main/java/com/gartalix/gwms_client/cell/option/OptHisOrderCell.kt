/*
 * Binds one historical option order, a HisOptentrustQryResponse, into a list row inflated from
 * hund_sun_opt_his_order_item, with the same create-then-bind sequence as OptHisDealCell.
 * onBindViewHolder reads only the cell's item and writes each of its fields into a view. Coded
 * fields become labels through StockOptStatusText, StockRepurchaseUtil and Dictionaries, while
 * prices, quantities and timestamps pass through NumberFormatter and DateUtils2.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptentrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.hund_sun_opt_his_order_item.view.*

class OptHisOrderCell(position: Int, item: HisOptentrustQryResponse) :
        BaseCell<HisOptentrustQryResponse, OptHisOrderCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int = R.layout.hund_sun_opt_his_order_item

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.itemView!!.apply {
            // The title puts stockName and stockCode in one spanned text, with the code tinted by
            // the _808080 color resource, so one view shows two styles.
            vTitle.text = SpanUtils.concat(
                    item.stockName,
                    "   ",
                    SpanUtils.foregroundColor(
                            resources.getColor(R.color._808080),
                            item.stockCode
                    )
            )
            // The status label comes from the entrustStatus code through StockRepurchaseUtil, the
            // same helper that labels entrustBs below.
            vEntrustName.text = StockRepurchaseUtil.getRealStatusString(item.entrustStatus)

            vTitle2.text = if (TextUtils.isEmpty(item.optionCode)) "--" else item.optionCode
            vTitle3.text = JoinUtil.join("   ", item.optcontractId, item.optionName)

            vEntrustOc.text = StockOptStatusText.getEntrustOcString(item.entrustOc)
            vEntrustBs.text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs)


            // Null prices and amounts leave the text null through ?.let. The entrust price passes
            // 4 as the second argument, while amounts pass 0.
            vOptEntrustPrice.text = item.optEntrustPrice?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 4)
            }
            vBusinessAmount.text = item.businessAmount?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 0)
            }
            // 委托类型
            vEntrustType.text = item.entrustType?.let {
                StockRepurchaseUtil.getEntrustTypeString(it)
            }

            vEntrustAmount.text = item.entrustAmount?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 0)
            }
            // 申报序号
            vReportNo.text = item.reportNo

            vEntrustProp.text = item.entrustProp?.let {
                Dictionaries.EntrustPropFormatter.format(it)
            }

            vCoveredFlag.text = StockOptStatusText.getCoveredFlagString(item.coveredFlag)

            // Unlike the entrust price, a null trade price shows "--" instead of null text, so
            // this slot is never blank when no trade price exists.
            vOptBusinessPrice.text =
                    if (item.optBusinessPrice == null) "--"
                    else item.optBusinessPrice?.let {
                        NumberFormatter.toGroupedFixedDecimalString(it, 4)
                    }

            vReportTime.text = item.reportTime?.let {
                DateUtils2.formatTimeHHmmss(it)
            }

            // 委托编号 | 委托日期 | 委托时间
            vEntrustNo.text = JoinUtil.join(" | ",
                    "No." + item.entrustNo,
                    DateUtils2.formatCompactDate(item.entrustDate),
                    DateUtils2.formatTimeHHmmss(item.entrustTime)
            )

            vWithdrawAmount.text = item.withdrawAmount?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 0)
            }
            // Cancel info falls back to "--" when it is empty or null, matching the option code
            // slot.
            vCancelInfo.text = if (TextUtils.isEmpty(item.cancelInfo)) "--" else item.cancelInfo

        }
    }

}
