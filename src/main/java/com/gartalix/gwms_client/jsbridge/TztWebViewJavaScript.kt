/*
 * Receives jump URLs from page JavaScript and reposts them to the handler's thread. It takes an
 * integer action code from the text between the action prefix and the first "?" or "/". It then
 * passes that code, with the unchanged URL, to the registered listener.
 */
package com.gartalix.gwms_client.jsbridge

import android.os.Handler
import android.webkit.JavascriptInterface
import com.gartalix.zzt_module.StockUtils

/**
 * description:用于处理每次js跳转时把URL传递进来解析参数的类<br>
 */
class TztWebViewJavaScript {
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be created on a thread that has one (normally the main thread).
     */
    private val handler = Handler()

    /*
     * 自定义js跳转时的监听，包括url地址
     */
    interface OnWebViewClickListener {
        fun onWebviewClicked(nAction: Int, url: String)
    }

    private var mListener: OnWebViewClickListener? = null

    /**
     * 由 js 调用，切换到主线程解析跳转 URL
     *
     * @param url
     */
    @JavascriptInterface
    fun onJsOverrideUrlLoading(url: String) {
        // JavascriptInterface methods run on a WebView background thread, so posting moves parsing
        // and the listener callback onto the handler's thread.
        handler.post { dealUrl(url) }
    }

    fun setListener(listener: OnWebViewClickListener) {
        mListener = listener
    }

    private fun dealUrl(url: String) {
        // 先根据前缀得到操作类型
        val strActionPrefix: String = StockUtils.getActionPrefix(url)
        // 先去掉URL末尾的 "/"
        var action: String
        action = url
        if (action.endsWith("/")) {
            action = action.substring(0, action.length - 1)
        }
        if (action.startsWith("http://tradeaction:")) {
            // 交易前缀不做特殊处理
        }
        // 去掉操作前缀
        action = action.substring(strActionPrefix.length)
        // 拆解参数
        var strUrl = ""
        val nQuestPos = action.indexOf("?", 0)
        if (nQuestPos > 0) {
            strUrl = action.substring(0, nQuestPos)
            action = action.substring(nQuestPos + 1, action.length)
        } else {
            strUrl = action
        }
        if (strUrl.indexOf("/", 0) > 0) {
            strUrl = strUrl.substring(0, strUrl.indexOf("/", 0))
        }
        strUrl = strUrl.trim { it <= ' ' }
        // 转换
        val nAction: Int = StockUtils.parseIntSafe(strUrl)

        // 采用回调来处理
        mListener?.onWebviewClicked(nAction, url)
    }
}
