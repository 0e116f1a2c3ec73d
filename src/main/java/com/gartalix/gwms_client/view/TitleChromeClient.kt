/*
 * Forwards each non-null page title to the event bus, tagged "WebViewReceivedTitle", after the
 * default handling.
 */
package com.gartalix.gwms_client.view

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gartalix.cicc_commonlib.bus.RxBus

class TitleChromeClient:WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title != null) {
            RxBus.getInstance().post("WebViewReceivedTitle", title)
        }
    }
}
