/*
 * Binds one trading record to a list row. It picks a status colour, fills the text fields with
 * formatted values and opens a detail screen when the detail link is tapped. The colour map is
 * looked up twice per bind, once for the left marker's background and once for the status text, so
 * the two always get the same colour.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanTradingRecord
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopDealDetailActivity
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * @Desc: 股权激励-详情-交易-成交查询-列表项
 */
class EsopTradingDealCell(position: Int, item: OwnershipPlanTradingRecord) :
    ViewTypeItem<OwnershipPlanTradingRecord, EsopTradingDealCell.ViewHolder>(position, item) {
    // 状态颜色映射
    private val statusColors = mapOf(
        "DEALED" to R.color._BE061F,
        "PARTIAL_DEALED" to R.color._37435B
    )

    override fun getLayoutRes(): Int = R.layout.item_esop_trading_deal

    override fun onCreateViewHolder(parent: ViewGroup?, layoutView: View?): ViewHolder =
        ViewHolder(layoutView)

    override fun onBindViewHolder(vh: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        val view = vh?.itemView!!
        // 动态设置背景颜色
        val viewPrefix = view.findViewById<View>(R.id.view_prefix)
        // Only "DEALED" and "PARTIAL_DEALED" have entries. Any other status, or a null item or
        // status, falls back to R.color._37435B, which is the same resource that "PARTIAL_DEALED"
        // uses.
        val backgroundRes = statusColors[item?.status] ?: R.color._37435B // 默认颜色
        viewPrefix.setBackgroundResource(backgroundRes)
        // This line needs a non-null context; a null one throws here, before any text is set.
        view.findViewById<TextView>(R.id.tv_status_value).setTextColor(context!!.resources.getColor(statusColors[item?.status] ?: R.color._37435B))
        // 设置数据
        // 状态和名称
        view.findViewById<TextView>(R.id.tv_status_value).text = item?.statusValue
        // The plan name, like the status above, is set as given even when null. The entity and
        // currency below fall back to "- -" instead.
        view.findViewById<TextView>(R.id.tv_plan_name_value).text = item?.planName
        view.findViewById<TextView>(R.id.tv_entity_name_value).text = item?.entityAbName ?: "- -"
        view.findViewById<TextView>(R.id.tv_currency_value).text = item?.ccyValue ?: "- -"
        // transDate is turned into a string first; when it is null, null is passed on to
        // DateUtils.formatDate.
        view.findViewById<TextView>(R.id.tv_trans_date_value).text =
            DateUtils.formatDate(item?.transDate?.toString())
        view.findViewById<TextView>(R.id.tv_trans_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.transQuantity)

        // 成交价格：2位小数点，三位分割符
        view.findViewById<TextView>(R.id.tv_trans_price_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(item?.transPrice, 2)

        // 成交金额：2位小数点，三位分割符;
        view.findViewById<TextView>(R.id.tv_trans_amount_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(item?.transAmount, 2)
        // 详情点击
        view.findViewById<TextView>(R.id.tv_to_detail).setOnClickListener {
            val intent = Intent(context, EsopDealDetailActivity::class.java).apply {
                // The whole record is attached under the key "trading_record". The intent is
                // started from the context passed to this bind.
                putExtra("trading_record", item)
            }
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
