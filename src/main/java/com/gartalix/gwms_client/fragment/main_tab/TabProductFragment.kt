/*
 * Builds and fills the product tab inside MainTabActivity. The tab has a header chosen by channel
 * code and login state, a product research web page, a server-driven carousel, a local center
 * banner, a product type list and a hot products list. Lifecycle hooks drive it. onViewCreated
 * runs initUI to set up views and listeners, first visibility runs initData to load the page and
 * the API lists, and an auth change runs both. initUI empties the carousel and both lists before
 * they are refilled. When the host's tabReselected flag is set, the hot products reply collapses
 * the app bar and clears that flag.
 */
package com.gartalix.gwms_client.fragment.main_tab

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.ResourceImageUtils
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.AccountMenuActivity
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.activity.PofActivity
import com.gartalix.gwms_client.activity.ProductTypeActivity
import com.gartalix.gwms_client.activity.pf.NewPfLnProductSearchActivity
import com.gartalix.gwms_client.api.InfoApi
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.ProductTypeInfo
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric
import com.gartalix.gwms_client.api.model.info.Carouselinfo
import com.gartalix.gwms_client.api.model.info.InfoHotProductDetail
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.ProductTypeTabCell
import com.gartalix.gwms_client.cell.info.ProductHotRecTypeCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.CarouselActionHandler
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.helper.WebViewUtils2
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.BannerImageLoader
import com.gartalix.gwms_client.ui.ProductCenterBannerLoader
import com.gartalix.gwms_client.util.DeviceInfoUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.openaccount.MainActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.jaeger.library.StatusBarUtil
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerClickListener
import rx.Subscriber

/**
 * Implements View.OnClickListener so the header and search views share the single onClick below.
 */
class TabProductFragment : BaseFragment(), View.OnClickListener {

    /**
     * Reads the host MainTabActivity's tabReselected flag, which getHotProducts clears after
     * scrolling. The cast throws ClassCastException if the fragment is hosted by any other
     * activity.
     */
    private fun isToHotSale(): Boolean {
        val mainTabActivity = activity as MainTabActivity
        return mainTabActivity.tabReselected
    }

    override fun getLayoutResId(): Int {
        return R.layout.tab_product_fragment
    }

    override fun getCiccPageName(): String {
        return "MainTab_Product"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Runs on first visibility only, so the network loads wait until the tab is shown rather than
     * starting at view creation.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initData()
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // The UI is rebuilt and the lists reloaded only when tabReselected is set. The web page is
        // not reloaded on this path, and ordinary returns to the tab keep the current content.
        if (isToHotSale()){
            initUI()
            refreshData()
        }

    }

    /**
     * Login state changes both the header buttons and what the checks allow, so the views are
     * rebuilt and every source, web page included, is loaded again.
     */
    override fun onAuthChanged() {
        super.onAuthChanged()
        initUI()
        initData()
    }

