/*
 * Renders one ESOP trading-application record as a list row and lets the user withdraw it.
 * onBindViewHolder fills the labelled fields and colors the status bar and status text from a
 * status-to-color map. It hides optional rows whose values are absent and shows a revoke button
 * when the record allows withdrawal. Tapping that button goes through showConfirmDialog and then
 * cancelOrder, which posts the order and plan ids as JSON and shows a loading dialog until a
 * response or error arrives. On success it calls the listener passed at construction, and both
 * steps run only when the context is a BaseActivity2.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.EsopCancelOrderRequest
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanTradingRecord
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleViewHolder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 交易申请 Cell - 使用 SRV 框架
 * 展示交易申请记录信息
 */
class EsopTradingApplyCell(
    position: Int,
    item: OwnershipPlanTradingRecord,
    mListener: OnOrderOperateListener
) : BaseCell<OwnershipPlanTradingRecord, EsopTradingApplyCell.ViewHolder>(position, item) {

    /**
     * Listener supplied by the host screen; cancelOrder calls its onEditFinish after a successful
     * withdrawal.
     */
    private var mListener: OnOrderOperateListener = mListener
    /**
     * Callbacks to the host after an order operation; this class invokes only onEditFinish.
     */
    interface OnOrderOperateListener {
        fun onRevokeFinish()

        fun onEditFinish()

    }

    override fun getLayoutRes(): Int = R.layout.item_esop_trading_apply
    /**
     * Maps status codes to color resources, used both as the prefix bar background and as the
     * status text color. Keys must match the record's status strings exactly; for example "APPLY"
     * gives _BE061F, while any other value, including null, falls back to _37435B at both use
     * sites.
     */
    private val mStatus = mutableMapOf(
        "APPLY" to R.color._BE061F,
        "COMFIRMED" to R.color._37435B,
        "REJECTED" to R.color._37435B,
        "RETURNED" to R.color._37435B,
        "CANCLE" to R.color._666666,
        "APPLY_FAILED" to R.color._790F12
    )

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        vh: ViewHolder?,
        i: Int,
        context: Context?,
        o: Any?
    ) {
        // Forces the holder's itemView to be non-null, so a null holder throws here.
        val view = vh?.itemView!!
        // Visibility is set in both branches because a reused row may still show the revoke button
        // from an earlier record.
        if (item?.withdraw == true) {
            view.findViewById<LinearLayout>(R.id.ll_revoke).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_revoke).setOnClickListener {
                // The cancel request is sent only from the confirm callback, so dismissing the
                // dialog sends nothing.
                showConfirmDialog(context!!, "是否撤回订单") {
                    cancelOrder(context, item)
                }
            }
        } else {
            view.findViewById<LinearLayout>(R.id.ll_revoke).visibility = View.GONE
        }
        // The same color resource serves as the bar's background, so the bar and status text
        // always share one color.
        view.findViewById<View>(R.id.view_prefix).setBackgroundResource(
            mStatus[item?.status] ?: R.color._37435B
        )
        //设置状态对应的颜色
        view.findViewById<TextView>(R.id.tv_status_value).setTextColor(
            context!!.resources.getColor(mStatus[item?.status] ?: R.color._37435B)
        )
        // 填充数据：状态
        view.findViewById<TextView>(R.id.tv_status_value).text = item?.statusValue
        // 填充数据：计划名称
        view.findViewById<TextView>(R.id.tv_plan_name_value).text = item?.planName
        // 填充数据：申请日期
        view.findViewById<TextView>(R.id.tv_apply_date_value).text =
            DateUtils.formatDate(item?.applyDate?.toString())
        // 填充数据：证券名称
        view.findViewById<TextView>(R.id.tv_entity_name_value).text = item?.entityAbName ?: "- -"
        // 填充数据：币种
        view.findViewById<TextView>(R.id.tv_currency_value).text = item?.ccyValue ?: "- -"
        // 填充数据：申请数量
        view.findViewById<TextView>(R.id.tv_apply_quantity_value).text =
            NumberFormatter.toThousandSeparate2DecimalSafe(item?.applyQuantity)

        // 填充数据：申请价格（可选）
        if (item?.applyPrice != null && item?.applyPrice != 0.0) {
            // The price row appears only for a non-null, non-zero price, so 0.0 is hidden just
            // like null. The value is formatted with grouping and two decimals.
            view.findViewById<TextView>(R.id.tv_apply_price_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_apply_price_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_apply_price_value).text =
                NumberFormatter.toGroupedFixedDecimalOrDash(item?.applyPrice, 2)
        } else {
            view.findViewById<TextView>(R.id.tv_apply_price_text).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_apply_price_value).visibility = View.GONE
        }

        // 填充数据：备注（可选）
        if (!item?.remark.isNullOrEmpty()) {
            // An empty remark is treated like a missing one, and both the label and the value are
            // hidden.
            view.findViewById<TextView>(R.id.tv_remark_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_remark_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_remark_value).text = item?.remark
        } else {
            view.findViewById<TextView>(R.id.tv_remark_text).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_remark_value).visibility = View.GONE
        }

        // 填充数据：调整数量（可选）
        if (item?.adjustQuantity != null) {
            // Only null hides this row, so an adjusted quantity of 0 is still shown, unlike a zero
            // price.
            view.findViewById<TextView>(R.id.tv_adjust_quantity_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_adjust_quantity_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_adjust_quantity_value).text =
                NumberFormatter.toThousandSeparate2DecimalSafe(item?.adjustQuantity)
        } else {
            view.findViewById<TextView>(R.id.tv_adjust_quantity_text).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_adjust_quantity_value).visibility = View.GONE
        }

        // 填充数据：备注1（可选）
        if (!item?.remark1.isNullOrEmpty()) {
            // Same rule as the first remark, in that null or empty hides both views.
            view.findViewById<TextView>(R.id.tv_remark1_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_remark1_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_remark1_value).text = item?.remark1
        } else {
            view.findViewById<TextView>(R.id.tv_remark1_text).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_remark1_value).visibility = View.GONE
        }
    }

    /**
     * 显示确认对话框
     */
    private fun showConfirmDialog(
        context: Context,
        content: String,
        onConfirm: () -> Unit,
    ) {
        // A context that is not a BaseActivity2 makes this return silently, so no dialog appears
        // and onConfirm never runs.
        if (context !is BaseActivity2) {
            return
        }

        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle("操作确认")
        // Confirm forwards to the supplied lambda, and cancel does nothing.
        dialog.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                onConfirm.invoke()
            }

            override fun onCancel() {}
        })
        // The dialog is attached through the activity's supportFragmentManager, which is why the
        // BaseActivity2 check is needed.
        dialog.show(context.supportFragmentManager, "")
    }

    private fun cancelOrder(context: Context, ownershipPlanTradingRecord: OwnershipPlanTradingRecord?) {
        // Without a BaseActivity2 no loading dialog is shown and no request is sent.
        if (context !is BaseActivity2) {
            return
        }
        LoadingDialog.show(context)
        ownershipPlanTradingRecord?.let {
            val esopCancelOrderRequest = EsopCancelOrderRequest()
            // The order id sent is the record's entityId, paired with its planId.
            esopCancelOrderRequest.orderId = it.entityId
            esopCancelOrderRequest.planId = it.planId
            // Serializes the request with Gson into a JSON body that declares utf-8.
            val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(esopCancelOrderRequest)
            )
            // The call is passed through apiTransformer and then subscribed with separate success
            // and error callbacks. Both callbacks dismiss the loading dialog before doing anything
            // else.
            val subscription = BizRequestSet.getInstance().settingsApi.cancelEsopOrder(body)
                .compose<ApiBaseMessage<OwnershipPlanTradingRecord>>(SchedulerTransformers.apiTransformer<ApiBaseMessage<OwnershipPlanTradingRecord>>())
                .subscribe(
                    object : rx.functions.Action1<ApiBaseMessage<OwnershipPlanTradingRecord>?> {
                        override fun call(response: ApiBaseMessage<OwnershipPlanTradingRecord>?) {
                            LoadingDialog.dismiss()
                            // Only an explicit success shows the toast and notifies the host. A
                            // null response or a failure flag opens the error dialog with
                            // response?.error.
                            if (response?.isSuccess == true) {
                                DialogToastHelper.showShortReusableToast(context, "交易撤回成功")
                                mListener.onEditFinish()
                            } else {
                                DialogToastHelper.showErrorDialog(context, response?.error)
                            }
                        }
                    },
                    object : rx.functions.Action1<Throwable?> {
                        // Thrown errors are shown with the failure text followed by the
                        // throwable's message.
                        override fun call(throwable: Throwable?) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showErrorDialog(
                                context,
                                "交易撤回失败：${throwable?.message}"
                            )
                        }
                    }
                )
            // Registers the subscription with the activity that owns the loading dialog and the
            // toasts.
            context.addSubscription(subscription)
        }

    }

    /**
     * Adds nothing to SimpleViewHolder, so every bind looks its views up again by id.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
