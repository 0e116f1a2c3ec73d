/*
 * A WebView that sets up scripting, storage, zoom, cookies and the user agent when constructed. It
 * exposes a JavaScript bridge as "MyWebView" and uses a client that retries a failed main-frame
 * load once per URL. Listeners given to setListener are passed to the bridge, which reports action
 * codes from page clicks. preurl maps relative paths and the fixed loopback address onto the local
 * proxy URL. onDealParamsWithAction splits an action's parameter string into URL-decoded values,
 * choosing the separator by action code.
 */
package com.gartalix.gwms_client.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gartalix.gwms_client.jsbridge.TztWebViewJavaScript
import com.gartalix.zzt_module.LocalProxyServer
import com.gartalix.zzt_module.StockUtils

/*
 * 自定义WebView用于承接自己的JS和Click处理
 */
class TztWebView : WebView {
    /**
     * Every constructor calls init, which creates this, so setListener finds it in place after
     * construction.
     */
    private var tztWebViewJavaScript: TztWebViewJavaScript? = null

    fun setListener(listener: TztWebViewJavaScript.OnWebViewClickListener) {
        if (tztWebViewJavaScript != null) {
            tztWebViewJavaScript!!.setListener(listener)
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface")
    private fun init(context: Context) {
        settings.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
        settings.allowFileAccess = true // 设置可以访问文件
        settings.databaseEnabled = true
        settings.domStorageEnabled = true // 启用或禁用 DOM 缓存
        settings.setGeolocationEnabled(true)
        // mixedContentMode and setAcceptThirdPartyCookies exist only from Lollipop on;
        // compatibility mode lets an https page load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.javaScriptEnabled = true // 支持js
        settings.builtInZoomControls = true // 设置内置的缩放控件
        settings.useWideViewPort = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.setSupportZoom(true)
        settings.textZoom = 100
        // 注意这只是修改了UA，而并没有修改axios的默认header,需要手动在网页上设置
        val ua = settings.userAgentString
        val mainUrl = "www.tzt.cn"
        // The agent becomes the current millisecond timestamp, then the fixed host string, then
        // the default agent, so it differs on each construction.
        settings.userAgentString = "" + System.currentTimeMillis() + mainUrl + ua
        val userAgent = settings.userAgentString
        // The agent was just rebuilt from the default, so the marker is present only if the
        // default already held it; the check stops it being appended twice.
        if (!userAgent.contains("zztplatform")) {
            settings.userAgentString = "$userAgent;zztplatform"
        }
        tztWebViewJavaScript = TztWebViewJavaScript()
        // The page reaches the bridge as window.MyWebView, for example
        // MyWebView.onJsOverrideUrlLoading(url).
        addJavascriptInterface(tztWebViewJavaScript !!, "MyWebView")
        webViewClient = object : WebViewClient() {
            // Holds the last main-frame URL that was reloaded. A second failure of the same URL is
            // not reloaded, which prevents a reload loop; a different URL gets its own single
            // retry. This onReceivedError overload is only invoked from API 23 on.
            private var retriedUrl: String? = null

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // 如果是域名解析问题导致的错误
                if ("net::ERR_NAME_NOT_RESOLVED" == error?.description) {
                    // 域名解析失败时不重新加载
                } else if (request?.isForMainFrame == true && request?.url?.toString() != retriedUrl) {
                    // 主页面加载失败时只重试一次
                    retriedUrl = request?.url?.toString()
                    this@TztWebView.reload()
                }
            }
        }

        // 收到网页标题时通过事件总线发出
        setWebChromeClient(TitleChromeClient())
    }

    fun preurl(url: String): String {
        var safeUrl = url
        // 将本地 127.0.0.1:8888 地址转发走代理
        if (safeUrl.startsWith("http://127.0.0.1:8888")) {
            val local = LocalProxyServer.getLocalUrl()
            val subUrl = safeUrl.substring(
                "http://127.0.0.1:8888".length,
                safeUrl.length
            )
            safeUrl  = "$local$subUrl"
        }
        // 如果不是远程或者本地文件，使用代理服务器 URL
        else if (!safeUrl.startsWith(("http://")) && !safeUrl.startsWith("https://") && !safeUrl.startsWith(
                "file://"
            )
        ) {
            // 本地文件需要增加代理前缀
            if (!safeUrl.startsWith("/")) safeUrl = "/$safeUrl"
            safeUrl = LocalProxyServer.getLocalUrl() + safeUrl
        }
        return safeUrl
    }

    /**
     * A null or empty strUrl returns an empty map. Actions 2608, 2615 and 10050–10053 split on a
     * single "&", and all other codes split on "&&".
     */
    fun onDealParamsWithAction(nAction: Int, strUrl: String?): Map<String,String> {
        // 解析参数
        val orgMapData: MutableMap<String, String> = HashMap<String, String>()
        orgMapData.clear()
        if (strUrl != null && strUrl.length > 0) {
            // 部分功能号的参数以单个 "&" 分隔，其余以 "&&" 分隔
            when (nAction) {
                2608, 2615, 10050, 10051, 10052, 10053 -> StockUtils.parseGridAndParams(
                    strUrl,
                    null,
                    orgMapData,
                    "&",
                    false
                )
                else -> StockUtils.parseGridAndParams(
                    strUrl,
                    null,
                    orgMapData,
                    "&&",
                    false
                )
            }
        }
        // Each value goes through Uri.decode into a new map (for example "%20" becomes a space),
        // and the raw map is then cleared. An empty parse returns the empty raw map itself.
        if (! orgMapData.isEmpty()) {
            val mapURLData: MutableMap<String, String> = HashMap<String, String>()
            mapURLData.clear()
            for ((key, value) in orgMapData) {
                // 对参数值做 Decode
                mapURLData[key] = Uri.decode(value)
            }

            orgMapData.clear();
            return mapURLData
        }
        return orgMapData
    }

}