    private fun initUI() {

        // The scroll flags for the collapsing toolbar are written into these params in each branch
        // below. The !! throws if this runs before the view exists or after it is destroyed.
        val layoutParams = view?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.layoutParams
        val params = layoutParams as AppBarLayout.LayoutParams



        // Channel code "04" hides the collapsing header and the category and research blocks,
        // shows the plain toolbar with the eq search entry, and sets the scroll flags to 0 so
        // nothing collapses. "03" and every other code get the collapsing header, which scrolls
        // and exits until collapsed.
        when (SessionState.getChannelCode()) {
            "03" -> {
                view?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.setVisibility(View.VISIBLE)
                StatusBarUtil.setTranslucentForImageView(activity, view?.findViewById<Toolbar>(R.id.wm_toolbar))
                view?.findViewById<RelativeLayout>(R.id.toolbar)!!.setVisibility(View.GONE)
                view?.findViewById<LinearLayout>(R.id.wm_product_category_layout)!!.setVisibility(View.VISIBLE)
                view?.findViewById<LinearLayout>(R.id.wm_product_research_layout)!!.setVisibility(View.VISIBLE)
                view?.findViewById<LinearLayout>(R.id.eq_search_layout)!!.setVisibility(View.GONE)
                params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            }

            "04" -> {
                view?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.setVisibility(View.GONE)
                // The plain toolbar gets a fixed title, and the translucent status bar is applied
                // over it instead of over wm_toolbar.
                view?.findViewById<AutoResizeTextView>(R.id.toolbar_title)!!.text = "产品"
                view?.findViewById<RelativeLayout>(R.id.toolbar)!!.setVisibility(View.VISIBLE)
                StatusBarUtil.setTranslucentForImageView(activity, view?.findViewById<RelativeLayout>(R.id.toolbar))
                view?.findViewById<LinearLayout>(R.id.wm_product_category_layout)!!.setVisibility(View.GONE)
                view?.findViewById<LinearLayout>(R.id.wm_product_research_layout)!!.setVisibility(View.GONE)
                view?.findViewById<LinearLayout>(R.id.eq_search_layout)!!.setVisibility(View.VISIBLE)
                params.scrollFlags = (0)
            }
            else -> {
                view?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.setVisibility(View.VISIBLE)
                StatusBarUtil.setTranslucentForImageView(activity, view?.findViewById<Toolbar>(R.id.wm_toolbar))
                view?.findViewById<RelativeLayout>(R.id.toolbar)!!.setVisibility(View.GONE)
                view?.findViewById<LinearLayout>(R.id.wm_product_category_layout)!!.setVisibility(View.VISIBLE)
                view?.findViewById<LinearLayout>(R.id.wm_product_research_layout)!!.setVisibility(View.VISIBLE)
                view?.findViewById<LinearLayout>(R.id.eq_search_layout)!!.setVisibility(View.GONE)
                params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            }

        }

        // Sets a local placeholder drawable as the carousel's background image.
        view?.findViewById<SimpleDraweeView>(R.id.banner_background)!!.setController(ResourceImageUtils.buildResourceController(this.activity, R.drawable.b_banner_place_holder))

        // 判断用户是否登录
        if (NewAuthHelper.getInstance().isLoggedIn) {
            // Logged in, only the avatar button shows. The message icon stays hidden in both
            // states.
            view?.findViewById<ImageView>(R.id.top_left_img_button)!!.setVisibility(View.VISIBLE)
            view?.findViewById<TextView>(R.id.top_left_text_button)!!.setVisibility(View.INVISIBLE)
            view?.findViewById<TextView>(R.id.top_right_text_button)!!.setVisibility(View.INVISIBLE)
            view?.findViewById<RelativeLayout>(R.id.top_right_msg)!!.setVisibility(View.INVISIBLE)
        } else {
            view?.findViewById<ImageView>(R.id.top_left_img_button)!!.setVisibility(View.INVISIBLE)
            view?.findViewById<TextView>(R.id.top_left_text_button)!!.setVisibility(View.VISIBLE)
            view?.findViewById<RelativeLayout>(R.id.top_right_msg)!!.setVisibility(View.INVISIBLE)
            // Logged out, the right text button, which onClick routes to the openaccount
            // MainActivity, is hidden for restricted accounts.
            if (!ServiceUtils.isRestrictedAccount()) {
                view?.findViewById<TextView>(R.id.top_right_text_button)!!.setVisibility(View.VISIBLE)
            } else {
                view?.findViewById<TextView>(R.id.top_right_text_button)!!.setVisibility(View.INVISIBLE)
            }
        }

        // Pull to refresh reloads the web page and all three lists. finishRefresh runs right after
        // the requests start, so the indicator closes without waiting for any reply.
        view?.findViewById<SmartRefreshLayout>(R.id.home_refresh_layout)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
                refreshLayout.finishRefresh()
            }
        })
        // Load more is off, and none of the list requests here takes a page argument.
        view?.findViewById<SmartRefreshLayout>(R.id.home_refresh_layout)!!.setEnableLoadMore(false)
        // With nested scrolling off, these lists do not dispatch nested scroll events themselves,
        // and scrolling is left to the enclosing layout.
        view?.findViewById<SimpleRecyclerView>(R.id.hot_sale_list)!!.setNestedScrollingEnabled(false)
        view?.findViewById<SimpleRecyclerView>(R.id.tab_list)!!.setNestedScrollingEnabled(false)
        // Runs on every initUI call, so each rebuild installs fresh settings and a new client on
        // the same WebView.
        initWebView()
        // These five views share onClick below. The three prodme entries use their own lambdas,
        // and thanks to the safe calls no listener is set if a view is absent from the layout.
        view?.findViewById<ImageView>(R.id.top_left_img_button)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.top_left_text_button)!!.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(R.id.search_layout)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.top_right_text_button)!!.setOnClickListener(this)
        view?.findViewById<ConstraintLayout>(R.id.eq_search)!!.setOnClickListener(this)
        // core: prodme: income documents (after the PE-ProductList check, as the product homes do), announcements, product search
        view?.findViewById<TextView>(R.id.vProdmeIncomeDocuments)?.setOnClickListener { NewAuthHelper.getInstance().checkAuthStrict(activity, "PE-ProductList", "List", ActionCallback { startActivity(Intent(activity, com.gartalix.gwms_client.activity.IncomeDocumentListActivity::class.java)) }) }
        // Announcements and search open with no auth check, unlike the income documents entry.
        view?.findViewById<TextView>(R.id.vProdmeAnnouncements)?.setOnClickListener { startActivity(Intent(activity, com.gartalix.gwms_client.activity.AnnouncementListActivity::class.java)) }
        view?.findViewById<TextView>(R.id.vProdmeSearch)?.setOnClickListener { startActivity(Intent(activity, com.gartalix.gwms_client.activity.SearchActivity::class.java)) }
        // core: prodme end

        // 释放资源
        clearData()

        //获得投帮banner
        setCenterBanner()
    }

    /**
     * Empties the carousel and both lists so a rebuild shows no stale items. The safe calls make
     * it a no-op once the view is gone.
     */
    private fun clearData() {
        // 释放 Banner 资源
        view?.findViewById<Banner>(R.id.banner)?.setImages(emptyList<Any>())
        view?.findViewById<SimpleRecyclerView>(R.id.tab_list)?.removeAllCells()

        view?.findViewById<SimpleRecyclerView>(R.id.hot_sale_list)?.removeAllCells()
    }

    /**
     * Avatar opens the account menu and the login text opens login. Both search entries open
     * product search only when checkAuth for PE-ProductList List calls onPass. The right text
     * button opens openaccount, and unknown ids do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.top_left_img_button -> {
                startActivity(Intent(activity, AccountMenuActivity::class.java))  // 左侧头像
            }
            R.id.top_left_text_button -> {
                LoginActivity.startActivity(activity)
            }
            R.id.search_layout -> {  // 搜索
                NewAuthHelper.getInstance().checkAuth(activity, "PE-ProductList", "List", object : ActionCallback {
                    override fun onPass() {
                        // 执行简单的无参跳转
                        startActivity(Intent(activity, NewPfLnProductSearchActivity::class.java))
                    }
                })

            }
            R.id.top_right_text_button -> {
                //openaccount
                startActivity(Intent(activity, MainActivity::class.java))
            }
            R.id.eq_search->{
                // pe产品筛选
                NewAuthHelper.getInstance().checkAuth(activity, "PE-ProductList", "List", object : ActionCallback {
                    override fun onPass() {
                        // 执行简单的无参跳转
                        startActivity(Intent(activity, NewPfLnProductSearchActivity::class.java))
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Holds the client created in initWebView. It is replaced on every call and is used only to
     * install it on the WebView.
     */
    private var mWebViewClient: WebViewClient? = null

    private fun initWebView() {
        val settings = view?.findViewById<WebView>(R.id.product_research_webview)!!.settings
        WebViewUtils2.setupWebSettings(view?.findViewById(R.id.product_research_webview))
        // Set after the shared setup so it takes precedence over any cache mode that setup
        // applied, and pages are always fetched from the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // mixedContentMode exists only from API 21, hence the version check. Older devices keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        mWebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // Always returns true, so the WebView never loads a navigation itself. Either
            // handleUrl deals with the URL or the fragment reloads it through loadUrlWithHeaders,
            // keeping the custom headers on each page.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 处理URL重定向
                val shouldOverride = WebViewUtils2.handleUrl(activity, view, url)
                if (!shouldOverride) {
                    // 普通URL使用统一的处理方式
                    WebViewUtils2.loadUrlWithHeaders(view, url)
                }
                return true
            }

            // This String overload serves devices below API 21. Each resource request first syncs
            // the session cookie for its URL, then returns super's null so the WebView fetches the
            // resource normally.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                WebViewUtils2.syncSessionCookie(url)
                return super.shouldInterceptRequest(view, url)
            }

            @SuppressLint("NewApi")
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                WebViewUtils2.syncSessionCookie(request.url.toString())
                return super.shouldInterceptRequest(view, request)
            }
        }
        view?.findViewById<WebView>(R.id.product_research_webview)!!.setWebViewClient(mWebViewClient)
    }

    /**
     * Loads the research page first, then starts the API requests. The page and the lists load
     * independently of each other.
     */
    private fun initData() {
        loadUrl()
        refreshData()
    }

    private fun loadUrl() {
        // Always loads InfoApi.productUrl, sent through loadUrlWithHeaders in the same way as
        // navigations in shouldOverrideUrlLoading.
        WebViewUtils2.loadUrlWithHeaders(view?.findViewById(R.id.product_research_webview), InfoApi.productUrl)
    }

    // 加载刷新
    private fun refreshData() {

        // Every channel code takes the same two calls, and the hot products load follows for all
        // codes.
        when (SessionState.getChannelCode()) {

            "03" -> {
                getBanner()
                getSummaryTypeInfo()
            }

            else -> {
                getBanner()
                getSummaryTypeInfo()
            }

        }

        // 热销产品
        getHotProducts()

    }

    // 加载banner
    private fun getBanner() {
        // On a successful reply the rows go to setBanner, and on a failed one the toast shows the
        // server's error text. Exceptions reaching onError are dropped without any message.
        addSubscription(BizRequestSet.getInstance().getMarketApi().getCarousel("2")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(o: Any?) {
                        // A reply of another class throws ClassCastException here. The type
                        // arguments are erased and are not checked at runtime.
                        handleResult(o as ApiBaseMessage<JsonModelGeneric<Carouselinfo>>)
                    }

                    fun handleResult(result: ApiBaseMessage<JsonModelGeneric<Carouselinfo>>) {
                        if (result.isSuccess) {
                            setBanner(result.data.rows)
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, result.error)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}
                })
        )
    }


    // 加载产品列表
    private fun getSummaryTypeInfo() {

        // The request carries the installed app's version name.
        val version = DeviceInfoUtils.getAppVersionName(GwmsApplication.getInstance())
        addSubscription(BizRequestSet.getInstance().productApi.getWmTypeList(version)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onNext(o: Any?) {
                        handleResult(o as ApiBaseMessage<JsonRows<ProductTypeInfo>>)
                    }

                    fun handleResult(result: ApiBaseMessage<JsonRows<ProductTypeInfo>>) {
                        if (result.isSuccess) {
                            // A success with null data returns before the list is cleared, so the
                            // old cells stay.
                            if (result.data == null) {
                                return
                            }
                            view?.findViewById<SimpleRecyclerView>(R.id.tab_list)!!.removeAllCells()
                            for (i in 0 until result.data.rows.size) {
                                // Each cell gets its index and row. A click on a row keyed
                                // PUBLIC_FUND opens PofActivity directly. Other rows pass the
                                // PE-ProductList List check first, then open ProductTypeActivity
                                // with the row's entity_id and value_item.
                                val cell = ProductTypeTabCell(i, result.data.rows[i])
                                // 添加点击事件
                                cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<ProductTypeTabCell, ProductTypeTabCell.ViewHolder, ProductTypeInfo?> {
                                    override fun onCellClicked(clickedCell: ProductTypeTabCell, viewHolder: ProductTypeTabCell.ViewHolder,productTypeInfo: ProductTypeInfo?) {
                                        // The constant sits on the left so a null key_item
                                        // compares false. productTypeInfo itself must be non-null,
                                        // or the !! throws.
                                        if ("PUBLIC_FUND" == productTypeInfo!!.key_item) {
                                            startActivity(Intent(activity, PofActivity::class.java))
                                        } else {
                                            NewAuthHelper.getInstance().checkAuth(activity as BaseActivity2?, "PE-ProductList", "List", object : ActionCallback {
                                                override fun onPass() {
                                                    ProductTypeActivity.start(activity, productTypeInfo.entity_id,productTypeInfo.value_item)
                                                }
                                            })
                                        }
                                    }
                                })
                                view?.findViewById<SimpleRecyclerView>(R.id.tab_list)!!.addCell(cell)
                            }
                        } else {
                            // Fixed failure text here, unlike getBanner, which shows the server's
                            // error text.
                            DialogToastHelper.showShortReusableToast(activity, "数据请求失败")
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}
                })
        )

    }


    // banner
    private fun setBanner(b: List<Carouselinfo>?) {
        // A null row list leaves the carousel as it was. An empty list still starts it, with no
        // images.
        if (b == null) {
            return
        }
        val images = ArrayList<String?>()
        for (carouselinfo in b) {
            images.add(carouselinfo.thumb_url)
        }
        // Images rotate every 4000 ms in row order, which the click handler below relies on to map
        // a tap back to its row.
        view?.findViewById<Banner>(R.id.banner)!!.setImages(images).setImageLoader(BannerImageLoader()).setDelayTime(4000)
        view?.findViewById<Banner>(R.id.banner)!!.setOnBannerClickListener(object : OnBannerClickListener {
            override fun OnBannerClick(position: Int) {
                // The code treats position as one-based: position 1 reads b[0] and position 3
                // reads b[2].
                val carouselinfo = b[position-1]
                CarouselActionHandler.getInstance().handle(activity, carouselinfo)
            }
        })
        view?.findViewById<Banner>(R.id.banner)!!.start()
    }


    /**
     * Builds the center banner from local drawables. The mini50 image is added only with
     * Mini50-Trade View permission and is always followed by the advisor banner.
     */
    private fun setCenterBanner() {
        val newAuthHelper = NewAuthHelper.getInstance()
        val list: MutableList<Int> = ArrayList()

        if (newAuthHelper.hasPermission("Mini50-Trade", "View")) {
            list.add(R.mipmap.b_product_mini50)
        }
        list.add(R.mipmap.b_invetment_advisor_banner)

        view?.findViewById<Banner>(R.id.vProductCenterBanner)!!.setImages(list).setImageLoader(ProductCenterBannerLoader()).setDelayTime(4000)
        view?.findViewById<Banner>(R.id.vProductCenterBanner)!!.setOnBannerClickListener(object : OnBannerClickListener {
            override fun OnBannerClick(position: Int) {
                // Positions are one-based, as in setBanner. With permission the list is [mini50,
                // advisor], so 1 opens /pub/mini50 and 2 opens the advisor list. Without it the
                // list is [advisor], so 1 checks the permission again and opens the advisor list.
                when (position) {
                    1 -> {
                        if (newAuthHelper.hasPermission("Mini50-Trade", "View")) {
                            InfoFullScreenActivity.start(activity,
                                    UrlBuilder.buildUrl("/pub/mini50"), "", true, false, true)
                        } else {
                            InfoFullScreenActivity.start(activity,
                                    ProfileApi.advisorEntryListUrl, "", true, false, true)
                        }
                    }
                    2 -> InfoFullScreenActivity.start(activity,
                            ProfileApi.advisorEntryListUrl, "", true, false, true)
                     else -> {
                    }
                }
            }
        })
        view?.findViewById<Banner>(R.id.vProductCenterBanner)!!.start()
    }

    // 热销产品
    private fun getHotProducts() {
        // Refills the hot products list and, when the tab was reselected, collapses the header
        // afterwards.
        addSubscription(BizRequestSet.getInstance().productApi.getHotProducts()
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<Any?>() {
                override fun onNext(o: Any?) {
                    handleResult(o as ApiBaseMessage<JsonRows<InfoHotProductDetail>>)
                }

                fun handleResult(result: ApiBaseMessage<JsonRows<InfoHotProductDetail>>) {
                    if (result.isSuccess) {
                        if (result.data == null) {
                            return
                        }
                        view?.findViewById<SimpleRecyclerView>(R.id.hot_sale_list)!!.removeAllCells()
                        // As in the type list, a success response with no data leaves the
                        // current cells in place.
                        for (i in result.data.rows.indices) {
                            val cell = ProductHotRecTypeCell(i,result.data.rows[i])
                            view?.findViewById<SimpleRecyclerView>(R.id.hot_sale_list)!!.addCell(cell)
                        }

                        // Runs after the cells are added, so the scroll acts on the filled list.
                        // The flag is cleared only on this path, so a failed, errored or null-data
                        // reply leaves it set for the next visibility.
                        if (isToHotSale()){
                            val layoutParams = view?.findViewById<AppBarLayout>(R.id.app_bar)!!.layoutParams
                            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>
                            val coordinatorLayout = view?.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
                            val appBarView: View? = view?.findViewById<AppBarLayout>(R.id.app_bar)
                            val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)
                            // Feeds a pre-scroll with dy 1000 pixels and type 0 (touch) to the app
                            // bar's behavior, as if the scroll view had been dragged. This pushes
                            // the app bar toward its collapsed state, and the consumed array is
                            // scratch.
                            behavior.onNestedPreScroll(coordinatorLayout!!, appBarView!!, scrollView!!, 0, 1000, intArrayOf(0, 0), 0)
                            (activity as MainTabActivity).tabReselected = false
                        }

                    } else {
                        DialogToastHelper.showShortReusableToast(activity, "数据请求失败")
                    }
                }

                override fun onCompleted() {}

                override fun onError(e: Throwable) {}
            })
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
