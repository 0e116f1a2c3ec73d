/*
 * Shows the history list of ESOP notices and lets the user confirm one. Each onResume triggers a
 * pull-to-refresh, and the refresh listener is the only caller of loadHistoryNotice, which posts
 * an empty JSON body and rebuilds the recycler cells from the reply. Tapping a cell opens a
 * confirm dialog, and confirming posts that notice's entityId. A loading dialog shows while the
 * confirm request runs. A confirm reply whose resultStatus is SUCCESS starts another auto refresh,
 * so the list reloads through the same path. Both requests pass their subscriptions to
 * addSubscription from BaseActivity.
 */
package com.gartalix.gwms_client.biz.esop.notice.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.model.EsopNoticeDetail
import com.gartalix.gwms_client.api.model.model.EsopNoticeEmployeeRequest
import com.gartalix.gwms_client.api.model.model.EsopNoticeEmployeeResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.esop.notice.cell.EsopNoticeCell
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.RequestBody
import rx.functions.Action0
import rx.functions.Action1

class EsopHistoryNoticeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_history_notice)

        initView()

    }

    // ============================================================================================================
    //                      管理类别： 初始化图形界面 &  生命周期
    // ============================================================================================================

    private fun initView() {
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { onBackPressed() }
        // Any autoRefresh call on this layout, from onResume or after a confirm, comes through
        // this listener to loadHistoryNotice.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener(OnRefreshListener { loadHistoryNotice() })
        // Load-more is off because one request returns the whole list and there are no further
        // pages to fetch.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()

        // Refreshing here reloads the list each time the screen comes to the front, including the
        // first time after onCreate.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    // ============================================================================================================
    //                      管理类别： 加载历史公告列表
    // ============================================================================================================

    private fun loadHistoryNotice() {
        // Gson writes a plain Any instance as the empty object "{}", so this request carries no
        // fields.
        val json = Gson().toJson(Any())

        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json)
        val api = BizRequestSet.getInstance().settingsApi
        // The refresh spinner stops in doOnTerminate, which runs after both success and error, so
        // it never stays spinning.
        val subscription = api.getEsopHistoryNotice(body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(Action0 { findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh() })
                .subscribe(Action1<ApiBaseMessage<List<EsopNoticeDetail>>> {
                    // A null reply, a failed reply or one with null data shows its error text in a
                    // dialog. The safe call covers the null reply.
                    if (it != null && it.isSuccess && it.data != null) {
                        // Old cells are cleared first, so repeated refreshes replace rows instead
                        // of appending duplicates.
                        findViewById<SimpleRecyclerView>(R.id.vRecyclerView).removeAllCells()

                        if (it.data != null && it.data!!.isNotEmpty()) {
                            for (i in it.data!!.indices) {
                                // The cell passes its detail back through this lambda, so a tap
                                // opens the dialog for that row's notice.
                                val cell = EsopNoticeCell(i, it.data!![i], { showConfirmDialog(it) })
                                findViewById<SimpleRecyclerView>(R.id.vRecyclerView).addCell(cell)
                            }
                        } else {
                            // An empty list hides the load-more footer and shows the empty-state
                            // view instead of blank space.
                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).hideLoadMoreView()
                            findViewById<SimpleRecyclerView>(R.id.vRecyclerView).showEmptyStateView()
                        }

                    } else {
                        DialogToastHelper.showConfirmDialog(this, it?.error)
                    }
                }, Action1<Throwable> {
                    // Network and parsing errors end here, and the spinner still stops through
                    // doOnTerminate.
                    DialogToastHelper.showConfirmDialog(this, it?.message)
                })

        addSubscription(subscription)
    }

    // ============================================================================================================
    //                      管理类别： 显示确认对话框
    // ============================================================================================================

    private fun showConfirmDialog(detail: EsopNoticeDetail) {
        val dialog = BaseConfirmDialogFragment()
        // With textContent "Read this" and urlAddr "u", the content becomes "Read this\nu". A null
        // or empty urlAddr leaves only the text.
        val content = if (detail.urlAddr.isNullOrEmpty()) {
            detail.textContent
        } else {
            detail.textContent + "\n" + detail.urlAddr
        }
        dialog.setTitle(detail.subject)
        dialog.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                confirmNotice(detail.entityId)
            }

            // Cancel takes no action, so nothing is sent.
            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun confirmNotice(entityId: String) {
        // The loading dialog shown here is dismissed by DismissLoadingAction when the request
        // terminates, on success or error.
        LoadingDialog.show(this)

        val request = EsopNoticeEmployeeRequest(entityId)
        val json = Gson().toJson(request)

        val body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json)
        val api = BizRequestSet.getInstance().settingsApi
        val subscription = api.confirmEsopNotice(body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(DismissLoadingAction)
                .subscribe(Action1<ApiBaseMessage<EsopNoticeEmployeeResponse>> {
                    if (it != null && it.isSuccess && it.data != null) {
                        // The comparison ignores case, so "success" also counts. Refreshing
                        // afterwards reloads the list to show the confirmed notice's new state.
                        if ("SUCCESS".equals(it.data!!.resultStatus, true)) {
                            DialogToastHelper.showShortReusableToast(this, "确认成功")
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
                        } else {
                            // Any other status shows the server's errorMsg. A failed reply or one
                            // with null data shows nothing.
                            DialogToastHelper.showShortReusableToast(this, it.data!!.errorMsg)
                        }
                    }
                }, Action1<Throwable> {
                    DialogToastHelper.showShortReusableToast(this, it.message)
                })
        addSubscription(subscription)
    }

    // ============================================================================================================
    //                      管理类别： 关闭加载框
    // ============================================================================================================

    private object DismissLoadingAction : Action0 {
        /**
         * It holds no state, so one shared object serves every confirm request. It closes the
         * dialog that LoadingDialog.show opened at the start of confirmNotice.
         */
        override fun call() {
            LoadingDialog.dismiss()
        }
    }

}
