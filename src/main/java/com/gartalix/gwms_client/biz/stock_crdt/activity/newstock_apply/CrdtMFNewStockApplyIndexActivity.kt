/*
 * Shows the entry page for new-stock applications under this package's counter by reusing the
 * parent page and routing each of its navigation hooks to the Crdt MF version of the target
 * screen. ipoScienceTechCodeQry starts two ipoScienceTechCodeQry requests at once, and the first
 * request's result feeds the stock label while the second's feeds the bond label. Two completion
 * flags are shared by the four callbacks, so the loading dialog closes only after both requests
 * have answered. Each reply is counted and passed to setNewStockAmount, which writes a coloured,
 * enlarged count into the chosen label.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity.newstock_apply

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.newstock_apply.NewStockApplyIndexActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQryResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQueryRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.functions.Action1

/**
 * 新股申购入口页
 */
class CrdtMFNewStockApplyIndexActivity : NewStockApplyIndexActivity() {

    /**
     * Opens the Crdt MF apply screen and passes type through unchanged.
     */
    override fun startNewStockApplyActivity(type: Int) {
        CrdtMFNewStockApplyActivity.launch(this, type)
    }

    /**
     * This and the start hooks below override the parent's navigation so that each one opens the
     * Crdt MF screen with a plain Intent and no extras.
     */
    override fun startPendingPaymentActivity() {
        startActivity(Intent(this, CrdtMFPendingPaymentQryActivity::class.java))
    }

    override fun startHisLuckyInfoQryActivity() {
        startActivity(Intent(this, CrdtMFHisLuckyInfoQryActivity::class.java))
    }

    override fun startNewStockApplyPlacingQueryActivity() {
        startActivity(Intent(this, CrdtMFNewStockApplyPlacingQueryActivity::class.java))
    }

    override fun startIpoDistributeQryActivity() {
        startActivity(Intent(this, CrdtMFIpoDistributeQryActivity::class.java))
    }

    override fun ipoScienceTechCodeQry() {
        // Set once the first query ends, whether it succeeds or fails, and read together with
        // isStockBond by every callback below.
        var isStock: Boolean = false
        // The fields are passed exactly as shown and serialised to JSON by Gson.
        var reqBody: NewStkCodeQueryRequest = NewStkCodeQueryRequest(null, null, 3, null)
        var requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(reqBody))
        var api1 = BizRequestSet.getInstance().questionnaireApi.ipoScienceTechCodeQry(SessionState.getCounterId(), requestBody)

