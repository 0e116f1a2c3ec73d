/*
 * Fund search screen that sends the search box text as a paged JSON request and lists the matching
 * funds as clickable cells in result_list. Every text change and the keyboard Enter key start a
 * fresh search from page one, and the refresh layout's load-more callback asks for the next page.
 * doSearch owns mSearchSubscription and mRequestPageNo, and it cancels any request still in flight
 * before sending a new one. Each response goes through handleResult to toProcessData, and
 * stopRefreshOrLoadMore restores the search icon or closes the load-more footer however the
 * request ends.
 */
package com.gartalix.gwms_client.activity

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchReq
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchReqPageRequest
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchRsp
import com.gartalix.gwms_client.api.model.new_public_fund.FundSearchRspContent
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.pof.NewPofSearchCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.pof_search_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscription
import rx.Subscriber

class PofNewSearchActivity : BaseActivity() {

    /**
     * The one request in flight; doSearch unsubscribes it before starting another, so only the
     * latest query's results reach the list.
     */
    private var mSearchSubscription: Subscription? = null
    /**
     * Page last requested. A refresh resets it to 1 and each load-more raises it by one before
     * reading it, so after a refresh two load-mores ask for pages 2 and 3.
     */
    private var mRequestPageNo = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pof_search_main)
        initUI()
        bindEvents()
        initData()
    }

    /**
     * Runs a first refresh search on create with whatever text the box holds, so the list is
     * filled before the user types.
     */
    private fun initData() {
        doSearch(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initUI() {
        toolbar_title.setText(R.string.search_title)
        toolbar_back.setOnClickListener { onBackPressed() }
        clear_button.setOnClickListener { search_input.setText("") }

        // Pulling up for more reuses the current text and asks for the next page.
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener { doSearch(false) })
    }

    private fun bindEvents() {
        //输入文本变化
        search_input.addTextChangedListener(object : TextWatcher {
            // Each edit, including clearing the box, starts a new page-one search, and doSearch
            // cancels the previous request, so fast typing leaves only the last query running.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    clear_button.visibility = View.GONE
                    progressbar.visibility = View.GONE
                    search_icon.visibility = View.VISIBLE
                } else {
                    clear_button.visibility = View.VISIBLE
                }
                doSearch(true)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        //键盘搜索
        search_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Only actions that carry a key event are handled; a null event returns false. Enter
            // with blank text shows a prompt instead of searching, and Enter is consumed either
            // way.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event == null) {
                    return false
                }
                val keyCode = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (TextUtils.isEmpty(search_input.text.toString().trim())) {
                        DialogToastHelper.showConfirmDialog(this@PofNewSearchActivity, getString(R.string.search_empty_text))
                    } else {
                        doSearch(true)
                    }
                    return true
                }
                return false
            }
        })

        result_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * isRefresh true asks for page one and replaces the list, while false asks for the next page
     * and appends below the current cells.
     */
    private fun doSearch(isRefresh: Boolean) {
        // Trimmed query captured now so that onError can stay silent for an empty-query search.
        val query = search_input.text.toString().trim()
        if (mSearchSubscription != null) {
            mSearchSubscription!!.unsubscribe()
            // A cancelled request never reaches doOnTerminate, so its load-more footer is closed
            // here or it would keep spinning.
            refresh_layout.finishLoadMore()
        }
        val request = FundSearchReq().apply {
            connectionId = SessionState.channelCode
            pageRequest = FundSearchReqPageRequest().apply {
                if (isRefresh) {
                    mRequestPageNo = 1
                } else {
                    mRequestPageNo++
                }
                pageNo = mRequestPageNo
                pageSize = 50
            }
            searchContext = search_input.text.trim().toString()
        }
        val json = Gson().toJson(request)

        // Only a refresh swaps the search icon for the progress bar; a load-more relies on the
        // refresh layout's own footer.
        if (isRefresh) {
            search_icon.visibility = View.GONE
            progressbar.visibility = View.VISIBLE
        }

        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        mSearchSubscription = BizRequestSet.getInstance().positionApi
                .fundSearch(body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<FundSearchRsp>>())
                .doOnTerminate {
                    // stopRefreshOrLoadMore runs from several terminal paths; repeating it only
                    // sets the same visibilities again or finishes an already finished load-more.
                    stopRefreshOrLoadMore(isRefresh)
                }.subscribe(object : Subscriber<ApiBaseMessage<FundSearchRsp>>() {
                    override fun onCompleted() {
                        stopRefreshOrLoadMore(isRefresh)
                    }

                    override fun onError(throwable: Throwable) {
                        stopRefreshOrLoadMore(isRefresh)
                        // Errors for an empty query, such as the first load, are dropped without a
                        // dialog.
                        if (!TextUtils.isEmpty(query)) {
                            DialogToastHelper.showErrorDialog(this@PofNewSearchActivity, throwable.message)
                        }
                    }

                    override fun onNext(message: ApiBaseMessage<FundSearchRsp>) {
                        handleResult(message)
                    }

                    private fun handleResult(message: ApiBaseMessage<FundSearchRsp>) {
                        if (isRefresh) {
                            // The list is cleared before the success check, so a failed refresh
                            // leaves it empty behind the error dialog.
                            result_list.removeAllCells()
                        }
                        stopRefreshOrLoadMore(isRefresh)
                        if (!message.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@PofNewSearchActivity, getString(R.string.search_tip_fail, message.error))
                            return
                        }
                        toProcessData(isRefresh, message.data)
                    }
                })
        addSubscription(mSearchSubscription)
    }

    /**
     * An empty or missing page on a refresh hides the load-more view and shows the empty state. On
     * a load-more it shows a short toast and keeps the existing cells.
     */
    private fun toProcessData(isRefresh: Boolean, data: FundSearchRsp?) {
        val content = if (data?.content != null) data.content else null
        if (content == null || content.size == 0) {
            if (isRefresh) {
                result_list.hideLoadMoreView()
                result_list.showEmptyStateView()
            } else {
                DialogToastHelper.showShortReusableToast(this, "已无更多数据")
            }
        } else {
            for (i in 0 until content.size) {
                val cell = NewPofSearchCell(content[i])
                cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<NewPofSearchCell, NewPofSearchCell.ViewHolder, FundSearchRspContent> {
                    override fun onCellClicked(cell: NewPofSearchCell, holder: NewPofSearchCell.ViewHolder, item: FundSearchRspContent) {
                        // Opening a fund passes its ticker to the detail screen.
                        POFProductDetailActivity.start(this@PofNewSearchActivity, item.ticker)
                    }
                })
                result_list.addCell(cell)
            }
        }
    }

    private fun stopRefreshOrLoadMore(isRefresh: Boolean) {
        if (isRefresh) {
            search_icon.visibility = View.VISIBLE
            progressbar.visibility = View.GONE
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    override fun getCiccPageName(): String {
        return "PofSearch"
    }
}
