/*
 * Shows the funds held in one portfolio, identified by the id, name and value passed in the launch
 * extras. onCreate copies the extras into lateinit fields before initUI fills the header from them
 * and initData queries queryPortfolioFunds with the id and the fixed arguments 1 and 100. Each
 * returned fund becomes a WscGroupFundDetailCell that opens POFProductDetailActivity with its fund
 * code. The order and info views open WscGroupProductDetailActivity, and the redeem view opens
 * WscGroupFundStatusActivity, both with the same id and name.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.wscgroup.WscGroupFundDetailCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.wsc_group_entry_main.*
import rx.functions.Action1

class WscGroupEntryActivity : BaseActivity2(),  View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_entry_main)
        // The extras must be read before initUI and initData, since both read these lateinit
        // fields, which throw if read before assignment.
        mPortfolioId = intent.getStringExtra(KEY_PORTFOLIO_ID)
        // the launcher accepts a missing name; initUI shows it as empty text
        mPortfolioName = intent.getStringExtra(KEY_PORTFOLIO_NAME) ?: ""
        // The value arrives already formatted by the caller and is displayed without further
        // processing.
        mPortfolioValue = intent.getStringExtra(KEY_PORTFOLIO_VALUE)
        initUI();
        initData()
    }

    private fun initData() {
        val serviceLocator = ServiceLocator.getInstance2()
        val iNoticeApi = serviceLocator.getNoticeApi()
        addSubscription(iNoticeApi.queryPortfolioFunds(mPortfolioId,1,100)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(
                        object : Action1<ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>> {
                            override fun call(apiBaseMessage: ApiBaseMessage<JsonRows<RoboPortfolioFundRow>>) {
                                // A success with null data or no rows shows a fixed message dialog
                                // instead of building the list.
                                if (apiBaseMessage.isSuccess) {
                                    val fundList = apiBaseMessage.data?.rows
                                    if (fundList == null || fundList.isEmpty()) {
                                        DialogToastHelper.showConfirmDialog(this@WscGroupEntryActivity,"\u6682\u65e0\u6570\u636e\uff01")
                                    } else {
                                        for ((i, row) in fundList.withIndex()) {
                                            // Each cell gets its index in the response and its
                                            // fund row.
                                            val cell = WscGroupFundDetailCell(i, row)
                                            cell?.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<WscGroupFundDetailCell, WscGroupFundDetailCell.ViewHolder, RoboPortfolioFundRow> {
                                                override fun onCellClicked(wscGroupFundDetailCell: WscGroupFundDetailCell, viewHolder: WscGroupFundDetailCell.ViewHolder, roboPortfolioFundRow: RoboPortfolioFundRow) {
                                                    // The fund code comes from the row given to
                                                    // onCellClicked and is passed under the
                                                    // "KEY_FUND_CODE" extra.
                                                    val intent = Intent(this@WscGroupEntryActivity, POFProductDetailActivity::class.java)
                                                    intent.putExtra("KEY_FUND_CODE",roboPortfolioFundRow.fundCode)
                                                    startActivity(intent)
                                                }
                                            })
                                            // Cells are appended to fund_list without clearing it;
                                            // this runs once per onCreate.
                                            fund_list.addCell(cell)
                                        }
                                    }
                                } else {
                                    DialogToastHelper.showConfirmDialog(this@WscGroupEntryActivity, apiBaseMessage.error)
                                }

                            }
                        },
                        object : Action1<Throwable> {
                            override fun call(throwable: Throwable?) {
                                DialogToastHelper.showConfirmDialog(this@WscGroupEntryActivity, throwable!!.message)
                            }
                        }
                )
        )
    }


    /**
     * These three fields are assigned only in onCreate from the launch extras and are shared by
     * initUI, initData and onClick.
     */
    private lateinit var mPortfolioId: String
    private lateinit var mPortfolioName: String
    private lateinit var mPortfolioValue: String

    private fun initUI() {
        titleTextView.text = if (!TextUtils.isEmpty(mPortfolioName)) mPortfolioName else ""
        // An empty value falls back to "0.00", while an empty name leaves the title blank.
        total_asset.text = if (!TextUtils.isEmpty(mPortfolioValue)) mPortfolioValue else "0.00"
        backLinearLayout.setOnClickListener {
            onBackPressed()
        }
        // The clicks from these views are routed to this activity's onClick, which tells them
        // apart by view id.
        infoTextView.setOnClickListener(this)
        redeem.setOnClickListener(this)
        order.setOnClickListener(this)
        redeem.setOnClickListener(this)
    }

    override fun getCiccPageName(): String {
        return "WscMySinglePortfolio"
    }

    override fun onClick(view: View?) {
        when(view?.id){
            // The order button and the info text open the same product detail screen.
            R.id.order, R.id.infoTextView->{
                WscGroupProductDetailActivity.launchActivity(this,mPortfolioId,mPortfolioName)
            }
            R.id.redeem ->{
                WscGroupFundStatusActivity.start(this,mPortfolioId,mPortfolioName)
            }
        }
    }

    companion object {
        /**
         * The keys are private, so extras are written only by startWscGroupEntryActivity and read
         * only in onCreate.
         */
        private const val KEY_PORTFOLIO_ID = "PORTFOLIO_ID"
        private const val KEY_PORTFOLIO_NAME = "PORTFOLIO_NAME"
        private const val KEY_PORTFOLIO_VALUE = "PORTFOLIO_VALUE"
        /**
         * Only the name may be null; onCreate turns a missing name into an empty string.
         */
        fun startWscGroupEntryActivity(ctx: Context, id: String, name: String?, value: String) {
            val intent = Intent(ctx, WscGroupEntryActivity::class.java)
            intent.putExtra(KEY_PORTFOLIO_ID,id)
            intent.putExtra(KEY_PORTFOLIO_NAME,name)
            intent.putExtra(KEY_PORTFOLIO_VALUE,value)
            ctx.startActivity(intent)
        }
    }
}
