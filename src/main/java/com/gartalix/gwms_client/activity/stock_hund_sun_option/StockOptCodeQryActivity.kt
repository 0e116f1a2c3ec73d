/*
 * Shows a paged list of option contracts from the option-code query API. The list can be narrowed
 * by a six-character stock code typed by the user. Pull-to-refresh, load-more, text edits and the
 * Enter key all call optOptcodeQry, and they share mStockCode and mCurrentPage with it. Each query
 * cancels the previous subscription, so only the latest response changes the list. A successful
 * non-empty page moves mCurrentPage forward for the next load-more.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptcodeQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptcodeQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptCodeQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_opt_code_qry.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

class StockOptCodeQryActivity : BaseActivity() {
    /**
     * Stock code filter sent with each query, where null means no filter; it is set only when the
     * input is exactly six characters long.
     */
    private var mStockCode: String? = null
    /**
     * Handle of the query in flight, kept so the next query can cancel it before it starts.
     */
    private var subscription: Subscription? = null
    /**
     * Next page number to request; a refresh resets it to 1, and each non-empty page adds one.
     */
    private var mCurrentPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opt_code_qry)
        initUI()
    }

    private fun initUI() {
        backLinearLayout.setOnClickListener(  View.OnClickListener {
            onBackPressed()
        })

        // Pull-down refresh starts again from page 1 and replaces the current cells.
        smartRefreshLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                optOptcodeQry(true)
            }
        })

        // Load-more asks for mCurrentPage without resetting it, so the new cells are appended
        // after the existing ones.
        smartRefreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                optOptcodeQry(false)
            }

        })
        // Fires the refresh listener once when the screen opens, so the first page loads with no
        // stock code filter.
        smartRefreshLayout.autoRefresh()



        vInputStockCode.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Cleared first, so any input that is not six characters long drops the filter,
                // and Enter does nothing until six characters are typed again.
                mStockCode = null
                s?.let{
                    if (s.length == 6){//输入股票代码位数为6就查询
                        mStockCode = s.toString()
                        // The dialog shown here is closed by doOnTerminate in optOptcodeQry, on
                        // either success or error.
                        LoadingDialog.show(this@StockOptCodeQryActivity)
                        optOptcodeQry(true)
                        hideKeyboard()
                    }else{
                        // While the list holds no cells, any other edit (for example deleting a
                        // digit) reloads page 1 without a filter; a list that already has cells is
                        // left as it is.
                        val isfirstCodeQryTip = vRecyclerView.isEmpty()
                        if (isfirstCodeQryTip){
                            LoadingDialog.show(this@StockOptCodeQryActivity)
                            optOptcodeQry(true)
                            hideKeyboard()
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })



        vInputStockCode.setOnKeyListener { v, keyCode, event ->
            when(keyCode){
                KeyEvent.KEYCODE_ENTER -> {
                    when(event.action){
                        KeyEvent.ACTION_UP ->
                        {
                            // Enter repeats the query only on key-up and only while a
                            // six-character code is set, so one key press sends one request.
                            if(mStockCode != null){
                                optOptcodeQry(true)
                                hideKeyboard()
                            }
                        }

                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles it
            // normally.
            return@setOnKeyListener false
        }

    }
    //合约查询
    private fun optOptcodeQry(isRefresh: Boolean = true) {
        // Cancelling here stops a slower earlier response from overwriting or appending to the
        // list after a newer query has started.
        subscription?.unsubscribe()
        val request = OptcodeQryRequest()
        val pageBean = PageRequestBean()
        // Example: after pages 1 and 2 have loaded, mCurrentPage is 3; a refresh sets it back to 1
        // before the request is built.
        if (isRefresh) {
            mCurrentPage = 1
        }
        pageBean.pageNo = mCurrentPage
        // Each request asks for a fixed 20 items.
        pageBean.pageSize = 20
        request.pageRequest = pageBean
        request.stockCode = mStockCode
        val gs = Gson()
        val json = gs.toJson(request)
        // The body is the Gson JSON of the request object, sent as UTF-8 JSON.
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            json
        )
        //订阅查询成功或失败事件（数据刷新事件）
        subscription =
            BizRequestSet.getInstance().messageCenterApi.optcodeQry(
                SessionState.getChannelCode(),
                body
            )
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // Runs after both success and error, so the refresh and load-more indicators
                    // stop and the loading dialog closes, whichever action started the call.
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                    LoadingDialog.dismiss()
                    //设置界面刷新控件刷新状态;
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptcodeQryResponse>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // Transport errors show the exception message, and mCurrentPage does not
                        // change, so the same page is requested next time.
                        DialogToastHelper.showConfirmDialog(this@StockOptCodeQryActivity, e.message)

                    }

                    override fun onNext(message: ApiBaseMessage<List<OptcodeQryResponse>>?) {
                        handleMessage(message)
                    }
                    private fun handleMessage(message: ApiBaseMessage<List<OptcodeQryResponse>>?) {
                        // A null message, or one not marked as successful, is reported with its
                        // error text and leaves both the list and the page counter untouched.
                        if (message == null || !message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(
                                this@StockOptCodeQryActivity,
                                "获取列表失败 " + message?.error
                            )
                            return
                        }
                        // An empty or null data list does not advance mCurrentPage, so a later
                        // load-more asks for the same page again.
                        if (message.data == null || message.data!!.isEmpty()) {
                            //没有更多数据了
                            if (isRefresh) {
                                //如果下拉刷新，没有拿到数据，通知界面：没有数据了
                                vRecyclerView.removeAllCells()
                                vRecyclerView.hideLoadMoreView()
                                vRecyclerView.showEmptyStateView()
                            } else {
                                //上拉加载，没有数据了
                                DialogToastHelper.showShortReusableToast(
                                    this@StockOptCodeQryActivity,
                                    getString(R.string.no_data_more)
                                )
                            }
                        } else {
                            //有新数据
                            if (isRefresh) {
                                //下拉刷新将数据清空，重新加载
                                vRecyclerView.removeAllCells()
                            }

                            // Each cell gets the item's index within this page, so indices restart
                            // at 0 for every appended page.
                            for (i in message.data!!.indices) {
                                var item = OptCodeQryCell(
                                        i, message.data!![i]
                                    )
                                vRecyclerView.addCell(item)
                            }

                            // Example: a refresh that returns 20 items moves mCurrentPage from 1
                            // to 2, so the next load-more requests page 2.
                            mCurrentPage += 1
                        }
                    }
                })

        // Also passed to addSubscription from BaseActivity, besides being kept in the subscription
        // field.
        addSubscription(subscription)
    }

    /**
     * Returns a fixed page name string for this screen.
     */
    override fun getCiccPageName(): String {
        return "StockHundSunOptCodeQry"
    }
}
