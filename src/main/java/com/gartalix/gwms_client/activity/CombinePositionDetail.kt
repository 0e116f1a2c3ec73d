/*
 * Shows one holding passed in through the intent, and picks how to fill the screen from the
 * position's type. For each type this can mean a market value header, a table of share rows,
 * redeem, buy or exchange buttons, and a dividend method row. onCreate runs initView, which reads
 * the intent extras into fields, before bindPosition, which reads the MyCombinePosition item and
 * starts the network requests. The dividend method response stores curDividendId, which the
 * dividend row's click handlers pass to bottom dialogs. The redeem and exchange actions start
 * another screen and then call onBackPressed, which closes this page.
 */
package com.gartalix.gwms_client.activity

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.PofFundApi
import com.gartalix.gwms_client.api.ProductApi
import com.gartalix.gwms_client.api.model.CombineCommonDetail
import com.gartalix.gwms_client.api.model.FundPosition
import com.gartalix.gwms_client.api.model.MyCombinePosition
import com.gartalix.gwms_client.api.model.PfCurDIvidend
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.pof.SecumExchangeListRequest
import com.gartalix.gwms_client.api.model.pof.SecumExchangeListResponseItem
import com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundRedeemActivity
import com.gartalix.gwms_client.biz.public_fund.PublicFundRedeemActivity
import com.gartalix.gwms_client.cell.CombineCommonDetailCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.fragment.private_fund.DividendBottomDialogFragment
import com.gartalix.gwms_client.fragment.private_fund.POFDividendBottomDialogFragment
import com.gartalix.gwms_client.helper.CommonAuthCallback
import com.gartalix.gwms_client.helper.CommonAuthHelper
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 组合类持仓详情页面
 */
class CombinePositionDetail: BaseActivity(), View.OnClickListener {

    /**
     * Read from intent extras in initView; fundCode is also used by the product header and the POF
     * buy button to open detail pages.
     */
    private var fundName: String = ""
    private var fundCode: String = ""
    /**
     * Stays "PF" unless the intent supplies an inner type; it picks the detail page in onClick
     * and, in setPosition, whether the in-transit row appears.
     */
    private var productInnerType = "PF"
    /**
     * Empty until a dividend method request succeeds with data; a dialog opened before that gets
     * the empty string.
     */
    private var curDividendId: String = ""

