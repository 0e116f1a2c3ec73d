/*
 * Shows the details of one robo-advisor trade record passed in through the launching Intent. The
 * header fields (fund name, status, trade type, amount and time) are filled once from that record.
 * The detail rows below are fetched page by page from searchRecordDetail and shown as one cell per
 * row. mCurrentPage and mPageCount are shared by the paging methods: canRefreshPage moves
 * mCurrentPage before each request, and each response sets mPageCount from its total record count.
 * Pull-to-refresh goes back to page 1 and replaces the list, while load-more adds the next page to
 * the end.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.RecordDetail
import com.gartalix.gwms_client.api.model.robo.RoboRecord
import com.gartalix.gwms_client.api.model.robo.RoboRecordDetailData
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.wscgroup.WscGroupRecordDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.ItemWithContent
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import rx.Subscriber

class WscGroupRecordListDetailActivity  : BaseActivity() ,OnRefreshListener,
        OnLoadMoreListener  {

    companion object {
        /**
         * The same key is written by launchActivity and read back with getSerializableExtra in
         * onCreate, so the two must stay in step.
         */
        private val KEY_ROBO_RECORD = "KEY_ROBO_RECORD"
        fun launchActivity(context: Context, data:RoboRecord) {
            val intent = Intent(context, WscGroupRecordListDetailActivity::class.java)
            intent.putExtra(KEY_ROBO_RECORD,data)
            context.startActivity(intent)
        }
    }

    /**
     * Null when the activity was started without the extra, so every read below goes through a
     * safe call.
     */
    private var data:RoboRecord? = null
    private var mPortfolioId: String? = null
    private var mBatchNo: String? = null
    /**
     * Page numbers start at 1.
     */
    private var mCurrentPage = 1
    /**
     * Stays 0 until a response reports records, so load-more before then is refused because 1 >=
     * 0.
     */
    private var mPageCount: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_record_list_main)
        // The nullable cast gives null instead of throwing when the extra is absent.
        data = intent.getSerializableExtra(KEY_ROBO_RECORD) as RoboRecord?
        mPortfolioId = data?.portfolio_id
        mBatchNo = data?.batchNo
        initUI()
        queryRecordResultList(true)
    }

    private fun initUI() {
        val titleTv = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        titleTv.text = "交易记录详情"
        val backIb = findViewById<ImageView>(R.id.toolbar_back)
        backIb.setOnClickListener { onBackPressed() }

        val fundNameItem = findViewById<ItemWithContent>(R.id.fundNameItem)
        fundNameItem.setText(data?.portfolio_name)
        // Opens the product page only when both the portfolio name and the id are non-null;
        // otherwise the tap does nothing.
        findViewById<ItemWithContent>(R.id.fundNameItem).setOnClickListener {
            data?.portfolio_name?.let { portfolioName ->
                mPortfolioId?.let { portfolioId ->
                    WscGroupProductDetailActivity.launchActivity(this,
                            portfolioId,portfolioName)
                }
            }
        }
        val status = data?.status
        val taskflag = data?.taskflag
        // The status label depends on both taskflag and status. Any pair not listed here leaves
        // the label with its layout text.
        when (taskflag) {
            "1", "2", "3" -> {
                when(status){
                    "0"->{
                        val statusTextView = findViewById<TextView>(R.id.statusTextView)
                        statusTextView.text = "交易中"
                    }
                    "1"->{
                        val statusTextView = findViewById<TextView>(R.id.statusTextView)
                        statusTextView.text = "完成"
                    }
                    "2"->{
                        val statusTextView = findViewById<TextView>(R.id.statusTextView)
                        statusTextView.text = "失败"
                    }
                }
            }
            "4" ->{
                // Under taskflag "4" the labels describe the outcome of a cancellation rather than
                // a trade.
                when(status){
                    "0"->{
                        val statusTextView = findViewById<TextView>(R.id.statusTextView)
                        statusTextView.text ="撤单失败"
                    }
                    "1"->{
                        val statusTextView = findViewById<TextView>(R.id.statusTextView)
                        statusTextView.text = "撤单成功"
                    }
                }
            }
        }
        val originaltask = data?.originaltask
        // originaltask chooses the type text and which figure is shown. Values "1", "2" and "4"
        // show amount in yuan, and "3" shows vol in shares. Any other value leaves the layout
        // defaults.
        when(originaltask){
            "1","4"->{
                val typeItem = findViewById<ItemWithContent>(R.id.typeItem)
                typeItem.setContentText("购买")
                val amountTextView = findViewById<TextView>(R.id.amountTextView)
                amountTextView.text = NumberFormatter.parseToThousandSeparate2Decimal(data?.amount)
                val statusNameTextView = findViewById<TextView>(R.id.statusNameTextView)
                statusNameTextView.text = "申请金额(元)"
            }
            "2"->{
                val typeItem = findViewById<ItemWithContent>(R.id.typeItem)
                typeItem.setContentText("调仓")
                val amountTextView = findViewById<TextView>(R.id.amountTextView)
                amountTextView.text = NumberFormatter.parseToThousandSeparate2Decimal(data?.amount)
                val statusNameTextView = findViewById<TextView>(R.id.statusNameTextView)
                statusNameTextView.text = "申请金额(元)"
            }
            "3"->{
                val typeItem = findViewById<ItemWithContent>(R.id.typeItem)
                typeItem.setContentText("赎回")
                val amountTextView = findViewById<TextView>(R.id.amountTextView)
                amountTextView.text = NumberFormatter.parseToThousandSeparate2Decimal(data?.vol)
                val statusNameTextView = findViewById<TextView>(R.id.statusNameTextView)
                statusNameTextView.text = "申请份额(份)"
            }


        }

        val timeItem = findViewById<ItemWithContent>(R.id.timeItem)
        timeItem.setContentText(DateUtils2.formatCompactDateTime(data?.createdTime))

        // Load-more must be enabled here or onLoadMore is never called.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        queryRecordResultList(false)
        // The indicator is finished right after the request starts rather than when the data
        // arrives; the subscriber callbacks finish it again later.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        queryRecordResultList(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    private fun queryRecordResultList(isFromFirstPage: Boolean) {
        // canRefreshPage must run before the request because it resets or advances mCurrentPage,
        // which the request reads.
        if (!canRefreshPage(isFromFirstPage)) {
            DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already)
            toSetStopLoadingOrRefresh(isFromFirstPage)
            return
        }
        // The page size 100 must match the divisor in toSetPageNumFromResponse, or the page count
        // will be wrong.
        addSubscription(BizRequestSet.getInstance()
                .homeApi
                .searchRecordDetail(mPortfolioId,mCurrentPage,100,mBatchNo)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<RoboRecordDetailData>>() {
                    override fun onCompleted() {
                        // onNext has already stopped the indicator; this call also covers a stream
                        // that completes without emitting.
                        toSetStopLoadingOrRefresh(isFromFirstPage)
                    }

                    override fun onNext(result: ApiBaseMessage<RoboRecordDetailData>) {
                        toSetStopLoadingOrRefresh(isFromFirstPage)
                        // A null data body leaves both the list and mPageCount unchanged.
                        if (result.data != null) {
                            // The record count sets how many pages load-more may fetch.
                            toSetPageNumFromResponse(result.data.records)
                            // Only a first-page load clears the list, so load-more results are
                            // appended after the rows already shown.
                            if (isFromFirstPage) {
                                findViewById<SimpleRecyclerView>(R.id.list).removeAllCells()
                            }
                            for (index in result.data.rows.indices) {
                                val detail: RecordDetail = result.data.rows.get(index)
                                // The index passed to the cell is the row's position within this
                                // page, so it restarts at 0 on every page.
                                val cell = WscGroupRecordDetailCell(index,detail)
                                findViewById<SimpleRecyclerView>(R.id.list).addCell(cell)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        toSetStopLoadingOrRefresh(isFromFirstPage)
                        DialogToastHelper.showShortReusableTextToast(this@WscGroupRecordListDetailActivity, e.message)
                    }
                }))
    }

    /**
     * Advances the page as a side effect. For example, with mPageCount 3: mCurrentPage 2 becomes 3
     * and returns true, while mCurrentPage 3 returns false and stays 3. A first-page request
     * always resets to 1 and succeeds.
     */
    private fun canRefreshPage(isFromFirstPage: Boolean): Boolean {
        if (isFromFirstPage) {
            mCurrentPage = 1
        } else {
            if (mCurrentPage >= mPageCount) {
                return false
            } else {
                mCurrentPage++
            }
        }
        return true
    }

    /**
     * Stops whichever indicator started the request: the refresh header for page 1, the load-more
     * footer otherwise.
     */
    private fun toSetStopLoadingOrRefresh(isFromFirstPage: Boolean) {
        if (!isFromFirstPage) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        }

    }

    // Pages hold 100 records each, the same size the query requests
    private fun toSetPageNumFromResponse(record: Int) {
        // With zero records a no-data toast is shown and mPageCount keeps its previous value.
        if (record == 0) {
            DialogToastHelper.showShortReusableResToast(this, R.string.base_no_data)
            return
        }
        // Rounds up. For example, 250 records gives 2, then 3 because of the remainder of 50,
        // while 200 records gives exactly 2.
        mPageCount = record / 100
        if (record % 100 != 0) {
            mPageCount += 1
        }
    }

    override fun getCiccPageName(): String = "WscGroupRecordListDetail"
}
