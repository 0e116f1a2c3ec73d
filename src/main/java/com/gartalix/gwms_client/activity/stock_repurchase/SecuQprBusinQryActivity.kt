/*
 * Shows a paged list of repurchase contracts in one of two modes, chosen by the boolean "isQry"
 * intent extra: auto-renew contract query when true, stop-sequel when false. Pull-to-refresh and
 * load-more both call qrpBusinQry, which picks the endpoint by mode, requests the page held in
 * currentPage, and adds one SecuQrpBusinQryCell per record to vRecycleView. Each cell's right
 * button opens a confirm dialog, and confirming it sends secuQrpOrderPreendAlterpostpone for that
 * record. When that call succeeds, autoRefresh reloads the list from page 1. initUI must read the
 * mode before its autoRefresh call so the first request goes to the right endpoint.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpBusinQryResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpOrderPreendAlterpostponeRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpOrderPreendAlterpostponeResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpBusinQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_repurchase_common_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * @description   停止续作，自动展期合约查询界面
 */
class SecuQprBusinQryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Mode flag, set from the intent in initUI; it decides the title, the page name, the query
     * endpoint and a constructor argument of every cell.
     */
    private var isQry: Boolean = false

    companion object launcher {
        /**
         * The value is stored as a boxed Boolean. initUI reads it with getBooleanExtra and a
         * default of false, so a null or missing isQry opens the stop-sequel mode.
         */
        fun launchActivity(context: Activity, isQry: Boolean? = false) {
            val intent = Intent(context, SecuQprBusinQryActivity::class.java)
            intent.putExtra("isQry", isQry)
            context.startActivity(intent)
        }
    }

    /**
     * One-based number of the next page to request. A refresh resets it to 1, and it goes up by
     * one only after a non-empty page arrives. For example, a refresh that returns data leaves it
     * at 2, so the next load-more asks for page 2.
     */
    private var currentPage = 1

    override fun getCiccPageName(): String {
        return if (isQry) {
            "StockRepurchaseAutoRenew"
        } else {
            "StockRepurchaseStopSequel"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        initUI()
    }

    private fun initUI() {
        // Must run before autoRefresh below, because qrpBusinQry reads isQry to choose its
        // endpoint.
        isQry = intent.getBooleanExtra("isQry", false)
        if (isQry) {
            titleTextView.text = "自动展期合约查询"
        } else {
            titleTextView.text = "停止续作"
        }
        backLinearLayout.setOnClickListener(this)
        // The refresh listener relies on the default isRefresh = true, so pulling down always
        // restarts at page 1 and clears the list.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                qrpBusinQry()
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                qrpBusinQry(false)
            }
        })
        // Starts a refresh, which fires the refresh listener above. The first page is loaded this
        // way, not by a direct call.
        smartRefreshLayout.autoRefresh()
    }

    override fun onClick(it: View?) {
        when (it?.id) {
            R.id.backLinearLayout -> onBackPressed()
        }
    }

    /**
     * （证券正回购停止/自动展期）自动续作展期合约查询
     */
    private fun qrpBusinQry(isRefresh: Boolean = true) {
        var requestBaseRequest = RepurchaseBaseRequest()
        requestBaseRequest.pageRequest = RepurchasePageRequest()

        // Load-more keeps the counter as it is, so it requests whichever page follows the last
        // non-empty one.
        if (isRefresh) currentPage = 1
        requestBaseRequest.pageRequest.pageNo = currentPage
        // Page size is fixed at 100 records per request in both modes.
        requestBaseRequest.pageRequest.pageSize = 100

        val data =
            Gson().toJson(
                requestBaseRequest
            )
        val body =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                data
            )

        // Both endpoints return the same list type, so one subscriber below handles either mode.
        var api: Observable<ApiBaseMessage<List<QrpBusinQryResponse>>>
        if (isQry) {
            api = BizRequestSet.getInstance().favoriteApi.queryAutoRenewContracts(
                SessionState.channelCode, body
            )
        } else {
            api = BizRequestSet.getInstance().favoriteApi.queryStopSequelContracts(
                SessionState.channelCode, body
            )
        }

        val disposable = api.compose(
            SchedulerTransformers.apiTransformer()
        ).doOnTerminate {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
        }.subscribe(object : Subscriber<ApiBaseMessage<List<QrpBusinQryResponse>>>() {

            override fun onCompleted() {
            }

            override fun onNext(message: ApiBaseMessage<List<QrpBusinQryResponse>>?) {
                if (message != null && message.isSuccess) {
                    // On refresh the old cells are removed before the new page is added, so stale
                    // rows never mix with page 1.
                    if (isRefresh) {
                        //下拉刷新
                        vRecycleView.removeAllCells()
                        if (!message.data.isNullOrEmpty()) {
                            initQrpEntrustQryRecycleView(message.data)
                            currentPage++
                        } else {
                            // With an empty first page, currentPage stays 1, the load-more footer
                            // is hidden and the empty-state view is shown instead.
                            vRecycleView.hideLoadMoreView()
                            vRecycleView.showEmptyStateView()
                        }
                    } else {
                        //上拉加载
                        if (!message.data.isNullOrEmpty()) {
                            // Cells are appended after the existing ones, and the counter moves on
                            // only once data has arrived.
                            initQrpEntrustQryRecycleView(message.data)
                            currentPage++
                        } else {
                            // An empty load-more page leaves currentPage unchanged, so the next
                            // pull-up asks for the same page again.
                            DialogToastHelper.showShortReusableToast(
                                this@SecuQprBusinQryActivity,
                                getString(R.string.no_data_more)
                            )
                        }
                    }
                } else {
                    // Covers a null message as well as a non-success one. In both cases the list
                    // is left as it was.
                    DialogToastHelper.showConfirmDialog(
                        this@SecuQprBusinQryActivity,
                        "获取报价回购计划信息失败 ${message?.error}"
                    )
                }
            }

            override fun onError(e: Throwable) {
                DialogToastHelper.showConfirmDialog(
                    this@SecuQprBusinQryActivity,
                    e.message
                )
            }

        })

        addSubscription(disposable)
    }

    private fun initQrpEntrustQryRecycleView(list: List<QrpBusinQryResponse>) {
        // The index passed to each cell counts within this page only, so after a load-more it
        // starts again at 0.
        list.forEachIndexed { index, itemData ->
            var cell = SecuQrpBusinQryCell(
                index,
                itemData,
                isQry
            )
            // The dialog summarizes the stock code, the formatted amount, the date and the entrust
            // number of this row. Only confirming it sends a request, and cancelling does nothing.
            cell.setRightBtnListener(object : SecuQrpBusinQryCell.OnRightBtnClickListener {
                override fun onRightBtnClick(
                    view: View?,
                    itemData: QrpBusinQryResponse
                ) {
                    val confirmEntryDialog = BaseConfirmDialogFragment()
                    confirmEntryDialog.setTitle("停止续作")
                    confirmEntryDialog.setContent(
                        SpanUtils.concat(
                            "操作类别：", "停止续作",
                            "\n产品代码：", itemData.stockCode,
                            "\n成交金额：", NumberFormatter.toThousandSeparate3Decimal(itemData.entrustBalance),
                            "\n成交日期：", itemData.initDate,
                            "\n成交编号：", itemData.entrustNo,
                            "\n", resources.getString(R.string.stock_entrust_confirm_tip)
                        ),
                        object : ConfirmDialogListener {
                            override fun onCancel() {

                            }

                            override fun onConfirm() {
                                secuQrpOrderPreendAlterpostpone(itemData)
                            }
                        }
                    )
                    // Shown with an empty tag, so this code never looks the dialog up again by
                    // tag.
                    confirmEntryDialog.show(supportFragmentManager, "")
                }

            })
            vRecycleView.addCell(cell)
        }
    }

    /**
     * 修改（证券正回购）自动续作展期标识
     */
    private fun secuQrpOrderPreendAlterpostpone(response: QrpBusinQryResponse) {
        // The request names the contract by its entrust date and entrust number, both copied from
        // the selected row.
        var requestBaseRequest = SecuQrpOrderPreendAlterpostponeRequest()
        requestBaseRequest.entrustDate = response.entrustDate
        // The same fixed change type is sent for every change made from this screen, in either
        // mode.
        requestBaseRequest.qrpChangeType = "1"
        requestBaseRequest.entrustNo = response.entrustNo

        val data =
            Gson().toJson(
                requestBaseRequest
            )
        val body =
            RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                data
            )

        val disposable =
            BizRequestSet.getInstance().favoriteApi
                .alterQrpOrderPostpone(
                    SessionState.channelCode, body
                ).compose(
                    SchedulerTransformers.apiTransformer()
                ).doOnTerminate {
                    // This request starts no indicator. Calling finish here just ensures neither
                    // stays visible when it ends.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<SecuQrpOrderPreendAlterpostponeResponse>>() {

                    override fun onCompleted() {
                    }

                    override fun onNext(message: ApiBaseMessage<SecuQrpOrderPreendAlterpostponeResponse>?) {
                        if (message != null && message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(
                                this@SecuQprBusinQryActivity,
                                resources.getString(R.string.stock_entrust_success)
                            )
                            // The reload goes back to page 1 and clears the current cells, so the
                            // list shows the contracts after the change.
                            smartRefreshLayout.autoRefresh()
                        } else {
                            // The failure text is the string resource followed directly by the
                            // server's error field, with nothing between them.
                            DialogToastHelper.showConfirmDialog(
                                this@SecuQprBusinQryActivity,
                                "${resources.getString(R.string.stock_entrust_fail)}${message?.error}"
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(
                            this@SecuQprBusinQryActivity,
                            e.message
                        )
                    }

                })

        // Registered through the BaseActivity helper, the same way as the query subscription in
        // qrpBusinQry.
        addSubscription(disposable)
    }

}