    /**
     * The order matters: initView sets productInnerType and fundCode, which setPosition and
     * setPositionPof read.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.combine_position_detail_main)
        initView()
        bindPosition()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.order_detail_product).setOnClickListener(this)

        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "持仓详情"

        fundName = intent.getStringExtra("KEY_ORDER_DETAIL_TITLE")
        fundCode = intent.getStringExtra("KEY_ORDER_DETAIL_CODE")
        findViewById<AppCompatTextView>(R.id.order_detail_name).text = fundName
        findViewById<TextView>(R.id.order_detail_code).text = fundCode

        // If the extra is absent, the "PF" default is kept.
        if (intent.getStringExtra("KEY_PRODUCT_INNER_TYPE") != null) {
            productInnerType = intent.getStringExtra("KEY_PRODUCT_INNER_TYPE")
        }
    }

    private fun bindPosition() {
        // Requires the item extra to be a MyCombinePosition; a missing or other value makes this
        // cast throw.
        val bundle = intent.getSerializableExtra("KEY_ORDER_DETAIL_ITEM") as MyCombinePosition
        // Only PF and POF request the dividend method and wire the dividend row; LN and
        // BANK_FINANCIAL only fill the tables, and any other type, FOF_POF_PENSION included, fills
        // nothing here.
        when (bundle.type) {
            "PF" -> {
                // The lambda reads curDividendId when clicked, not now, so it sees the value from
                // a response that arrives later.
                findViewById<ConstraintLayout>(R.id.vDividendLayout).setOnClickListener {
                    DividendBottomDialogFragment.getInstance()
                            .withPosition(bundle.pfInfo, curDividendId)
                            .show(supportFragmentManager, null)
                }
                // Passing false means a failed response offers a retry dialog.
                requestDividendMethod(bundle.pfInfo.fundCode, bundle.pfInfo.taCode, false)
                setPosition(bundle.pfInfo)
            }
            "POF" -> {
                findViewById<ConstraintLayout>(R.id.vDividendLayout).setOnClickListener {
                    POFDividendBottomDialogFragment().withPosition(bundle.pofInfo, curDividendId)
                            .show(supportFragmentManager, null)
                }

                requestDividendMethod(bundle.pofInfo.fundCode, bundle.pofInfo.taCode, true)

                // The exchange query runs only when ServiceUtils.isEnabled() is false and some
                // shares are usable; with usableVol 0 the exchange button keeps whatever
                // visibility the layout gives it.
                if (!ServiceUtils.isEnabled()) {
                    if (bundle.pofInfo.usableVol > 0) {
                        queryPofExchange(bundle.pofInfo.fundCode)
                    }
                }
                setPositionPof(bundle.pofInfo)
            }
            "LN" -> setPosition(bundle.lnInfo)
            "BANK_FINANCIAL" -> setPosition(bundle.bkInfo)
        }

        // INVISIBLE keeps the layout's space on screen; every other type makes it visible.
        if (bundle.type == "FOF_POF_PENSION") {
            findViewById<LinearLayout>(R.id.detail_layout).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.detail_layout).visibility = View.VISIBLE
        }
    }

    private fun setPosition(mc: FundPosition?) {
        mc ?: return
        // An 8-character navDate in yyyyMMdd form becomes "(yyyy-MM-dd)"; an empty date or one of
        // any other length is joined into the label as it is.
        var dateStr = mc.navDate
        if (!TextUtils.isEmpty(dateStr) && dateStr.length == 8) {
            dateStr = "(" + dateStr.substring(0, 4) + "-" + dateStr.substring(4, 6) + "-" + dateStr.substring(6, 8) + ")"
        }

        // A position without a net value shows a dash in place of the value.
        val nav = "单位净值" + dateStr + "：" + NumberFormatter.toFixed4Decimal(mc.nav)

        findViewById<TextView>(R.id.content_first1).apply {
            text = "市值(元)"
        }

        findViewById<TextView>(R.id.content_first2).apply {
            // An unsaleable position shows "- -" whatever its market value; otherwise the
            // formatted value, or "-" if formatting gives an empty string.
            text = if (mc.isUnsaleable) "- -"
            else valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.marketValue))
        }

        findViewById<TextView>(R.id.content_first3).apply {
            text = valueOrDash(nav)
        }

        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).apply {
            removeAllCells()
            addCell(CombineCommonDetailCell(CombineCommonDetail("当前份额", valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.currentVol)))))
            addCell(CombineCommonDetailCell(CombineCommonDetail("可用份额", valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.usableVol)))))
            // The qualifier reaches the activity's field from inside apply on the recycler view.
            // The check uses the intent's inner type, not the position's type.
            if (this@CombinePositionDetail.productInnerType != "POF") {
                addCell(CombineCommonDetailCell(CombineCommonDetail("在途份额", valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.unsaleableVol)))))
            }

            val matureValue = mc.maturityDate
            val matureDate = mc.maturityDateDesc
            // The maturity row appears when either field is set: with both, the date and its
            // description go on two lines; with one, only that one.
            if (!matureValue.isNullOrEmpty() || !matureDate.isNullOrEmpty()) {
                val sb = StringBuilder()
                if (!matureValue.isNullOrEmpty()) sb.append(matureValue).append("\n")
                if (!matureDate.isNullOrEmpty()) sb.append(matureDate)
                addCell(CombineCommonDetailCell(CombineCommonDetail("到期日", sb.toString())))
            }


            // A null or empty description adds no payout-date row.
            mc.cashReturnDesc?.let {
                if (!it.isNullOrEmpty()) {
                    addCell(CombineCommonDetailCell(CombineCommonDetail("兑付日", it)))
                }
            }
            // Always the last row, taken from the session, not from the position.
            addCell(CombineCommonDetailCell(CombineCommonDetail("资金账号", SessionState.getAccountId())))
        }

        // Only the exact string "1" shows the button; null or any other value hides it.
        if ("1" == mc.canRedeem) {
            findViewById<Button>(R.id.order_detail_btn1).apply {
                visibility = View.VISIBLE
                text = "赎回"
            }

            findViewById<Button>(R.id.order_detail_btn1).setOnClickListener {
                startRedeemActivity(mc)
            }

        } else {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.GONE
        }

        // The second button is hidden for every position shown through this method.
        findViewById<Button>(R.id.order_detail_btn2).visibility = View.GONE
    }

    /**
     * Differs from setPosition: it adds no in-transit, maturity or payout rows, it redeems through
     * startPofRedeem, and it shows the buy button.
     */
    private fun setPositionPof(mc: FundPosition?) {
        mc ?: return

        var dateStr = mc.navDate
        if (!TextUtils.isEmpty(dateStr) && dateStr.length == 8) {
            dateStr = "(" + dateStr.substring(0, 4) + "-" + dateStr.substring(4, 6) + "-" + dateStr.substring(6, 8) + ")"
        }

        var nav = "单位净值" + dateStr + "：" + NumberFormatter.toFixed4Decimal(mc.nav)

        // table 1
        findViewById<TextView>(R.id.content_first1).apply {
            text = "市值(元)"
        }

        findViewById<TextView>(R.id.content_first2).apply {
            text = if (mc.isUnsaleable) "- -" else valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.marketValue))
        }

        findViewById<TextView>(R.id.content_first3).apply {
            text = valueOrDash(nav)
        }

        // table 2
        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).apply {
            removeAllCells()
            addCell(CombineCommonDetailCell(CombineCommonDetail("当前份额", valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.currentVol)))))
            addCell(CombineCommonDetailCell(CombineCommonDetail("可用份额", valueOrDash(NumberFormatter.toThousandSeparate2DecimalSafe(mc.usableVol)))))
            addCell(CombineCommonDetailCell(CombineCommonDetail("资金账号", SessionState.getAccountId())))
        }

        if ("1" == mc.canRedeem) {
            findViewById<Button>(R.id.order_detail_btn1).apply {
                visibility = View.VISIBLE
                text = "赎回"
            }
            findViewById<Button>(R.id.order_detail_btn1).setOnClickListener {
                startPofRedeem(mc)
            }
        } else {
            findViewById<Button>(R.id.order_detail_btn1).visibility = View.GONE
        }

        findViewById<Button>(R.id.order_detail_btn2).visibility = View.GONE

        // The buy button opens the POF detail page for fundCode from the intent, not mc.fundCode.
        findViewById<Button>(R.id.vPofBuy).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(this@CombinePositionDetail, POFProductDetailActivity::class.java)
                intent.putExtra("KEY_FUND_CODE", fundCode)
                startActivity(intent)
            }
        }
    }

    private fun startPofRedeem(position: FundPosition) {
        // Both outcomes leave this page: the old public fund flow goes to the public fund redeem
        // page, the new one to the new redeem flow with the TA code.
        CommonAuthHelper.instance.isSupportNewPof(object : CommonAuthCallback {
            override fun onOldPof() {
                val intent = Intent(this@CombinePositionDetail, PublicFundRedeemActivity::class.java)
                intent.putExtra("KEY_FUND_CODE", position.fundCode)
                intent.putExtra("KEY_FUND_NAME", position.fundName)
                startActivity(intent)
                onBackPressed()
            }

            override fun onNewPof() {
                // Unlike the old flow, this one also gets the position's TA code.
                NewPublicFundRedeemActivity.launchActivity(this@CombinePositionDetail, position.fundName, position.fundCode, position.taCode)
                onBackPressed()
            }
        })
    }

    /**
     * 基金转换
     */
    private fun queryPofExchange(outTicker: String) {
        // Sends the ticker as a JSON body. The reply decides whether the exchange button appears
        // and what it opens.
        val request = SecumExchangeListRequest()
        request.outTicker = outTicker
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        val bizRequestSet: BizRequestSet = BizRequestSet.getInstance()

        addSubscription(bizRequestSet.tradeApi.getSecumExchangeList(body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {

                    }

                    // On error nothing changes, and the exchange button keeps its layout
                    // visibility.
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Any?) {
                        // Assumes the transformer emits an ApiBaseMessage holding a list; any
                        // other value makes this cast throw.
                        handleExchangeResult(t as ApiBaseMessage<List<SecumExchangeListResponseItem>>)
                    }

                    private fun handleExchangeResult(result: ApiBaseMessage<List<SecumExchangeListResponseItem>>) {
                        // Calls dismiss even though this method shows no loading dialog; the only
                        // show call is in requestDividendMethod.
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            val data = result.data
                            // A success with null or empty data hides the button, so the button
                            // appears only when at least one exchange item comes back.
                            if (data == null || data.isEmpty()) {
                                findViewById<Button>(R.id.vPofExchange).visibility = View.GONE
                            } else {
                                findViewById<Button>(R.id.vPofExchange).visibility = View.VISIBLE
                                findViewById<Button>(R.id.vPofExchange).setOnClickListener {
                                    // The ticker is appended directly to the built base URL.
                                    val url = UrlBuilder.buildUrl(PofFundApi.pofExchangeListUrl) + outTicker
                                    InfoFullScreenActivity.start(this@CombinePositionDetail, url, "", true, false, true)
                                    // Closes this page once the web page is started, as the redeem
                                    // paths do.
                                    onBackPressed()
                                }
                            }
                        } else {
                            // A failure shows only the error; unlike the dividend request, there
                            // is no retry.
                            DialogToastHelper.showConfirmDialog(this@CombinePositionDetail, "基金转换请求失败 ：${result.error}")
                        }
                    }
                })
        )
    }

    /**
     * Used for non-POF positions; it passes only the code and name and then closes this page.
     */
    private fun startRedeemActivity(position: FundPosition) {
        val intent = Intent(this, RedeemActivity::class.java)
        intent.putExtra("KEY_FUND_CODE", position.fundCode)
        intent.putExtra("KEY_FUND_NAME", position.fundName)
        startActivity(intent)
        onBackPressed()
    }

    /**
     * 获取分红方式
     */
    private fun requestDividendMethod(fundCode: String, taCode: String, isPOF: Boolean) {
        // Shows the loading dialog; the result handler and onError each dismiss it.
        LoadingDialog.show(this, R.string.base_requesting)
        val bizRequestSet: BizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.tradeApi.getCurrentDividendMethod(fundCode, taCode)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onNext(t: Any?) {
                        handleDividendResult(t as ApiBaseMessage<PfCurDIvidend>)
                    }

                    override fun onCompleted() {
                    }

                    // On error the dividend row is still shown, but its note keeps the layout text
                    // and curDividendId keeps its old value.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        findViewById<ConstraintLayout>(R.id.vDividendLayout).visibility = View.VISIBLE
                    }

                    private fun handleDividendResult(result: ApiBaseMessage<PfCurDIvidend>) {
                        LoadingDialog.dismiss()
                        findViewById<ConstraintLayout>(R.id.vDividendLayout).visibility = View.VISIBLE
                        if (result.isSuccess) {
                            // A success with null data still shows the row but updates neither the
                            // note nor curDividendId.
                            result.data?.let {
                                findViewById<TextView>(R.id.vDdividendTypeNote).text = result.data.dividendMethodName
                                curDividendId = result.data.dividendMethodId
                            }

                        } else {
                            // Only non-POF failures offer a retry. Confirming calls this method
                            // again, which shows the loading dialog again and adds another
                            // subscription; POF failures are silent.
                            if (!isPOF) {
                                DialogToastHelper.showConfirmCancelDialog(this@CombinePositionDetail, "获取分红方式失败，点击确定重试： ${result.error}",
                                        ConfirmCallback {
                                            requestDividendMethod(fundCode, taCode, isPOF)
                                        },
                                        NegativeClickListener { })
                            }
                        }
                    }
                }))
    }

    /**
     * Maps an empty string to "-", so "" becomes "-" and "1,234.00" is returned as it is.
     */
    private fun valueOrDash(value: String) = if (TextUtils.isEmpty(value)) "-" else value


    /**
     * Routes by productInnerType from the intent, not by the position's type; any type other than
     * POF, PF, LN or BANK_FINANCIAL makes a header tap do nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.toolbar_back) {
            onBackPressed()
        } else if (v?.id == R.id.order_detail_product) {
            when (productInnerType) {
                "POF" -> {
                    val intent = Intent(this, POFProductDetailActivity::class.java)
                    intent.putExtra("KEY_FUND_CODE", fundCode)
                    startActivity(intent)
                }
                "PF", "LN" -> {
                    ProductDetailActivity.start(this, productInnerType, fundCode);
                }
                "BANK_FINANCIAL" -> {
                    // Unlike the exchange URL, this one is not passed through UrlBuilder; fundCode
                    // is appended directly.
                    InfoFullScreenActivity.start(this, ProductApi.customProductDetailUrl + fundCode, "银行理财", true, false, true)
                }
                else -> {
                }
            }
        }
    }


    /**
     * Returns a fixed page name, the same for every position type.
     */
    override fun getCiccPageName(): String {
        return "PositionDetail"
    }
}
