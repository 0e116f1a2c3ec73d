/*
 * Turns a RequestBean into a Volley request whose answer is parsed as a JSON object and then
 * passed through listener wrappers. It also posts multipart uploads built with Apache HttpMime.
 * The URL comes from the bean's address, or else from the priority address of its configured url
 * name. GET parameters go into the query string, while POST parameters are Volley form fields.
 * Both paths switch off Volley's own cache and hand the request to JalvirexInitializer's queue.
 */
package com.android.thinkive.framework.network.http;

import com.android.jalvirex.framework.network.http.JsonErrorResponseListener;
import com.android.jalvirex.framework.network.http.JsonResponseListener;
import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the framework's HTTP requests on the Volley queue; answers are JSON objects.
 */
public class HttpService {

    private static final HttpService INSTANCE = new HttpService();

    public static HttpService getInstance() {
        return INSTANCE;
    }

    public void request(final RequestBean bean, final ResponseListener<JSONObject> listener) {
        String url = bean.getUrlAddress();
        // An explicit address wins over the url name; an unknown url name leaves url null.
        if (url == null && bean.getUrlName() != null) {
            AddressConfigBean address = ConfigManager.getInstance().getAddressConfigBean(bean.getUrlName());
            url = address == null ? null : address.getPriorityValue();
        }
        // A bean with no parameters gets an empty map, so getParams and appendQuery never see
        // null.
        final Map<String, String> params = bean.getParam() == null ? new HashMap<String, String>() : bean.getParam();
        int method = Request.Method.POST;
        int retryCount = 0;
        if (bean instanceof HttpRequestBean) {
            retryCount = ((HttpRequestBean) bean).getReTryCount();
        }
        // GET parameters move into the URL. Volley sends no body for GET, so the params returned
        // by getParams are not sent a second time.
        if (bean instanceof HttpRequestBean && ((HttpRequestBean) bean).getRequestMethod() == RequestMethod.GET) {
            method = Request.Method.GET;
            url = appendQuery(url, params);
        }
        Request<JSONObject> request = new Request<JSONObject>(method, url, new JsonErrorResponseListener(bean, listener)) {
            // Built once per request and used for successful answers only; errors go through the
            // JsonErrorResponseListener given to the constructor.
            private final Response.Listener<JSONObject> responseListener = new JsonResponseListener(bean, listener);

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A header map on the bean replaces Volley's default headers as a whole rather
                // than adding to them.
                return bean.getHeader() == null ? super.getHeaders() : bean.getHeader();
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the Content-Type header, or UTF-8 when the header
                    // names none. A body that is not a JSON object becomes a ParseError, which
                    // goes to the error listener.
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                responseListener.onResponse(response);
            }
        };
        // Uses Volley's default timeout and backoff with the bean's retry count, which is 0 for a
        // plain RequestBean.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Answers are never read from or written to Volley's own response cache.
        request.setShouldCache(false);
        JalvirexInitializer.getInstance().addToRequestQueue(request, String.valueOf(bean.getSequence()));
    }

    /**
     * Posts the files and text fields as multipart/form-data; the answer is parsed as a JSON object.
     */
    public void multiPartRequest(String url, Map<String, FileBody> files, Map<String, String> params, int timeout,
                                 int retryCount, final ResponseListener<JSONObject> listener) {
        // Each file becomes a part under its map key. A null map adds nothing, so an upload can
        // carry only fields or only files.
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        if (files != null) {
            for (Map.Entry<String, FileBody> file : files.entrySet()) {
                builder.addPart(file.getKey(), file.getValue());
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Null values go out as empty fields. Fields are typed as UTF-8 text, so non-ASCII
                // values keep their characters.
                builder.addTextBody(param.getKey(), param.getValue() == null ? "" : param.getValue(),
                        ContentType.create("text/plain", "UTF-8"));
            }
        }
        // Built once; getBody writes it out again each time it is called.
        final HttpEntity entity = builder.build();
        Request<JSONObject> request = new Request<JSONObject>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                listener.onErrorResponse(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                // The entity's content type carries the multipart boundary, so the header must
                // come from the entity and not from a fixed string.
                return entity.getContentType().getValue();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    entity.writeTo(out);
                } catch (IOException e) {
                    // getBody may only throw AuthFailureError, so a write failure is wrapped in
                    // one.
                    throw new AuthFailureError("multipart body can not be written", e);
                }
                return out.toByteArray();
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                listener.onResponse(response);
            }
        };
        // Unlike request, this uses the caller's own timeout and retry count.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, retryCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        // Queued with the URL text rather than a sequence number as its second argument.
        JalvirexInitializer.getInstance().addToRequestQueue(request, url);
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
        // Every pair ends with '&', so the last character is cut off.
        return builder.substring(0, builder.length() - 1);
    }
}