        // Completion flag for the second query, which mirrors isStock.
        var isStockBond: Boolean = false
        // Differs from the first request only in its fields, and its reply goes to the bond label.
        var reqBody2: NewStkCodeQueryRequest = NewStkCodeQueryRequest(null, "G1", 1, null)
        var requestBody2: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(reqBody2))
        var api2 = BizRequestSet.getInstance().questionnaireApi.ipoScienceTechCodeQry(SessionState.getCounterId(), requestBody2)

        // 两个查询都返回后才关闭加载框
        LoadingDialog.show(this, resources.getString(R.string.base_requesting))
        // The flag is set before the check, so whichever callback of the two queries runs last
        // sees both flags true and dismisses the dialog.
        var subscription1 = api1.compose(SchedulerTransformers.apiTransformer()).subscribe(object : Action1<ApiBaseMessage<IpoScienceTechCodeQryResponse>?> {
            override fun call(t: ApiBaseMessage<IpoScienceTechCodeQryResponse>?) {
                isStock = true

                if (isStock && isStockBond) {
                    LoadingDialog.dismiss()
                }

                // A null or unsuccessful reply leaves the stock label as it was, and only a
                // successful reply updates it.
                if (t != null && t.isSuccess) {
                    // A successful reply with no data shows a count of zero.
                    if (t.data == null) {
                        setNewStockAmount(0, 0, true)
                    } else {
                        // The count is the size of both lists joined, so 2 ext entries and 3
                        // scienceTech entries show 5, and an entry that appears in both lists is
                        // counted twice.
                        var stockCodeList: MutableList<NewStkCodeQryResponse> = mutableListOf()
                        if (t.data.ext != null) {
                            stockCodeList.addAll(t.data.ext)
                        }
                        if (t.data.scienceTech != null) {
                            stockCodeList.addAll(t.data.scienceTech)
                        }
                        setNewStockAmount(stockCodeList.size, 0, true)
                    }
                }
            }
        }, object : Action1<Throwable> {
            // A failed call still marks this query finished so the dialog can close, shows the
            // error message as a toast and sets the stock count to zero.
            override fun call(t: Throwable?) {
                isStock = true
                if (isStock && isStockBond) {
                    LoadingDialog.dismiss()
                }
                DialogToastHelper.showShortToast(this@CrdtMFNewStockApplyIndexActivity, t?.message)
                setNewStockAmount(0, 0, true)
            }
        })
        // Same flow as the first subscription, but it passes false so that setNewStockAmount
        // writes vNewBondNumber.
        var subscription2 = api2.compose(SchedulerTransformers.apiTransformer()).subscribe(object : Action1<ApiBaseMessage<IpoScienceTechCodeQryResponse>?> {
            override fun call(t: ApiBaseMessage<IpoScienceTechCodeQryResponse>?) {
                isStockBond = true
                if (isStock && isStockBond) {
                    LoadingDialog.dismiss()
                }
                if (t != null && t.isSuccess) {
                    if (t.data == null) {
                        setNewStockAmount(0, 0, false)
                    } else {
                        var bondCodeList: MutableList<NewStkCodeQryResponse> = mutableListOf()
                        if (t.data.ext != null) {
                            bondCodeList.addAll(t.data.ext)
                        }
                        if (t.data.scienceTech != null) {
                            bondCodeList.addAll(t.data.scienceTech)
                        }
                        // The stock argument is ignored when isStockAmount is false, so 0 here has
                        // no effect.
                        setNewStockAmount(0, bondCodeList.size, false)
                    }
                }
            }
        }, object : Action1<Throwable> {
            // On failure the bond count is set to zero and the error is shown the same way as for
            // the stock query.
            override fun call(t: Throwable?) {
                isStockBond = true
                if (isStock && isStockBond) {
                    LoadingDialog.dismiss()
                }
                DialogToastHelper.showShortToast(this@CrdtMFNewStockApplyIndexActivity, t?.message)
                setNewStockAmount(0, 0, false)
            }
        })
        addSubscription(subscription1)
        addSubscription(subscription2)
    }

    /**
     * 可申购新股数量
     * @param [stockAmount] 新股数量
     * @param [bondAmount] 可转债数量
     * @param [isStockAmount] 是否是新股申购
     */
    private fun setNewStockAmount(stockAmount: Int, bondAmount: Int, isStockAmount: Boolean) {
        // Both spans are built once and applied to whichever label is chosen below.
        var colorSpan: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color._EB3636))
        var spanSize: AbsoluteSizeSpan = AbsoluteSizeSpan(resources.getDimensionPixelOffset(R.dimen.base_text_18))

        // isStockAmount picks both the string resource and the target view, and only the matching
        // amount argument is used.
        if (isStockAmount) {
            var amountTip: String = resources.getString(R.string.trade_newstock_number)
            amountTip = String.format(amountTip, stockAmount)

            var ssb: SpannableString = SpannableString(amountTip)
            // Styling runs from index 4 to the end of the text, so the formatted text must be at
            // least four characters long, because setSpan rejects a range that lies outside the
            // text.
            ssb.setSpan(colorSpan, 4, amountTip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(spanSize, 4, amountTip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            (findViewById<View>(R.id.vNewStockNumber) as TextView).text = ssb
        } else {
            var amountTip: String = resources.getString(R.string.trade_newstock_number_bond)
            amountTip = String.format(amountTip, bondAmount)

            var ssb: SpannableString = SpannableString(amountTip)
            ssb.setSpan(colorSpan, 4, amountTip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(spanSize, 4, amountTip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            (findViewById<View>(R.id.vNewBondNumber) as TextView).text = ssb
        }

    }

    /**
     * Constant name for this page variant, distinct from the names used by the other two pages in
     * this package.
     */
    override fun getCiccPageName(): String {
        return "CrdtNewStockApplyIndex"
    }

    /**
     * Fixed counter type 1, the same value the placing query page returns.
     */
    override fun getCounterType(): Int {
        return 1
    }
}
