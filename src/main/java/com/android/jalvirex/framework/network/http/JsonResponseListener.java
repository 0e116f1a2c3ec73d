/*
 * Success-path twin of the error listener. It passes the JSON straight to the listener when there
 * is no request bean. Otherwise, for a sequence not flagged as cancelled, it records analytics
 * fields from the response before notifying the listener, then removes the sequence's cancel
 * entry.
 */
package com.android.jalvirex.framework.network.http;

import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.AnalyticsUtil;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
    private RequestBean requestBean;
    private ResponseListener<JSONObject> mResponseListener;

    public JsonResponseListener(RequestBean requestBean, ResponseListener<JSONObject> listener) {
        this.requestBean = requestBean;
        mResponseListener = listener;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (null == requestBean) {
            if (mResponseListener != null) {
                mResponseListener.onResponse(json);
            }
            return;
        }
        if (!NetWorkService.getInstance().isCancelRequest(requestBean.getSequence())) {
            try {
                // Missing fields fall back to "0", "0" and "". A reply without excute_time,
                // errorNo or errorInfo is still recorded.
                AnalyticsUtil.collectNetworkException(requestBean, json.optString("excute_time", "0"), json.optString("errorNo", "0"), json.optString("errorInfo", ""));
                if (mResponseListener != null) {
                    mResponseListener.onResponse(json);
                }
            } catch (Throwable t) {
                // Exceptions from analytics or the listener are printed, not rethrown, so the
                // cleanup below still runs.
                t.printStackTrace();
            }
        }
        // Cleared even when the request was cancelled, so the flag does not linger after the
        // reply.
        NetWorkService.getInstance().removeCancelRequestFlow(requestBean.getSequence());
    }
}
