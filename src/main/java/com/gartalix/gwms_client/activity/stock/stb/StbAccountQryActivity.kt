/*
 * Shows the caller's stock-transfer account records (screen title 股转账户查询) in a pull-to-refresh
 * list. Every onResume calls autoRefresh, which fires the refresh listener set in initUI, and that
 * listener runs the one query method. The query posts a JSON body with the session channel code.
 * Its reply either rebuilds the list cells, shows the empty-state view, or opens a confirm dialog
 * with the error text. The refresh spinner is stopped in both the success and the error callbacks.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.stb.SstaccountQueryRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.stb.StbAccountQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody

class StbAccountQryActivity :BaseActivity(),View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stb_account_qry)
        initBaseView()
        initUI()
    }

    private fun initUI(){
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text="股转账户查询"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        // Single-letter calls on the recycler view belong to the library and are used as they
        // stand.
        val vSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
        // Load-more is turned off because the query fetches all records in one call, so pull-down
        // refresh is the only gesture that reloads data.
        vSmartRefreshLayout.setEnableLoadMore(false)
        // This listener is the only caller of the query method, and autoRefresh in onResume
        // triggers it as well as a manual pull.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener(OnRefreshListener { sstaccountQuery_331523() })
    }

    /**
     * Serialises a default SstaccountQueryRequest with Gson and sends it with the session channel
     * code. The Rx call runs through the API scheduler transformer, and the subscription is
     * registered with addSubscription.
     */
    private fun sstaccountQuery_331523(){
        val request = PageRequest()
        request.pageNo=1
        request.pageSize=1000
        val parmRequest = SstaccountQueryRequest()
        val requestJson = Gson().toJson(parmRequest)
        // The JSON string is sent as a UTF-8 application/json request body.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestJson)
        addSubscription(BizRequestSet.getInstance().announcementApi.sstaccountQuery(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe({ response ->
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                    // A null reply or one whose isSuccess is false takes the dialog branch and
                    // shows the reply's error field after the fixed prefix.
                    if (response!=null&&response.isSuccess) {
                        //显示数据
                        findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).removeAllCells()
                        // The old cells are cleared just above, so each refresh rebuilds the list
                        // rather than appending to it. A null or empty data list takes the empty
                        // branch.
                        if(response!=null&&response.data!=null&&!response.data.isEmpty()){
                            // Each record becomes one StbAccountQryCell carrying its position, so
                            // two records give cells with indices 0 and 1.
                            response.data.forEachIndexed { index, data ->
                                val cell = StbAccountQryCell(index,data)
                                findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).addCell(cell)
                            }
                        }else{
                            // With no records, the load-more footer is hidden and the recycler
                            // view's empty-state view is shown instead.
                            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).hideLoadMoreView()
                            findViewById<SimpleRecyclerView>(R.id.vQryRecyclerView).showEmptyStateView()
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(this, "股转账户信息查询失败 "+response?.error)
                    }
                }, { error ->
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                    // A failure in the request stream itself lands here and shows the throwable's
                    // message with the same prefix used for an unsuccessful reply.
                    DialogToastHelper.showConfirmDialog(this, "股转账户信息查询失败 "+error?.message)
                })
        )

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list when the user returns from another
        // screen.
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
    }

    override fun getCiccPageName(): String = "StbAccountQry"

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.toolbar_back->{
                // The toolbar back arrow is routed through onBackPressed, so it behaves like the
                // system back key.
                onBackPressed()
            }
        }
    }

}
