/*
 * Decides, for a URL a web view is about to load, whether native code handles it instead. Only
 * tel: links are handled here.
 */
package com.jalvirex.fxc.open.base.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links of the account-opening pages that leave the web view.
 */
public class WebViewUtils {

    /**
     * A phone link opens the dialer with the number filled in; true when the link was taken here and the page must
     * not load it.
     */
    public static boolean handleOverrideUrlLoading(Context context, String url) {
        if (url != null && url.startsWith("tel:")) {
            // ACTION_DIAL only fills in the dialer and needs no call permission. NEW_TASK lets a
            // non-activity context start it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
