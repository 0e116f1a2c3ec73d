/*
 * Hosts the wealth-planning web page in planWebView, fetched with LOAD_NO_CACHE and reloaded
 * through WebViewUtils2.loadUrlWithHeaders each time the fragment resumes or becomes visible. A
 * WebViewClient sends every navigation either to WebViewUtils2.handleUrl or back through
 * loadUrlWithHeaders. It also passes load errors from both API-level variants to handleLoadError
 * and syncs the session cookie before each resource request. A WebChromeClient drives a
 * NumberProgressBar from the page's load progress.
 */
package com.gartalix.gwms_client.fragment.main_tab

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.constant.H5Constant
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.helper.WebViewUtils2
import com.daimajia.numberprogressbar.NumberProgressBar
import com.jaeger.library.StatusBarUtil

class TabWealthPlanningFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.tab_wealth_planning_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setTranslucentForImageView(activity, requireView().findViewById<WebView>(R.id.planWebView))

        initWebView()
    }

    private fun initWebView() {
        val webSettings = requireView().findViewById<WebView>(R.id.planWebView).settings
        WebViewUtils2.setupWebSettings(requireView().findViewById<WebView>(R.id.planWebView))
        // With no cache, each reload in onResume or onFragmentEveryTimeVisible fetches the page
        // again instead of showing a stored copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content on Lollipop and later,
            // where mixed content is otherwise restricted.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        requireView().findViewById<WebView>(R.id.planWebView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // URLs that handleUrl does not take are loaded through loadUrlWithHeaders;
                // returning true keeps the WebView from loading the URL a second time itself.
                val handled = WebViewUtils2.handleUrl(activity, view, url,
                    false,
                    true)
                if (!handled) {
                    WebViewUtils2.loadUrlWithHeaders(view, url)
                }
                return true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // On M and later, the request-based overload below handles errors, and its super
                // call can forward main-frame errors to this method; returning here keeps one
                // error from being reported twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                failingUrl?.let {
                    WebViewUtils2.handleLoadError(activity, view, failingUrl, errorCode, description, false, true)
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Proceeds only when the request and its URL are present, and error.description is
                // converted to a String for handleLoadError.
                if (request?.url?.let { request.url.toString() } != null) {
                    WebViewUtils2.handleLoadError(activity, view, request!!.url.toString(), error.errorCode, error.description.toString(), false, true)
                }
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                // Runs for every resource the page requests, before the default null response lets
                // the WebView load that resource normally.
                WebViewUtils2.syncSessionCookie(url)
                return super.shouldInterceptRequest(view, url)
            }

            // This request-based variant is called only on API 21 and later, while older devices
            // use the URL-only variant above.
            @SuppressLint("NewApi")
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                WebViewUtils2.syncSessionCookie(request.url.toString())
                return super.shouldInterceptRequest(view, request)
            }
        }

        requireView().findViewById<WebView>(R.id.planWebView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The callback can arrive after the fragment's view is gone, so a missing view or
                // progress bar ends it here before requireView could throw.
                if (this@TabWealthPlanningFragment.view?.findViewById<NumberProgressBar>(R.id.numberProgressBar) == null) return
                // Progress 0 or 100 hides the bar; a value such as 45 shows the bar filled to 45.
                if (newProgress == 100 || newProgress == 0) {
                    requireView().findViewById<NumberProgressBar>(R.id.numberProgressBar).visibility = View.GONE
                } else {
                    requireView().findViewById<NumberProgressBar>(R.id.numberProgressBar).visibility = View.VISIBLE
                    requireView().findViewById<NumberProgressBar>(R.id.numberProgressBar)?.progress = newProgress
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        WebViewUtils2.loadUrlWithHeaders(requireView().findViewById<WebView>(R.id.planWebView), H5Constant.H5_Wealth_Planning)
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        WebViewUtils2.loadUrlWithHeaders(requireView().findViewById<WebView>(R.id.planWebView), H5Constant.H5_Wealth_Planning)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
