/*
 * Keeps one shared helper that moves the framework's fixed web views into a full-size layout
 * placed beneath an activity's content, then asks the manager to preload a url into a named
 * window. Both detach and setUrl set that window's url prefix from the part of the url before a
 * known marker. setUrl acts only after attach has built the layout.
 */
package com.android.thinkive.viewlibrary.imageselector.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.view.MyWebView;

public class WebViewHelper {

    private static WebViewHelper instance;

    private FrameLayout layout;

    public static WebViewHelper getInstance() {
        if (instance == null) {
            synchronized (WebViewHelper.class) {
                if (instance == null) {
                    instance = new WebViewHelper();
                }
            }
        }
        return instance;
    }

    public void attach(@NonNull Activity activity, String url, String windowName, boolean preLoad) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

        // Each attach builds a new layout and replaces the one held here.
        layout = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);

        // Move the fixed web views into a layout placed behind the activity content
        for (MyWebView fixed : WebViewManager.getInstance().getFixedWebViewList()) {
            // A view can have only one parent, so a web view still inside another parent must
            // leave it first; detach empties that parent entirely, not only this web view.
            if (fixed.getParent() != null) {
                ViewGroup p = (ViewGroup) fixed.getParent();
                detach(p, url, windowName);
            }
            layout.addView(fixed);
        }

        // Index 0 places the layout beneath the activity's other content views in drawing order.
        content.addView(layout, 0);
        WebViewManager.getInstance().preLoad(url, windowName, preLoad);
    }

    private void detach(ViewGroup parent, String url, String windowName) {
        while (true) {
            if (parent.getChildCount() > 0) {
                parent.removeViewAt(0);
            } else {
                break;
            }
        }
        MyWebView targetWv = WebViewManager.getInstance().getWebView(windowName);
        String[] urlPrefixArray = splitUrlPrefix(url);
        if (urlPrefixArray != null) {
            targetWv.setUrlPrefix(urlPrefixArray[0]);
        }
    }

    public void setUrl(String url, String windowName) {
        if (this.layout != null) {
            MyWebView targetWv = WebViewManager.getInstance().getWebView(windowName);
            String[] urlPrefixArray = splitUrlPrefix(url);
            if (urlPrefixArray != null) {
                targetWv.setUrlPrefix(urlPrefixArray[0]);
            }
        }
    }

    /**
     * "a/b/views/c.html" splits into "a/b/" and "c.html", so the prefix is "a/b/". "#!/" is
     * checked first, and a url with neither marker is its own prefix. An empty url gives null,
     * which leaves the prefix unchanged.
     */
    private static String[] splitUrlPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.contains("#!/")) {
            return url.split("#!/");
        } else if (url.contains("views/")) {
            return url.split("views/");
        } else {
            return new String[]{url};
        }
    }
}
