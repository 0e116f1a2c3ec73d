package com.gartalix.gwms_client.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.api.ProductApi
import com.gartalix.gwms_client.api.model.ClientOrder
import com.gartalix.gwms_client.api.model.ClientOrderCombined
import com.gartalix.gwms_client.api.model.CombineCommonDetail
import com.gartalix.gwms_client.api.model.MyCombineOrder
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.SecumWithdrawRequest
import com.gartalix.gwms_client.api.model.new_public_fund.SecumWithdrawResponse
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.CombineCommonDetailCell
import com.gartalix.gwms_client.config.SavedData
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtil
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * Shows one combined order passed in by intent extras, and offers withdraw or continue actions
 * depending on order type, withdrawability and whether the order is from today.
 */
class CombineOrderDetail : BaseActivity(), View.OnClickListener {
    private var isTodayOrder = true
    private var productInnerType = "PF"
    private var fundName = ""
    private var fundCode = ""
    private val allTimeType = "AllTime"
    private val onTheWayType = "onTheWay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.combine_order_detail_main)

        initView()
        populateOrderDetail()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.order_detail_product).setOnClickListener(this)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "订单详情"

        // These extras are read into non-null String fields, so a missing title or code extra
        // fails here.
        fundName = intent.getStringExtra("KEY_ORDER_DETAIL_TITLE")
        fundCode = intent.getStringExtra("KEY_ORDER_DETAIL_CODE")
        isTodayOrder = intent.getBooleanExtra("KEY_ORDER_IS_TODAY_ORDER", true)

        findViewById<AppCompatTextView>(R.id.order_detail_name).text = fundName
        findViewById<TextView>(R.id.order_detail_code).text = fundCode

        // productInnerType stays "PF" unless the extra is present. It decides which product page a
        // tap on the product header opens.
        if (intent.getStringExtra("KEY_PRODUCT_INNER_TYPE") != null)
            productInnerType = intent.getStringExtra("KEY_PRODUCT_INNER_TYPE")
    }

    private fun populateOrderDetail() {
        val item = intent.getSerializableExtra("KEY_ORDER_DETAIL_ITEM") as MyCombineOrder

        // An example: stepName "支付" with stepStatusName "处理中" gives "支付/处理中". With an empty
        // stepStatusName it gives just "支付".
        val dateStatus: String?
        dateStatus = if (!TextUtils.isEmpty(item.stepStatusName)) {
            item.stepName + "/" + item.stepStatusName
        } else {
            item.stepName
        }

        // Codes "024", "24" and "036" show the applied share volume. Every other code shows the
        // applied amount. Both the three-digit and two-digit forms of 024 are accepted.
        if (TextUtils.equals(item.businessCode, "024") || TextUtils.equals(item.businessCode, "24") || TextUtils.equals(item.businessCode, "036")) {
            findViewById<TextView>(R.id.content_first2).text =
                    valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(item.applicationVol))
            findViewById<TextView>(R.id.content_first1).text = "申请份额(份)"
        } else {
            findViewById<TextView>(R.id.content_first2).text =
                    valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(item.applicationAmount))
            findViewById<TextView>(R.id.content_first1).text = "申请金额(元)"
        }

        val orderStatusName = valueOrDash(item.orderStatusName)
        val businessName = valueOrDash(item.businessName)
        findViewById<AppCompatTextView>(R.id.content_first3).text = "订单状态：" + orderStatusName + "   业务类别：" + businessName


        //SRV add items
        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()

        // Only code "036" gets the outgoing and incoming fund rows. Each row is added only when
        // that fund name is non-empty.
        if (TextUtils.equals(item.businessCode, "036")) {
            if (!TextUtils.isEmpty(item.originalFund)) {
                CombineCommonDetail("转出基金", item.originalFund).let {
                    val cell = CombineCommonDetailCell(it)
                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                }
            }

            if (!TextUtils.isEmpty(item.targetFund)) {
                CombineCommonDetail("转入基金", item.targetFund).let {
                    val cell = CombineCommonDetailCell(it)
                    findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                }
            }
        }

        // orderId falls back to appsheetserialno when empty. If both are empty, the order-number
        // row is skipped, even though valueOrDash would have given "-".
        val orderId =
                if (!TextUtils.isEmpty(item.orderId)) {
                    item.orderId
                } else {
                    item.appsheetserialno
                }
        if (!TextUtils.isEmpty(orderId)) {
            CombineCommonDetail("订单号", valueOrDash(orderId)).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }

        if (!TextUtils.isEmpty(item.createTime)) {
            CombineCommonDetail("发生时间", DateUtil.formatDateTime(item.createTime)).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }

        if (!TextUtils.isEmpty(item.lastUpdateTime)) {
            CombineCommonDetail("最近更新时间", DateUtil.formatDateTime(item.lastUpdateTime)).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }

        if (!TextUtils.isEmpty(item.productDeadline)) {
            CombineCommonDetail("截止时间", DateUtil.formatDateTime(item.productDeadline)).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }

        // The row is skipped when stepName is empty and stepStatusName is empty too. When
        // stepStatusName is empty, the row shows stepName on its own, without "/".
        if (!TextUtils.isEmpty(dateStatus)) {
            CombineCommonDetail("当前步骤/状态", dateStatus!!).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }


        SavedData.getAccount().let {
            CombineCommonDetail("资金账号", it).let {
                val cell = CombineCommonDetailCell(it)
                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
            }
        }


        // Any type not listed here, FOF_POF_PENSION included, gets no button setup, so the buttons
        // keep their layout visibility.
        when (item.type) {
            "PF" -> {
                setOrderButtons(item, "PF")
            }

            "POF" -> {
                setOrderPof(item)
            }

            "LN" -> {
                setOrderButtons(item, "LN")
            }

            "BANK_FINANCIAL" -> {
                setOrderButtons(item, "BANK_FINANCIAL")
            }

        }

        // FOF_POF_PENSION hides the detail layout with INVISIBLE, not GONE, so it still takes up
        // its space.
        if (item.type == "FOF_POF_PENSION") {
            findViewById<LinearLayout>(R.id.detail_layout).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.detail_layout).visibility = View.VISIBLE
        }
    }

    /**
     * The "继续" branch runs only when orderType is onTheWayType, the order is from today and
     * orderStatus is "1" or "5". Both buttons are set to GONE otherwise, so a stale state from an
     * earlier call cannot leak through.
     */
    private fun setOrderButtons(item: MyCombineOrder?, s: String) {
        if (item == null) {
            return
        }
        if (TextUtils.equals(item.isWithdrawable, "1") && isTodayOrder) {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.VISIBLE
            findViewById<Button>(R.id.order_detail_btn1).text = "撤单"
            findViewById<Button>(R.id.order_detail_btn1).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showWithdrawDialog(item.orderId, item.contractNum, item.fundCode, item.orderType)
                        }
                    }
            )
        } else {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.GONE
        }
        if (TextUtils.equals(item.orderType, onTheWayType) && isTodayOrder) {
            if (item.orderStatus == "1"
                    || item.orderStatus == "5"
            ) {
                findViewById<Button>(R.id.order_detail_btn2).visibility = View.VISIBLE
                findViewById<Button>(R.id.order_detail_btn2).text = "继续"
                findViewById<Button>(R.id.order_detail_btn2).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // BANK_FINANCIAL orders resume in a full-screen web page built
                                // from orderRouteUrl plus the orderId. The other types fetch the
                                // combined order and hand it to StepBuyActivity.
                                if ("BANK_FINANCIAL" == s) {
                                    InfoFullScreenActivity.start(
                                            this@CombineOrderDetail, ProductApi
                                            .orderRouteUrl + item.orderId,
                                            "", true, false, true
                                    )
                                } else {
                                    toCurrentStep(item.orderId)
                                }
                            }
                        })
            } else {
                findViewById<Button>(R.id.order_detail_btn2).visibility = View.GONE
            }
        } else {
            findViewById<Button>(R.id.order_detail_btn2).visibility = View.GONE
        }
    }

    /**
     * The POF path never shows the continue button, whatever the order status. Withdraw goes
     * through showOrderWithdrawDialog, which chooses among three endpoints.
     */
    private fun setOrderPof(item: MyCombineOrder) {
        if (TextUtils.equals(item.isWithdrawable, "1") && isTodayOrder) {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.VISIBLE
            findViewById<Button>(R.id.order_detail_btn1).text = "撤单"
            findViewById<Button>(R.id.order_detail_btn1).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showOrderWithdrawDialog(item)
                        }
                    })
        } else {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.GONE
        }
        findViewById<Button>(R.id.order_detail_btn2).visibility = View.GONE
    }

    private fun showWithdrawDialog(orderId: String?, contractNum: String?, fundCode: String?, orderType: String?) {
        val dialog = BaseConfirmDialogFragment()
        dialog.setContent(getString(R.string.product_withdraw_tip_confirm), object : ConfirmDialogListener {
            override fun onConfirm() {
                // An order whose orderType is allTimeType is withdrawn by id alone. Any other
                // order needs the contract number and fund code.
                if (TextUtils.equals(orderType, allTimeType)) {
                    requestWithdrawOrderPofById(orderId)
                } else {
                    requestWithdrawOrderWithContract(orderId, contractNum, fundCode)
                }
            }

            override fun onCancel() {}
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun requestWithdrawOrderWithContract(orderId: String?, contractNum: String?, fundCode: String?) {
        ClientOrder().let {
            it.orderId = orderId
            it.contractNum = contractNum
            it.productInnerType = productInnerType
            it.fundCode = fundCode

            LoadingDialog.show(this@CombineOrderDetail, R.string.base_requesting)
            val jsonString = Gson().toJson(it)
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)

            addSubscription(BizRequestSet.getInstance().messageApi.withdrawOrder(body)
                    .compose(SchedulerTransformers.getApiTransformer<Any>())
                    .subscribe(object : Subscriber<Any>() {
                        override fun onCompleted() {
                        }

                        // Every network call here dismisses the loading dialog on both error and
                        // next. onCompleted does nothing, so a stream that completes without
                        // emitting would leave the dialog showing.
                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, e?.message)
                        }

                        // On success the screen closes so the caller can show the updated order
                        // list. On failure the server's error message is shown and the page stays
                        // open.
                        override fun onNext(r: Any) {
                            val result = r as ApiBaseMessage<*>
                            LoadingDialog.dismiss()
                            if (result.isSuccess) {
                                DialogToastHelper.showShortReusableResToast(
                                        this@CombineOrderDetail, R.string.query_underway_order_tip_withdraw_success
                                )
                                onBackPressed()
                            } else {
                                DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, result.error)
                            }
                        }
                    }))
        }

    }

    /**
     * On success this screen starts StepBuyActivity and then closes itself, so going back does not
     * return to a detail page that is now stale.
     */
    private fun toCurrentStep(orderId: String) {
        LoadingDialog.show(this@CombineOrderDetail, R.string.base_requesting)

        addSubscription(BizRequestSet.getInstance().messageApi.getClientOrderCombined(orderId)
                .compose(SchedulerTransformers.getApiTransformer<Any>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, e?.message)
                    }

                    override fun onNext(r: Any) {
                        val result = r as ApiBaseMessage<ClientOrderCombined>
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            val data = result.data

                            val intent = Intent(this@CombineOrderDetail, StepBuyActivity::class.java)
                            intent.putExtra("KEY_ORDER_DATA_OF_STEP", data)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            onBackPressed()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, result.error)
                        }
                    }
                }))
    }

    private fun showOrderWithdrawDialog(item: MyCombineOrder) {
        val dialog = BaseConfirmDialogFragment()
        dialog.setContent(getString(R.string.product_withdraw_tip_confirm), object : ConfirmDialogListener {
            override fun onConfirm() {
                // There are four branches but only three endpoints. allTimeType orders always use
                // the by-id call. For the rest, restricted accounts use the fund API and all
                // others use the secum API.
                if (ServiceUtils.isRestrictedAccount()) {
                    if (TextUtils.equals(item.orderType, allTimeType)) {
                        requestWithdrawOrderPofById(item.orderId)
                    } else {
                        requestNewWithdrawOrderPof(item.fundCode, item.orderStatus, item.allotDate1, item.orderId)
                    }
                } else {
                    if (TextUtils.equals(item.orderType, allTimeType)) {
                        requestWithdrawOrderPofById(item.orderId)
                    } else {
                        requestSecumWithdrawOrder(item)
                    }
                }
            }

            override fun onCancel() {}
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * allotNo is filled from the order's orderId. The channel code travels as a separate argument,
     * outside the JSON body.
     */
    private fun requestSecumWithdrawOrder(item: MyCombineOrder) {

        LoadingDialog.show(this@CombineOrderDetail, R.string.base_requesting)

        val request = SecumWithdrawRequest()
        request.prodCode = item.fundCode
        request.prodtaNo = item.taCode
        request.allotNo = item.orderId

        val jsonString = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)

        addSubscription(BizRequestSet.getInstance().positionApi.secumWithdraw(SavedData.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<Any>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, e?.message)
                    }

                    override fun onNext(r: Any) {
                        val result = r as ApiBaseMessage<SecumWithdrawResponse>
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showShortReusableResToast(
                                    this@CombineOrderDetail, R.string.query_underway_order_tip_withdraw_success
                            )
                            onBackPressed()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, result.error)
                        }
                    }
                }))
    }

    private fun requestWithdrawOrderPofById(orderId: String?) {
        LoadingDialog.show(this@CombineOrderDetail, R.string.base_requesting)

        addSubscription(BizRequestSet.getInstance().quoteApi.withdrawPofById(orderId)
                .compose(SchedulerTransformers.getApiTransformer<Any>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, e?.message)
                    }

                    override fun onNext(r: Any) {
                        val result = r as ApiBaseMessage<*>
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            DialogToastHelper.showShortReusableResToast(
                                    this@CombineOrderDetail, R.string.query_underway_order_tip_withdraw_success
                            )
                            onBackPressed()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, result.error)
                        }
                    }
                }))
    }

    /**
     * The outer result checks the transport-level success. The inner POFBaseResponse carries its
     * own success flag and error, and both must pass before withdraw success is shown.
     */
    private fun requestNewWithdrawOrderPof(fundCode: String?, orderStatus: String?, allotDate1: String?, orderId: String?) {
        LoadingDialog.show(this@CombineOrderDetail, R.string.base_requesting)

        addSubscription(BizRequestSet.getInstance().fundApi.withdrawPof(fundCode, orderStatus, allotDate1, orderId)
                .compose(SchedulerTransformers.getApiTransformer<Any>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, e?.message)
                    }

                    override fun onNext(r: Any) {
                        val result = r as ApiBaseMessage<POFBaseResponse<*>>
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            val data = result.data
                            // When the outer call succeeds but the inner one fails, the inner
                            // error is shown, not result.error.
                            if (data.isSuccess) {
                                DialogToastHelper.showShortReusableResToast(
                                        this@CombineOrderDetail, R.string.query_underway_order_tip_withdraw_success
                                )
                                onBackPressed()
                            } else {
                                DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, data.error)
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@CombineOrderDetail, result.error)
                        }
                    }
                }))
    }

    /**
     * Null and empty both become "-", following TextUtils.isEmpty.
     */
    private fun valueOrDash(value: String): String {
        return if (TextUtils.isEmpty(value)) "-" else value
    }

    /**
     * Back closes the screen. The product header opens the detail page that matches
     * productInnerType. Any other type does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.order_detail_product -> {
                when (productInnerType) {
                    "POF" -> {
                        val intent = Intent(
                                this@CombineOrderDetail,
                                POFProductDetailActivity::class.java
                        )
                        intent.putExtra("KEY_FUND_CODE", fundCode)
                        startActivity(intent)
                    }

                    "PF", "LN" ->
                        ProductDetailActivity.start(this, productInnerType, fundCode)

                    "BANK_FINANCIAL" ->
                        InfoFullScreenActivity.start(
                                this@CombineOrderDetail,
                                ProductApi.customProductDetailUrl + fundCode, "银行理财", true, false, true
                        )
                }
            }
        }
    }

    override fun getCiccPageName() = "OrderDetail"
}
