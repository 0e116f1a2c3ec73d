/*
 * Shows the user's portfolio positions and their total asset value. The total comes from the
 * launch extra, and only when that extra is empty is it fetched with getTotalValue; both initUI
 * and fetchTotalAsset write it through the shared totalAsset field. Positions are requested once
 * from onCreate via getPositionMobile. Each row becomes a WscGroupFundCombineCell whose click
 * opens WscGroupEntryActivity with that portfolio's id, name and formatted net value.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.wscgroup.WSCPostionInfo
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.wscgroup.WscGroupFundCombineCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.wsc_group_my_combine_main.*
import rx.functions.Action1

class WscGroupCombineActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initUI and initData, because the synthetic view
        // properties they use look up views in it.
        setContentView(R.layout.wsc_group_my_combine_main)
        initUI();
        initData();
    }

    /**
     * initUI overwrites this default with the launch extra before any fetch, so fetchTotalAsset
     * never falls back to "0.00"; it falls back to whatever the extra held.
     */
    private var totalAsset: String = "0.00"

    private fun initData() {
        getWscPosition()
    }

    private fun getWscPosition() {
        val serviceLocator = ServiceLocator.getInstance2()
        val wscService = serviceLocator.getHomeApi()
        // The subscription is handed to addSubscription from BaseActivity2, so the base class
        // holds it rather than this method.
        addSubscription(wscService.getPositionMobile()
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(
                        object : Action1<ApiBaseMessage<JsonRows<WSCPostionInfo>>> {
                            override fun call(apiBaseMessage: ApiBaseMessage<JsonRows<WSCPostionInfo>>) {
                                // Both checks must pass to build the list; a success flag with
                                // null data takes the else branch and shows apiBaseMessage.error.
                                if (apiBaseMessage.isSuccess && apiBaseMessage.data != null) {
                                    val fundList = apiBaseMessage.data!!.rows
                                    // A null or empty row list shows the empty state view that
                                    // initUI registered, with no cells added.
                                    if (fundList == null || fundList.isEmpty()) {
                                        group_holder_list.hideLoadMoreView()
                                        group_holder_list.showEmptyStateView()
                                    } else {
                                        for (i in 0 until fundList.size) {
                                            val positionInfo = fundList.get(i)
                                            // The cell gets the row's position in the response
                                            // together with the row itself.
                                            val cell = WscGroupFundCombineCell(i, positionInfo)
                                            cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<WscGroupFundCombineCell, WscGroupFundCombineCell.ViewHolder, WSCPostionInfo> {
                                                override fun onCellClicked(wscGroupFundCombineCell: WscGroupFundCombineCell, viewHolder: WscGroupFundCombineCell.ViewHolder, wscPostionInfo: WSCPostionInfo) {
                                                    // The listener uses positionInfo captured from this
                                                    // loop pass rather than the row passed to
                                                    // onCellClicked, and it formats the net value before
                                                    // handing it over because the entry screen shows it
                                                    // as given.
                                                    WscGroupEntryActivity.startWscGroupEntryActivity(
                                                            this@WscGroupCombineActivity,
                                                            positionInfo.portfolio_id,
                                                            positionInfo.portfolio_name,
                                                            NumberFormatter.parseToThousandSeparate2Decimal(positionInfo.netvalue))
                                                }
                                            })
                                            // Cells are appended without clearing the list first,
                                            // so a second call would duplicate them; here it runs
                                            // once per onCreate.
                                            group_holder_list.addCell(cell)

                                        }
                                    }
                                } else {
                                    DialogToastHelper.showConfirmDialog(this@WscGroupCombineActivity, apiBaseMessage.error)
                                }

                            }
                        },
                        object : Action1<Throwable> {
                            override fun call(throwable: Throwable?) {
                                DialogToastHelper.showConfirmDialog(this@WscGroupCombineActivity, throwable!!.message)
                            }
                        }
                )
        )
    }

    /**
     * This is only called from initUI, when the launch extra for the total is empty.
     */
    private fun fetchTotalAsset() {
        val serviceLocator = ServiceLocator.getInstance2()
        val wscService = serviceLocator.getHomeApi()
        addSubscription(wscService.getTotalValue()
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(
                        object : Action1<ApiBaseMessage<JsonRows<Map<String, String>>>> {
                            override fun call(apiBaseMessage: ApiBaseMessage<JsonRows<Map<String, String>>>) {
                                if (apiBaseMessage.isSuccess) {
                                    val data = apiBaseMessage.data
                                    if (data != null) {
                                        val rows = data.rows
                                        if (rows != null && rows.isNotEmpty()) {
                                            // Only the "totalvalue" key of the first row is read;
                                            // any further rows or keys are ignored.
                                            val totalvalue = rows[0]["totalvalue"]
                                            if (totalvalue != null) {
                                                totalAsset =
                                                    NumberFormatter.parseToThousandSeparate2Decimal(
                                                        totalvalue
                                                    )
                                            }
                                        }
                                    }
                                    // The label is set even when no value was found, so it then
                                    // shows the field's current content.
                                    total_asset.text = totalAsset
                                } else {
                                    DialogToastHelper.showConfirmDialog(this@WscGroupCombineActivity, apiBaseMessage.error)
                                }
                            }
                        },
                        object : Action1<Throwable> {
                            override fun call(throwable: Throwable?) {
                                DialogToastHelper.showConfirmDialog(this@WscGroupCombineActivity, throwable!!.message)
                            }
                        }
                )
        )
    }


    private fun initUI() {
        // The extra key must match the one written by launchActivity.
        totalAsset = intent.getStringExtra("KEY_WSC_TOTAL_ASSERT")
        // An empty extra means the caller had no total, so it is loaded asynchronously; otherwise
        // the passed text is shown directly.
        if (totalAsset.length == 0) {
            fetchTotalAsset()
        } else {
            total_asset.text = totalAsset
        }
        backLinearLayout.setOnClickListener {
            this@WscGroupCombineActivity.onBackPressed()
        }

        // Registering the empty state here, before the positions request returns, lets
        // showEmptyStateView find a layout when there are no rows.
        group_holder_list.setEmptyStateView(R.layout.view_position_empty)

        infoTextView.setOnClickListener {
            startActivity(Intent(this, WscGroupRecordListActivity::class.java))
        }
    }

    override fun getCiccPageName(): String {
        return "WscMyPortfolioList"
    }

    companion object {
        /**
         * The total passed in is shown as is, so callers pass already formatted text; passing an
         * empty string makes this screen fetch the total itself.
         */
        fun launchActivity(context: Context, assert: String) {
            val intent = Intent(context, WscGroupCombineActivity::class.java)
            intent.putExtra("KEY_WSC_TOTAL_ASSERT", assert)
            context.startActivity(intent)
        }
    }
}
