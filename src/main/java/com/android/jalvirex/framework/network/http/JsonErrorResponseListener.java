/*
 * Adapts a Volley error callback to the framework's JSON response listener, using NetWorkService's
 * per-sequence cancel flags. With no request bean, the error goes straight to the listener.
 * Otherwise, if the request's sequence is not flagged as cancelled, a TKVolleyError's error number
 * is sent to AnalyticsUtil and then the listener is notified. The sequence's cancel entry is
 * removed afterwards either way.
 */
package com.android.jalvirex.framework.network.http;

import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.AnalyticsUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonErrorResponseListener implements Response.ErrorListener {
    private RequestBean requestBean;
    private ResponseListener<JSONObject> mResponseListener;

    public JsonErrorResponseListener(RequestBean requestBean, ResponseListener<JSONObject> listener) {
        this.requestBean = requestBean;
        mResponseListener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null == requestBean) {
            if (mResponseListener != null) {
                mResponseListener.onErrorResponse(volleyError);
            }
            return;
        }
        // A cancelled request gets no analytics record and no listener callback.
        if (!NetWorkService.getInstance().isCancelRequest(requestBean.getSequence())) {
            try {
                if (volleyError instanceof TKVolleyError) {
                    TKVolleyError tkVolleyError = (TKVolleyError) volleyError;
                    AnalyticsUtil.collectNetworkException(requestBean, "0", tkVolleyError.getErrorNo(), volleyError.getMessage());
                }
                if (mResponseListener != null) {
                    mResponseListener.onErrorResponse(volleyError);
                }
            } catch (Throwable t) {
                // Catching here lets the cancel entry below still be removed if analytics or the
                // listener throws.
                t.printStackTrace();
            }
        }
        // Runs on both the cancelled and the delivered path, so each sequence's flag is removed
        // once its error arrives.
        NetWorkService.getInstance().removeCancelRequestFlow(requestBean.getSequence());
    }
}
