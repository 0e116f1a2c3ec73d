/*
 * Shows the details of one IPO allotment record, passed in the launching intent's extras under
 * "item", by formatting its amounts, date and status codes into the layout's views. onCreate
 * inflates the layout, fills the views from the intent and then wires the toolbar. When the
 * session counter id is "03", onResume also asks the report API for a total gap balance and writes
 * it to vTotalBallotGapBalance. Other counters show the record's own gap balance instead. The
 * request observable comes from an overridable method, so a subclass can supply a different
 * source.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoQryRequest
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.AssetSecuIpoInfoResponse
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuGapTotalQryResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_his_lucky_info_detail_qry.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.functions.Action1

open class HisLuckyInfoDetailQryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_his_lucky_info_detail_qry)
        // This must run after setContentView because it writes into views from the synthetic
        // layout import, and those views exist only once the layout is inflated.
        getIntentData(intent)
        initUI()
    }

    private fun initUI() {
        toolbar_title.text = "查询中签明细"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * If the intent, its extras or the "item" parcelable is null, nothing is written and every
     * view keeps the text it has in the layout.
     */
    private fun getIntentData(intent: Intent?) {
        val bundle = intent?.extras
        bundle?.let {
            val item = it.getParcelable<AssetSecuIpoInfoResponse>("item")
            item?.let {
                vStockName.text = item.stockName
                vStockCode.text = item.stockCode
                vLaunchPrice.text = NumberFormatter.toFixed2Decimal(item.issuePrice)
                vSignNumber.text = NumberFormatter.toThousandSeparateIntOrDash(item.ipoLuckyAmount);
                vSignBalance.text = NumberFormatter.toThousandSeparate2Decimal(item.luckyBalance)
                // initDate is converted with toString before it reaches the compact-date
                // formatter, which takes a string.
                vSignNumberDate.text = DateUtils2.formatCompactDate(item.initDate.toString())
                vPassiveSurrender.text =  NumberFormatter.toThousandSeparateIntOrDash(item.ipoPacancelAmount);
                vGiveUpVoluntarily.text = NumberFormatter.toThousandSeparateIntOrDash(item.ipoAccancelAmount);
                // Counter "03" shows the total gap balance group instead of the per-item gap balance
                if (SessionState.getCounterId() == "03") {
                    vGroup1.visibility = View.GONE
                    vGroup.visibility = View.VISIBLE
                } else {
                    vGroup1.visibility = View.VISIBLE
                    vBallotGapBalanceDesc.text = "中签缺口金额"
                    vBallotGapBalance.text = NumberFormatter.toThousandSeparate2Decimal(item.ipoShortBalance);
                    vGroup.visibility = View.GONE
                }
                // Status codes "0" through "3" map to fixed labels; any other value, including
                // null, falls back to the base_no_value string resource.
                vApplyStatus.text = when(item.ipoInfoStatus) {
                    "0" -> {
                        "认购资金不足额"
                    }
                    "1" -> {
                        "认购资金足额"
                    }
                    "2" -> {
                        "未处理状态"
                    }
                    "3" -> {
                        "已回款"
                    }
                    else -> {
                        getString(R.string.base_no_value)
                    }
                }
                // The report flag follows the same pattern: "0", "1" and "2" get fixed labels and
                // anything else shows base_no_value.
                vGiveUpApplyFlag.text = when(item.ipoReportFlag) {
                    "0" -> {
                        "未申报"
                    }
                    "1" -> {
                        "已处理"
                    }
                    "2" -> {
                        "已申报"
                    }
                    else -> {
                        getString(R.string.base_no_value)
                    }
                }
                // Only these two exchange types set an icon; for any other type the image view
                // keeps whatever the layout defines.
                if (item.exchangeType == StockExchangeUtil.ForEntrust_GZ_A) {
                    exchangeName.setImageResource(R.drawable.b_stock_new_apply_hu)
                } else if (item.exchangeType == StockExchangeUtil.ForEntrust_GZ_B) {
                    exchangeName.setImageResource(R.drawable.b_stock_new_apply_shen)
                }
            }
        }
    }

    /**
     * Querying here rather than in onCreate refreshes the total every time the screen returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (SessionState.getCounterId() == "03") {
            secuGapTotalQry()
        }
    }

    /**
     * Builds a single JSON request for page 1 with a page size of 50, serialised with Gson, and
     * shows a loading dialog until one of the two callbacks runs.
     */
    private fun secuGapTotalQry() {
        val pageRequest = PageRequest()
        pageRequest.pageNo = 1
        pageRequest.pageSize = 50
        val request = AssetSecuIpoInfoQryRequest(pageRequest)
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        LoadingDialog.show(this, getString(R.string.base_requesting))
        addSubscription(getSecuGapTotalQryObservable(body)
                .compose(SchedulerTransformers.ioTransformer())
                .subscribe(Action1 {
                    LoadingDialog.dismiss();
                    // A null response, a non-success flag or null data all produce the same dash
                    // placeholder, so the total field is never left stale from the layout.
                    if (it != null && it.isSuccess) {
                        val dataDto = it.data
                        if (dataDto != null) {
                            vTotalBallotGapBalance.text = NumberFormatter.toThousandSeparate2Decimal(dataDto.totalLackBalance);
                        } else {
                            vTotalBallotGapBalance.text = "- -"
                        }
                    } else {
                        vTotalBallotGapBalance.text = "- -"
                    }
                }, Action1 {
                    LoadingDialog.dismiss();
                    DialogToastHelper.showErrorDialog(this, "总参考缺口金额 ${it?.message}");
                }))
    }

    /**
     * Protected and open so a subclass can replace the data source. The session counter id is sent
     * alongside the JSON body.
     */
    protected open fun getSecuGapTotalQryObservable(body: RequestBody): Observable<ApiBaseMessage<SecuGapTotalQryResponse>> {
        val client = BizRequestSet.getInstance().reportApi;
        return client.secuGapTotalQry(SessionState.getCounterId(), body);
    }

    /**
     * Returns a fixed page name for this screen, independent of the counter id or the record
     * shown.
     */
    override fun getCiccPageName(): String {
        return "NewStockApplyPendingPaymentDetailQry"
    }
}
