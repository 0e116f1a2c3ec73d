/*
 * Shows a paged list of repurchase contracts and lets the user act on one, with both the list and
 * the row action set by a query-type extra. launchActivity stores that type in the intent, and
 * initUI reads it, sets the title and wires pull-to-refresh and load-more to secuQrpEnpreendQry.
 * secuQrpEnpreendQry posts a JSON page request and fills the recycler view. Each row's right
 * button opens a confirm dialog whose callback calls secuQrpPreend for type "1", or
 * secuQrpOrderPrecall with "0" or "1" for types "2" and "3". A successful action calls
 * autoRefresh, so the list reloads from page one.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEnpreendQryRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEnpreendQryResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpOrderPrecallRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpWithdrawResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.SsecuQrpPreendRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpEnpreendQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_secu_qrp_enpreend.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

class SecuQprEnpreendQryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a page that returned
     * rows. Example: a refresh with rows leaves it at 2, so load-more asks for page 2; an empty
     * load-more leaves it at 2.
     */
    private var mCurrentPage = 1

    /**
     * Replaced in initUI by the intent extra, which is null when launchActivity gets no qryType;
     * null and any value other than "1", "2" or "3" take the else branches, and no row dialog is
     * shown for them.
     */
    private var mQryType: String? = "0"

    /**
     * Uses the same type-to-case mapping as the title in initUI, so both must be changed together.
     */
    override fun getCiccPageName(): String {
        return when (mQryType) {
            "1" -> "StockRepurchasePreRepurchase"
            "2" -> "StockRepurchaseOrderPreRepurchase"
            "3" -> "StockRepurchaseWithdrawAppointment"
            else -> "StockRepurchaseNotExpireContract"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secu_qrp_enpreend)
        initUI()
    }

    private fun initUI() {
        // Must run before the title is set and before autoRefresh, since both read mQryType; the
        // key must match the one written in launchActivity.
        mQryType = intent.getStringExtra("mQryType")
        setupBaseView()
        titleTextView.text = when (mQryType) {
            "1" -> "提前购回"
            "2" -> "预约提前购回"
            "3" -> "撤销预约"
            else -> "未到期合约查询"
        }
        backLinearLayout.setOnClickListener(this)
        // Refresh requests page 1 and replaces the list contents.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //加载最新
                secuQrpEnpreendQry(true)
            }
        })
        // Load-more requests mCurrentPage and appends to the list.
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载更多
                secuQrpEnpreendQry(false)
            }
        })
        // Fires the refresh listener, so the first page loads when the screen opens; this only
        // works because both listeners are registered above.
        smartRefreshLayout.autoRefresh()
    }

    companion object {
        /**
         * qryType defaults to null, which gives the unexpired-contract query.
         */
        fun launchActivity(context: Activity, qryType: String? = null) {
            val intent = Intent(context, SecuQprEnpreendQryActivity::class.java)
            intent.putExtra("mQryType", qryType)
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
        }
    }

    /**
     * isRefresh selects between replacing the list from page 1 and appending the current page; the
     * callback below reads the same flag.
     */
    private fun secuQrpEnpreendQry(isRefresh: Boolean = true) {
        val request = SecuQrpEnpreendQryRequest()
        request.pageRequest = RepurchasePageRequest()
        if (isRefresh) {
            //加载最新的情况
            mCurrentPage = 1
        }
        request.queryType = mQryType
        request.pageRequest.pageNo = mCurrentPage
        // Page size is fixed at 100 rows per request.
        request.pageRequest.pageSize = 100
        val json = Gson().toJson(request)
        // The request travels as a Gson-serialized JSON body, together with the session channel
        // code.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.favoriteApi.querySecuQrpEnpreend(SessionState.getChannelCode(), body)
            .compose(SchedulerTransformers.getApiTransformer())
            .doOnTerminate {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
            }
            .subscribe(object : Subscriber<Any>() {

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@SecuQprEnpreendQryActivity, e.message)
                }

                override fun onNext(t: Any?) {
                    // The untyped result is cast here; onResult accepts null and treats it as a
                    // failure.
                    onResult(t as ApiBaseMessage<List<SecuQrpEnpreendQryResponse>>?)
                }

                override fun onCompleted() {
                }

                private fun onResult(message: ApiBaseMessage<List<SecuQrpEnpreendQryResponse>>?) {
                    // A null message or one without isSuccess shows the failure dialog and leaves
                    // the list and page counter unchanged.
                    if (message != null && message.isSuccess) {
                        if (isRefresh) {
                            // Clearing first makes a refresh replace the old rows instead of
                            // appending duplicates.
                            vQrpEnpreendQryQryRecycleView.removeAllCells()
                            if (message.data == null || message.data.isEmpty()) {
                                // An empty first page hides load-more and shows the empty state.
                                vQrpEnpreendQryQryRecycleView.hideLoadMoreView()
                                vQrpEnpreendQryQryRecycleView.showEmptyStateView()
                            } else {
                                initRecycleView(message.data)
                                mCurrentPage++
                            }
                        } else {
                            if (message.data == null || message.data.isEmpty()) {
                                // An empty later page only shows a toast; mCurrentPage stays the
                                // same, so the next load-more asks for the same page again.
                                DialogToastHelper.showShortReusableToast(this@SecuQprEnpreendQryActivity, getString(R.string.no_data_more))
                            } else {
                                initRecycleView(message.data)
                                mCurrentPage++
                            }
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(this@SecuQprEnpreendQryActivity, "获取未到期报价回购列表失败 ${message?.error}")
                    }
                }

            })
        )
    }


    /**
     * Sends the chosen row's entrustDate and serialNo as the early-repurchase request; it is
     * reached only from the type "1" confirm dialog.
     */
    private fun secuQrpPreend(data: SecuQrpEnpreendQryResponse) {
        val request = SsecuQrpPreendRequest()
        request.entrustDate = data.entrustDate
        request.serialNo = data.serialNo
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.favoriteApi.preendSecuQrp(SessionState.getChannelCode(), body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<Any>() {

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@SecuQprEnpreendQryActivity, e.message)
                }

                // The result is cast to a non-null message; the parameter here is non-nullable.
                override fun onNext(t: Any) {
                    onResult(t as ApiBaseMessage<SecuQrpWithdrawResponse>)
                }

                override fun onCompleted() {
                }

                private fun onResult(message: ApiBaseMessage<SecuQrpWithdrawResponse>) {
                    if (message.isSuccess) {
                        DialogToastHelper.showConfirmDialog(
                            this@SecuQprEnpreendQryActivity,
                            resources.getString(R.string.stock_entrust_success)
                        )
                        // A successful request reloads from page 1 so the row's new state appears;
                        // a failure leaves the list as it is.
                        smartRefreshLayout.autoRefresh()
                    } else {
                        DialogToastHelper.showConfirmDialog(
                            this@SecuQprEnpreendQryActivity,
                            resources.getString(R.string.stock_entrust_fail) + "\n" + message.error
                        )
                    }
                }

            })
        )
    }

    /**
     * qrpPreType is "0" when booking (type "2") and "1" when cancelling a booking (type "3"), as
     * passed from initRecycleView; the response is handled the same way as in secuQrpPreend.
     */
    private fun secuQrpOrderPrecall(data: SecuQrpEnpreendQryResponse, qrpPreType: String) {
        val request = SecuQrpOrderPrecallRequest()
        request.entrustDate = data.entrustDate
        request.serialNo = data.serialNo
        request.qrpPreType = qrpPreType
        val json = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.favoriteApi.precallSecuQrpOrder(SessionState.getChannelCode(), body)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<Any>() {

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@SecuQprEnpreendQryActivity, e.message)
                }

                override fun onNext(t: Any) {
                    onResult(t as ApiBaseMessage<SecuQrpWithdrawResponse>)
                }

                override fun onCompleted() {
                }

                private fun onResult(message: ApiBaseMessage<SecuQrpWithdrawResponse>) {
                    if (message.isSuccess) {
                        DialogToastHelper.showConfirmDialog(
                            this@SecuQprEnpreendQryActivity,
                            resources.getString(R.string.stock_entrust_success)
                        )
                        // Reloads the list after a successful booking or cancellation.
                        smartRefreshLayout.autoRefresh()
                    } else {
                        DialogToastHelper.showConfirmDialog(
                            this@SecuQprEnpreendQryActivity,
                            resources.getString(R.string.stock_entrust_fail) + "\n" + message.error
                        )
                    }
                }

            })
        )
    }

    /**
     * Appends one cell per item, and each cell's action depends on mQryType.
     */
    private fun initRecycleView(data: List<SecuQrpEnpreendQryResponse>) {
        for (i in 0 until data.size) {
            // The index is the position within this page only, so it restarts at 0 for each loaded
            // page; the first row of page 2 also gets 0.
            val cell = SecuQrpEnpreendQryCell(i, data[i], mQryType)
            // The first listener argument is ignored, and preend is the row data later sent by the
            // confirm callback.
            cell.setRightBtnListener { _, preend ->
                when (mQryType) {
                    "1" -> DialogToastHelper.showDialogWithTwoButtons(this, "提前购回",
                        resources.getString(R.string.stock_entrust_confirm_tip),
                        resources.getString(R.string.base_dialog_confirm),
                        ConfirmCallback { secuQrpPreend(preend) },
                        resources.getString(R.string.base_dialog_cancel),
                        NegativeClickListener {})
                    "2" -> DialogToastHelper.showDialogWithTwoButtons(this, "预约提前购回",
                        resources.getString(R.string.stock_entrust_confirm_tip),
                        resources.getString(R.string.base_dialog_confirm),
                        ConfirmCallback { secuQrpOrderPrecall(preend, "0") },
                        resources.getString(R.string.base_dialog_cancel),
                        NegativeClickListener {})
                    "3" -> DialogToastHelper.showDialogWithTwoButtons(this, "撤销预约",
                        resources.getString(R.string.stock_entrust_confirm_tip),
                        resources.getString(R.string.base_dialog_confirm),
                        ConfirmCallback { secuQrpOrderPrecall(preend, "1") },
                        resources.getString(R.string.base_dialog_cancel),
                        NegativeClickListener {})
                }
            }
            // addCell appends, which is why refresh must call removeAllCells before this loop.
            vQrpEnpreendQryQryRecycleView.addCell(cell)
        }
    }

}
