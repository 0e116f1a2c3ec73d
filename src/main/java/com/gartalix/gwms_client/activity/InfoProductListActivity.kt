/*
 * Shows a filterable product list inside a WebView. The filter groups are fetched from the API,
 * and the options matching the category and flag from the launching intent are marked checked. The
 * groups fill the drawer list, and the page URL is built from the checked options plus the search
 * box text. mProducts is the shared state: the drawer adapter and loadUrl read the same objects,
 * so changing a checked flag changes both the menu and the next request. The WebView clients sync
 * a session cookie per request, route links through WebViewUtils2 and drive the progress bar.
 */
package com.gartalix.gwms_client.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.ReportProductAdapter
import com.gartalix.gwms_client.api.InfoApi
import com.gartalix.gwms_client.api.model.ReportProductData
import com.gartalix.gwms_client.api.model.ReportProductDict
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.helper.WebViewUtils2
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.daimajia.numberprogressbar.NumberProgressBar

import rx.functions.Action1
import java.net.URLEncoder

class InfoProductListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mCtx : Context
    /**
     * Stays "all" when the intent has no extra; initData compares it with option keys in the
     * "productCat" group to preselect one.
     */
    private var mProductCat : String = "all"
    private var mPackageFlag : String = "all"
    /**
     * Filter groups in the order the server returned them, with their checked flags changed in
     * place. Empty until initData succeeds, and onResume uses that emptiness to tell whether the
     * data has arrived.
     */
    private var mProducts : MutableList<ReportProductData> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_list_main)

        intent.getStringExtra("KEY_INFO_PRODUCT_CAT")?.let {
            mProductCat = it
        }

        intent.getStringExtra("KEY_INFO_PRODUCT_FLAG")?.let {
            mPackageFlag = it
        }

        // initView must come first because it sets mCtx, which the error callbacks in initData
        // pass to the dialog helper.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, when the list is still empty, so the first page
        // load happens in fillMenu instead; later resumes reload with the current filters.
        if(!mProducts.isEmpty()) {
            loadUrl()
        }
    }

    override fun onBackPressed() {
        // Every exit, including the toolbar back button, reports RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initData() {
        val infoApi = BizRequestSet.getInstance().apiInfo
        addSubscription(
                infoApi
                        .getProductDict()
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(Action1 { infoMsg: ApiBaseMessage<List<ReportProductData>> ->
                            when (infoMsg.isSuccess) {
                                true -> {
                                    // With a null data payload, nothing is added and fillMenu
                                    // never runs, so the drawer stays empty and no page loads.
                                    infoMsg.data?.let {
                                        for (d in it) {
                                            when (d.key) {
                                                "productCat" -> {
                                                    // Every option whose key equals the launch value is
                                                    // marked; if none matches, this pass checks nothing
                                                    // in that group.
                                                    d.data.forEachIndexed { _, dict: ReportProductDict ->
                                                        if (dict.key == mProductCat) {
                                                            dict.checked = true
                                                        }
                                                    }
                                                }
                                                "packageFlag" -> {
                                                    d.data.forEachIndexed { _, dict: ReportProductDict ->
                                                        if (dict.key == mPackageFlag) {
                                                            dict.checked = true
                                                        }
                                                    }
                                                }
                                            }
                                            // Groups with any other key are appended too, so each
                                            // still gets its own parameter in loadUrl.
                                            mProducts.add(d)
                                        }
                                        fillMenu()
                                    }
                                }
                                false -> {
                                    // On failure mProducts stays empty, so later resumes never
                                    // load the page either.
                                    DialogToastHelper.showConfirmDialog(mCtx, infoMsg.error)
                                }
                            }
                        },
                                Action1 { e: Throwable -> DialogToastHelper.showErrorDialog(mCtx, e.message) })
        )
    }

    private fun fillMenu() {
        // The adapter gets the same list object, so flag changes made elsewhere show once
        // notifyDataSetChanged is called.
        val adapter = ReportProductAdapter(mProducts)
        findViewById<RecyclerView>(R.id.drawer_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.drawer_list).adapter = adapter
        loadUrl()
    }

    /**
     * Each group adds "&key=" followed by the keys of all its checked options joined with no
     * separator. For example, a productCat group with "fund" checked, a packageFlag group with
     * nothing checked and the search text " abc " give base +
     * "&productCat=fund&packageFlag=&searchKey=abc".
     */
    private fun loadUrl() {
        var url = InfoApi.productListUrl
        for (d in mProducts) {
            url += "&" + d.key + "="
            for (dict in d.data) {
                when (dict.checked) {
                    true -> {
                        url += dict.key
                    }
                    else -> {
                    }
                }
            }
        }
        // Only the search text is trimmed and URL-encoded in UTF-8 (a space becomes "+"); group
        // and option keys go into the URL as they are.
        url += "&searchKey=" + URLEncoder.encode(findViewById<EditText>(R.id.search_input).text.toString().trim(), "UTF-8")
        WebViewUtils2.loadUrlWithHeaders(findViewById(R.id.report_webView), url)
    }

    /**
     * Resets to the first option of each group and unchecks the rest, not to the values from the
     * launch intent; a group with no options stays unchecked.
     */
    private fun resetUrl() {
        for (d in mProducts) {
            d.data.forEachIndexed { i, dict ->
                when (i) {
                    0 -> {
                        dict.checked = true
                    }
                    else -> {
                        dict.checked = false
                    }
                }
            }
        }
        // The adapter is null until fillMenu has run, so before that only the URL is reloaded.
        findViewById<RecyclerView>(R.id.drawer_list).adapter?.notifyDataSetChanged()
        loadUrl()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        mCtx = this
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "相关产品列表"
        findViewById<EditText>(R.id.search_input).hint = "请输入产品名称/产品代码/公司关键字"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_button).setOnClickListener(this)
        findViewById<TextView>(R.id.filter_reset).setOnClickListener(this)
        findViewById<TextView>(R.id.filter_ok).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filter_layout).setOnClickListener(this)
        // Locked closed, so a swipe cannot open the drawer; only the filter_layout click opens it
        // and filter_ok closes it.
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Moving focus to the search layout takes it away from the EditText before the keyboard is
        // hidden. Returning false lets the click still reach onClick and open the drawer.
        findViewById<RelativeLayout>(R.id.filter_layout).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                findViewById<RelativeLayout>(R.id.search_layout).isFocusable = true
                findViewById<RelativeLayout>(R.id.search_layout).isFocusableInTouchMode = true
                findViewById<RelativeLayout>(R.id.search_layout).requestFocus()
                hideKeyboard()
                return false
            }
        })

        val ws = findViewById<WebView>(R.id.report_webView).settings
        WebViewUtils2.setupWebSettings(findViewById<WebView>(R.id.report_webView))
        ws.javaScriptEnabled = true
        ws.domStorageEnabled = true
        // With no cache, each filter or search change fetches the list again.
        ws.cacheMode = WebSettings.LOAD_NO_CACHE
        ws.setSupportZoom(false)
        ws.builtInZoomControls = false
        ws.displayZoomControls = false
        // 不允许https页面加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        }

        val client = object : WebViewClient() {

            override fun shouldInterceptRequest(view: WebView?,
                                                request: WebResourceRequest?): WebResourceResponse? {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Runs for every resource request on API 21 and up, before the default
                    // handling; a null request gives the string "null".
                    WebViewUtils2.syncSessionCookie(request?.url.toString())
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Guards against the layout lacking the progress bar; the bar is hidden both when
                // a page starts and when it finishes, and onProgressChanged shows it while
                // loading.
                if (findViewById<NumberProgressBar>(R.id.vProgressBar) == null) {
                    return
                }
                findViewById<NumberProgressBar>(R.id.vProgressBar).visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (findViewById<NumberProgressBar>(R.id.vProgressBar) == null) {
                    return
                }
                findViewById<NumberProgressBar>(R.id.vProgressBar).visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A true result from handleUrl means the link was handled there. Otherwise the URL
                // is reloaded through loadUrlWithHeaders in this same WebView, and true is
                // returned so the WebView does not load it on its own as well.
                val result = WebViewUtils2.handleUrl(this@InfoProductListActivity, view, url, true)
                if (!result) {
                    WebViewUtils2.loadUrlWithHeaders(view, url)
                    return true
                }
                return result
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                         error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }
        }

        val chromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress 0 and 100 both hide the bar, and any value between shows it with that
                // percentage; this callback has no null check, unlike the page callbacks.
                if (newProgress == 100 || newProgress == 0) {
                    findViewById<NumberProgressBar>(R.id.vProgressBar).visibility = View.GONE
                } else {
                    findViewById<NumberProgressBar>(R.id.vProgressBar).visibility = View.VISIBLE
                    findViewById<NumberProgressBar>(R.id.vProgressBar).progress = newProgress
                }
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }

        findViewById<WebView>(R.id.report_webView).webViewClient = client
        findViewById<WebView>(R.id.report_webView).webChromeClient = chromeClient
        // Same focus move as on the filter area; returning false keeps scrolling and clicks
        // working in the page.
        findViewById<WebView>(R.id.report_webView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                findViewById<RelativeLayout>(R.id.search_layout).isFocusable = true
                findViewById<RelativeLayout>(R.id.search_layout).isFocusableInTouchMode = true
                findViewById<RelativeLayout>(R.id.search_layout).requestFocus()
                hideKeyboard()
                return false
            }
        })

        bindEvent()
    }

    private fun bindEvent() {
        val mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the text is empty, the clear button and the spinner are hidden and the
                // search icon is shown. Non-empty text only shows the clear button and leaves the
                // other two as they were.
                if (s != null && s.isEmpty()) {
                    findViewById<ImageView>(R.id.clear_button).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                    findViewById<ImageView>(R.id.search_icon).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.clear_button).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        findViewById<EditText>(R.id.search_input).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.search_input).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, keyCode: Int, event: KeyEvent?): Boolean {
                // IME actions from a soft keyboard usually come with a null event, so the search
                // and done actions trigger the search as well as a real Enter key event; everything
                // else falls through to the default handling.
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_SEARCH || keyCode == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    // A search reloads with the current filter flags as well as the new text.
                    loadUrl()
                    return true
                }
                return false
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.clear_button -> {
                // Clearing does not reload the page; the next load sends an empty searchKey.
                findViewById<EditText>(R.id.search_input).text.clear()
            }
            R.id.filter_layout -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<RelativeLayout>(R.id.drawer_view))
            }
            R.id.filter_reset -> {
                resetUrl()
            }
            R.id.filter_ok -> {
                // Closes the drawer and reloads using whatever checked flags the list now holds.
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<RelativeLayout>(R.id.drawer_view))
                loadUrl()
            }
            else -> {
            }
        }
    }

    override fun getCiccPageName(): String {
        return "InfoProductSearchList"
    }
}
