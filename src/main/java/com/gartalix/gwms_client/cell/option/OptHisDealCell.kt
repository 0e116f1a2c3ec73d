/*
 * Binds one historical option trade record, a HisOptbusinessQryResponse, into a list row inflated
 * from stock_opt_his_deal_item. The list framework gets the layout from getLayoutRes and wraps the
 * inflated view in ViewHolder through onCreateViewHolder. It then calls onBindViewHolder, which
 * copies each field of the cell's item into a view. Coded fields become labels through
 * StockOptStatusText and StockRepurchaseUtil, while numbers and dates are formatted through
 * NumberFormatter and DateUtils2.
 */
package com.gartalix.gwms_client.cell.option

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.HisOptbusinessQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.JoinUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.stock_opt_his_deal_item.view.*

class OptHisDealCell(position: Int, item: HisOptbusinessQryResponse) :
        BaseCell<HisOptbusinessQryResponse, OptHisDealCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int = R.layout.stock_opt_his_deal_item

    // The holder adds nothing to SimpleViewHolder; the views are reached through synthetic
    // properties on itemView.
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.itemView!!.apply {
            // An empty or null option code shows as "--", so this slot is never left blank.
            vTitle1.text = if (TextUtils.isEmpty(item.optionCode)) "--" else item.optionCode
            vTitle2.text = JoinUtil.join("   ", item.optcontractId, item.optionName)
            val type = StockOptStatusText.getOptHoldTypeString(item.optholdType)
            vTitle3.text = JoinUtil.join("   ", item.stockName, item.stockCode, type)
            vEntrustBs.text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs)

            vEntrustOc.text = StockOptStatusText.getEntrustOcString(item.entrustOc)

            vCoveredFlag.text = StockOptStatusText.getCoveredFlagString(item.coveredFlag)

            // Nullable numbers go through ?.let, so a null field sets the text to null rather than
            // to a formatted zero. The price passes 4 as the second argument, while balance and
            // fees pass 2 and quantity passes 0.
            vOptBusinessPrice.text = item.optBusinessPrice?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 4)
            }

            // 成交时间
            vBusinessTime.text = DateUtils2.formatTimeHHmmss(item.businessTime)

            vBusinessStatus.text = StockOptStatusText.getBktransStatusString(item.businessStatus)

            vOccurBalance.text = item.occurBalance?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 2)
            }

            // 成交数量
            vOccurAmount.text = item.occurAmount?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 0)
            }

            vFare0.text = item.fare0?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 2)
            }

            vFare1.text = item.fare1?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 2)
            }

            vFare2.text = item.fare2?.let {
                NumberFormatter.toGroupedFixedDecimalString(it, 2)
            }

            vContractId.text = "委托编号 ${item.entrustNo} | 申报序号 ${item.reportNo}"

            vBusinessName.text = item.businessName

            // The settlement date is null-guarded with ?.let like the numbers, whereas
            // businessTime above is passed straight to formatTimeHHmmss.
            vInitDate.text = item.initDate?.let {
                DateUtils2.formatCompactDate(it)
            }

        }
    }

}
