/*
 * Shows a product home screen with a banner carousel, a hot-product list and toolbar and tab
 * entries that open other screens. onViewCreated sets up the views through initUI, while data
 * loading waits for the fragment's first visibility or an auth change, both of which call
 * refreshData. refreshData starts two independent RxJava requests, for carousel items and for hot
 * products, each registered through addSubscription. Their results fill the Banner and the
 * SimpleRecyclerView, and some failures show dialogs. Every toolbar button and tab item registered
 * in initUI reports to onClick, which routes by view id, some routes first passing a NewAuthHelper
 * check.
 */
package com.gartalix.gwms_client.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.ResourceImageUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.AccountMenuActivity
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.IncomeDocumentListActivity
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.activity.PofAllProductsActivity
import com.gartalix.gwms_client.activity.pf.NewPfLnProductSearchActivity
import com.gartalix.gwms_client.activity.robo.RoboGroupPlatformActivity
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric
import com.gartalix.gwms_client.api.model.info.Carouselinfo
import com.gartalix.gwms_client.api.model.info.InfoHotProductDetail
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.info.ProductHotRecTypeCell
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.helper.CarouselActionHandler
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.BannerImageLoader
import com.gartalix.gwms_client.util.DialogToastHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.jaeger.library.StatusBarUtil
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerClickListener
import rx.Subscriber

/**
 * Implements View.OnClickListener so that initUI can register this fragment as the one click
 * listener for all toolbar buttons and tab items, with onClick telling them apart by id.
 */
class InvsProductFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutResId() = R.layout.fragment_product_wm_invs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only API levels above 19 get a translucent status bar over the toolbar; older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setTranslucentForImageView(activity, view.findViewById<View>(R.id.vToolbar) as Toolbar?)
        }

        // initUI relies on requireView, which throws unless a view exists, so it can only run from
        // here onward.
        initUI()
    }

    /**
     * Requests start on first visibility rather than in onViewCreated, so a tab that is never
     * shown never loads data.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        refreshData()
    }

    /**
     * The toolbar buttons depend on the account type, so a login change must rebuild them in
     * initUI as well as reload both lists.
     */
    override fun onAuthChanged() {
        super.onAuthChanged()
        initUI()
        refreshData()
    }

    private fun initUI() {
        val bannerBackgroundDrawee = requireView().findViewById(R.id.vBannerBackground) as SimpleDraweeView

        // A local placeholder drawable is set as the banner background before any carousel data
        // arrives.
        bannerBackgroundDrawee.controller = ResourceImageUtils.buildResourceController(activity, R.drawable.b_banner_place_holder)
        //多账户处理开始
        val authHelper = NewAuthHelper.getInstance()
        // For this account type, the image button, which opens AccountMenuActivity, is shown.
        // Otherwise the text button, which opens LoginActivity, is shown. The right-hand message
        // and text views are hidden in both branches.
        if (ServiceUtils.isInvsAccount()) {
            (requireView().findViewById(R.id.top_left_img_button) as ImageView).visibility = View.VISIBLE
            (requireView().findViewById(R.id.top_left_text_button) as TextView).visibility = View.INVISIBLE
            (requireView().findViewById(R.id.top_right_text_button) as TextView).visibility = View.INVISIBLE
            (requireView().findViewById(R.id.top_right_msg) as RelativeLayout).visibility = View.INVISIBLE
        } else {
            (requireView().findViewById(R.id.top_left_img_button) as ImageView).visibility = View.INVISIBLE
            (requireView().findViewById(R.id.top_left_text_button) as TextView).visibility = View.VISIBLE
            (requireView().findViewById(R.id.top_right_msg) as RelativeLayout).visibility = View.INVISIBLE
            (requireView().findViewById(R.id.top_right_text_button) as TextView).visibility = View.INVISIBLE
        }
        //多账户处理结束
        if (ServiceUtils.isEnabled()) {
            (requireView().findViewById(R.id.toolbar_back) as ImageView).visibility = View.VISIBLE
            (requireView().findViewById(R.id.toolbar_back) as ImageView).setOnClickListener(object : View.OnClickListener {
                // Finishes the whole hosting activity, not just this fragment.
                override fun onClick(p0: View?) {
                    activity?.finish()
                }
            })
        } else {
            (requireView().findViewById(R.id.toolbar_back) as ImageView).visibility = View.GONE
        }

        (requireView().findViewById(R.id.vTabLabelNew) as LinearLayout).visibility = View.GONE
        (requireView().findViewById(R.id.vTabLabel) as LinearLayout).visibility = View.VISIBLE

        (requireView().findViewById(R.id.home_refresh_layout) as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {

                // refreshData only starts asynchronous requests, so the spinner stops here right
                // away and does not wait for either response.
                refreshData()
                refreshlayout.finishRefresh()
            }

        })
        (requireView().findViewById(R.id.home_refresh_layout) as SmartRefreshLayout).setEnableLoadMore(false)


        (requireView().findViewById(R.id.top_left_img_button) as ImageView).setOnClickListener(this)
        (requireView().findViewById(R.id.top_left_text_button) as TextView).setOnClickListener(this)
        (requireView().findViewById(R.id.search_layout) as RelativeLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemLn) as LinearLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemLnNew) as LinearLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemWscRoboGroup) as LinearLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemRoboGroup) as LinearLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemAllPof) as LinearLayout).setOnClickListener(this)
        (requireView().findViewById(R.id.vTabItemMy) as LinearLayout).setOnClickListener(this)

    }
    /**
     * Both a pull-to-refresh and lifecycle events come through here.
     */
    private fun refreshData() {
        initData()
    }

    /**
     * The two requests run independently, so the banner and the list may update in either order,
     * and one failing does not stop the other.
     */
    private fun initData() {
        getBanner()
        getHotProducts()
    }
    /**
     * A null or empty list returns early, so the banner keeps whatever it showed before and is
     * never cleared or restarted.
     */
    private fun setBanner(items: List<Carouselinfo>?) {
        if (items == null || items.isEmpty()) {
            return
        }
        // Image URLs are collected in the same order as items, so a banner position maps straight
        // back to its Carouselinfo.
        val images = ArrayList<String>()
        for (item in items) {
            images.add(item.thumb_url)
        }
        (requireView().findViewById(R.id.vBanner) as Banner)
            .setImages(images)
            .setImageLoader(BannerImageLoader())
            .setDelayTime(4000)
        (requireView().findViewById(R.id.vBanner) as Banner).setOnBannerClickListener(object : OnBannerClickListener {
            // The closure captures this call's items list, so clicks always resolve against the
            // list that was last set. Tapping the first image gives position 1, which reads
            // items[0].
            override fun OnBannerClick(position: Int) {
                // click positions start at 1
                val item = items[position-1]
                CarouselActionHandler.getInstance().handle(activity, item)
            }
        })
        (requireView().findViewById(R.id.vBanner) as Banner).start()
    }

    /**
     * The carousel request passes through apiTransformer before the subscriber below sees it.
     */
    private fun getBanner() {
        val serviceLocator = BizRequestSet.getInstance()
        val api = serviceLocator.marketApi


        addSubscription(api.getCarouselList("2")
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<JsonModelGeneric<Carouselinfo>>>() {
                override fun onCompleted() {

                }

                override fun onNext(result: ApiBaseMessage<JsonModelGeneric<Carouselinfo>>) {
                    // On success, rows go to setBanner, which tolerates null. A server-side
                    // failure shows the server's error text in a confirm dialog.
                    if (result.isSuccess) {
                        val items = result.data
                        setBanner(items.rows)
                    } else {
                        DialogToastHelper.showConfirmDialog(activity, result.error)
                    }
                }

                // Transport or parsing errors show the exception message in an error dialog.
                override fun onError(e: Throwable) {
                    DialogToastHelper.showErrorDialog(activity, e.message)
                }
            }))

    }
    /**
     * Loads the hot-product list and rebuilds the recycler's cells from the response.
     */
    private fun getHotProducts() {
        val serviceLocator = BizRequestSet.getInstance()
        val api = serviceLocator.productApi
        addSubscription(api.hotProducts
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<JsonRows<InfoHotProductDetail>>>() {
                override fun onCompleted() {

                }

                override fun onNext(result: ApiBaseMessage<JsonRows<InfoHotProductDetail>>) {
                    if (result.isSuccess) {
                        // A successful response with no data returns before clearing, so the
                        // previously shown cells stay in place.
                        if (result.data == null) {
                            return
                        }
                        (requireView().findViewById(R.id.vHotSaleList) as SimpleRecyclerView).removeAllCells()

                        val recommendList = result.data.rows
                        for ((index, product) in recommendList.withIndex()) {
                            // Each cell gets its zero-based position in the response alongside the
                            // product.
                            val cell = ProductHotRecTypeCell(index, product)
                            (requireView().findViewById(R.id.vHotSaleList) as SimpleRecyclerView).addCell(cell)
                        }
                    } else {
                        // Unlike the banner, a failed hot-product response shows a fixed message
                        // rather than the server's error.
                        DialogToastHelper.showConfirmDialog(activity, "数据请求失败")
                    }
                }

                // Errors from this request are swallowed with no dialog, and the list keeps its
                // last content.
                override fun onError(e: Throwable) {

                }
            }))
    }

    /**
     * A null view makes p0?.id null, which matches no branch, so nothing happens.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.top_left_img_button -> {
                startActivity(Intent(activity, AccountMenuActivity::class.java))
            }
            R.id.top_left_text_button -> {
                LoginActivity.startActivity(activity)
            }
            R.id.search_layout -> {
                // Search opens only after checkAuthStrict passes for the given page and action
                // keys. The onPass callback runs the navigation.
                NewAuthHelper.getInstance().checkAuthStrict(
                    activity,
                    "PE-ProductList",
                    "List",
                    object : ActionCallback {
                        override fun onPass() {
                            startActivity(
                                Intent(
                                    activity,
                                    NewPfLnProductSearchActivity::class.java
                                )
                            )
                        }
                    })
            }
            // Both tab variants share one handler. The host activity is cast to BaseActivity2, so
            // a host of any other non-null type would throw a ClassCastException.
            R.id.vTabItemLn, R.id.vTabItemLnNew -> {
                NewAuthHelper.getInstance().checkAuthStrict(activity as BaseActivity2?,
                    "PE-ProductList",
                    "List",
                    object : ActionCallback {
                        override fun onPass() {
                            startActivity(
                                Intent(
                                    activity,
                                    IncomeDocumentListActivity::class.java
                                )
                            )
                        }
                    }
                )
            }
            R.id.vTabItemWscRoboGroup -> {

                // Here only a login is required, not the stricter permission check used for the
                // product list.
                NewAuthHelper.getInstance().ensureLogin(activity as BaseActivity2?, object : ActionCallback {
                    override fun onPass() {
                        startActivity(
                            Intent(
                                activity,
                                RoboGroupPlatformActivity::class.java
                            )
                        )
                    }
                })
            }
            R.id.vTabItemRoboGroup -> {

            NewAuthHelper.getInstance().ensureLogin(activity as BaseActivity2?, object : ActionCallback {
                override fun onPass() {
                    // The target page is a full-screen view of a URL built from a relative path,
                    // shown only after ensureLogin passes.
                    InfoFullScreenActivity.start(activity, UrlBuilder.buildUrl("/pofZH"), "", true, false, true)
                }
            })
            }

            R.id.vTabItemAllPof -> {
                // Opens with no login or permission check.
                startActivity(Intent(activity, PofAllProductsActivity::class.java))
            }
            // Switches tabs in the hosting activity instead of starting a new one, which requires
            // the host to be a MainTabActivity.
            R.id.vTabItemMy -> {
                (activity as MainTabActivity).selectTab(MainTabActivity.getTabLayoutType())
            }

        }
    }

    /**
     * Returns the fixed page name this fragment reports through BaseFragment.
     */
    override fun getCiccPageName() = "MainTab_Product"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
