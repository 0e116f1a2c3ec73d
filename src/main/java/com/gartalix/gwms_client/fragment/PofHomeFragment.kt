/*
 * Shows a home page of hot-sale products under a toolbar whose buttons depend on the host activity
 * and the login state. setupViews sets the toolbar and listeners on creation and again after every
 * account change. Data loads lazily on first show, on pull-to-refresh and after account changes,
 * and all three paths go through loadHotProducts. That method fetches grouped rows from the fund
 * API and rebuilds the list as section headers followed by product cells. Every button tap goes
 * through one onClick dispatcher keyed by view id.
 */
package com.gartalix.gwms_client.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.AccountMenuActivity
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.activity.PofAllProductsActivity
import com.gartalix.gwms_client.activity.PofNewSearchActivity
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.api.model.HotProductsRow
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.pof.PofHotSaleProductCell
import com.gartalix.gwms_client.cell.pof.PofHotSaleSectionCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.openaccount.MainActivity
import com.jaeger.library.StatusBarUtil
import com.jaychang.srv.SimpleCell
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.pof_fragment_new_main.*
import rx.Subscriber

class PofHomeFragment : LazyBaseFragment(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.pof_fragment_new_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the toolbar sit under a translucent status bar before the button visibility is set.
        StatusBarUtil.setTranslucentForImageView(activity, toolbar)
        setupViews()
    }

    private fun setupViews() {
        // Inside MainTabActivity the page acts as a tab, so the back arrow is hidden and the
        // account buttons are shown. In any other host only the back arrow remains.
        if (activity is MainTabActivity) {
            toolbar_back.visibility = View.GONE
            top_left_img_button.visibility = View.VISIBLE
            top_left_text_button.visibility = View.VISIBLE
            right_button_layout.visibility = View.VISIBLE
            // A logged-in user sees only the account image button. A logged-out user sees the
            // login text button, plus the right text button when
            // ServiceUtils.isRestrictedAccount() is false. top_right_msg is hidden in both cases.
            if (NewAuthHelper.getInstance().isLoggedIn()) {
                top_left_img_button.visibility = View.VISIBLE
                top_left_text_button.visibility = View.INVISIBLE
                top_right_text_button.visibility = View.INVISIBLE
                top_right_msg.visibility = View.INVISIBLE
            } else {
                top_left_img_button.visibility = View.INVISIBLE
                top_left_text_button.visibility = View.VISIBLE
                top_right_msg.visibility = View.INVISIBLE
                if (!ServiceUtils.isRestrictedAccount()) {
                    top_right_text_button.visibility = View.VISIBLE
                } else {
                    top_right_text_button.visibility = View.INVISIBLE
                }
            }
        } else {
            toolbar_back.visibility = View.VISIBLE
            top_left_img_button.visibility = View.GONE
            top_left_text_button.visibility = View.GONE
            right_button_layout.visibility = View.GONE
        }
        // setOnClickListener replaces any earlier listener, so the repeated setupViews calls from
        // onAccountChanged do not stack handlers.
        top_left_text_button.setOnClickListener(this)
        top_right_text_button.setOnClickListener(this)
        top_left_img_button.setOnClickListener(this)
        search_layout.setOnClickListener(this)
        tab_item_auto_invest.setOnClickListener(this)
        vInvestmentAdvisorLayout.setOnClickListener(this)
        tab_item_all_products.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                // finishRefresh runs as soon as the request starts, so the refresh indicator stops
                // before the asynchronous load returns.
                refresh_layout.finishRefresh()
            }
        })
    }

    /**
     * The first load waits until the fragment is first shown rather than running when the view is
     * created.
     */
    override fun onFirstShow() {
        super.onFirstShow()
        refreshData()
    }

    /**
     * A login or logout changes which toolbar buttons apply and may change the products, so the
     * view setup and the data load both run again.
     */
    override fun onAccountChanged() {
        super.onAccountChanged()
        setupViews()
        refreshData()
    }

    fun refreshData() {
        loadHotProducts()
    }

    private fun loadHotProducts() {
        // The request is registered through addSubscription. onCompleted and onError are empty, so
        // a failed request leaves the current cells unchanged.
        addSubscription(ServiceLocator.getInstance2().fundApi
                .getHotProducts("1")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<JsonRows<HotProductsRow>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(result: ApiBaseMessage<JsonRows<HotProductsRow>>) {
                        // The list is cleared only for a successful response. An unsuccessful one
                        // shows result.error as a toast and keeps the previous cells.
                        if (result.isSuccess) {
                            vList.removeAllCells()
                            // groupId goes up after each header and after each product, so every
                            // cell gets a distinct id. For row A typed "Hot" with two products,
                            // then row B with no type and one product, the ids are header 0,
                            // products 1 and 2, then product 3.
                            var groupId = 0
                            result.data?.let {
                                // Null data or empty rows leave the list empty, because it was
                                // already cleared.
                                if (!it.rows.isNullOrEmpty()) {
                                    for (rowIndex in 0..it.rows.size - 1) {
                                        // A row with no type_name gets no header, so its products
                                        // follow the previous group with nothing between them.
                                        if (!it.rows[rowIndex].type_name.isNullOrEmpty()) {
                                            val section = PofHotSaleSectionCell(groupId, it.rows[rowIndex].type_name)
                                            ++groupId
                                            vList.addCell(section)
                                        }

                                        for (productCell in it.rows[rowIndex].rows) {
                                            val c = PofHotSaleProductCell(groupId, productCell)
                                            c.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<PofHotSaleProductCell, PofHotSaleProductCell.ViewHolder, HotProductsRow.RowsBean> {
                                                override fun onCellClicked(cell: PofHotSaleProductCell?, holder: PofHotSaleProductCell.ViewHolder?, data: HotProductsRow.RowsBean?) {
                                                    // The tapped cell's fund_code is passed on. It is
                                                    // null when the bound data is null.
                                                    POFProductDetailActivity.start(activity, data?.fund_code)
                                                }
                                            })
                                            vList.addCell(c)
                                            ++groupId
                                        }
                                    }

                                }
                            }
                        } else {
                            DialogToastHelper.showLongReusableTextToast(activity, result.error)
                        }
                    }

                }))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.top_left_text_button -> LoginActivity.startActivity(activity)
            R.id.top_right_text_button -> startActivity(Intent(activity, MainActivity::class.java))
            R.id.top_left_img_button -> startActivity(Intent(activity, AccountMenuActivity::class.java))
            R.id.search_layout -> startActivity(Intent(activity, PofNewSearchActivity::class.java))
            // The auto-invest page opens only after ensureTradeLogin calls onPass. The host
            // activity must be a BaseActivity2 or null for the cast to succeed.
            R.id.tab_item_auto_invest -> NewAuthHelper.getInstance().ensureTradeLogin(activity as BaseActivity2?, object : ActionCallback {
                override fun onPass() {
                    InfoFullScreenActivity.start(activity,
                            ProfileApi.investPlanOrderListUrl,
                            getString(R.string.my_automatic_invest_position),
                            true,
                            false,
                            true)
                }
            })
            // The advisor list opens directly, with no login check and an empty title.
            R.id.vInvestmentAdvisorLayout -> InfoFullScreenActivity.start(activity,
                    ProfileApi.advisorEntryListUrl,
                    "",
                    true,
                    false,
                    true)
            R.id.tab_item_all_products -> startActivity(Intent(activity, PofAllProductsActivity::class.java))
            // This button is visible only when the host is not MainTabActivity, as set in
            // setupViews.
            R.id.toolbar_back -> activity?.onBackPressed()
        }
    }

    /**
     * Returns the name this page reports to the base fragment.
     */
    override fun getPageName() = "PofHome"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
