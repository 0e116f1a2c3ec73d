/*
 * Builds the OkHttp client used for API calls and holds the static settings its interceptors read
 * on every request. createHttpClient sets 20-second timeouts and then picks cookie handling by
 * ServiceUtils.isEnabled(): a WebViewCookieJar when it is false, otherwise an interceptor that
 * captures the session cookie for InvsSessionHelper. A second interceptor adds the Cookie,
 * version, portal and router headers. When ServiceUtils.isEnabled() is false, it also saves
 * socket-level failures as ChatRecord rows before rethrowing them. apiVersion and router are read
 * as each request is sent, so setApiVersion, setRouter and resetRouter also affect clients already
 * built, while the app version and portal are fixed when a client is created.
 */
package com.gartalix.gwms_client.biz;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.gartalix.cicc_commonlib.net.WebViewCookieJar;
import com.gartalix.cicc_commonlib.util.AppInfoUtils;
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.invs.InvsSessionHelper;
import com.gartalix.openaccount.db.model.ChatRecord;
import com.gartalix.openaccount.db.dao.ChatRecordRepository;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientFactory {

    /**
     * Suffix of the X-OS-PORTAL-PAGE header; until setApiVersion is called it is null and string
     * concatenation makes the header end in "-null".
     */
    private static String apiVersion;
    private static final String DEFAULT_ROUTER = "Default";
    /**
     * Value of the X-ROUTER header, read per request; holds DEFAULT_ROUTER until setRouter
     * replaces it.
     */
    private static String router = DEFAULT_ROUTER;

    public static void clearCookies() {
        // Removes every cookie held by the WebView CookieManager; the session id kept through
        // InvsSessionHelper is not touched here.
        CookieManager.getInstance().removeAllCookie();
    }

    public static void setApiVersion(String version) {
        apiVersion = version;
    }

    public static void setRouter(String name, String env, String idc) {
        // Joins the three parts with hyphens, e.g. setRouter("a", "uat", "sh") gives "a-uat-sh"; a
        // null part becomes the text "null".
        router = name + "-" + env + "-" + idc;
    }

    public static void resetRouter() {
        router = DEFAULT_ROUTER;
    }

    public static okhttp3.OkHttpClient createHttpClient() {

        final String appVersion = AppInfoUtils.getVersionName(GwmsApplication.getInstance());
        final String portal = !ServiceUtils.isEnabled() ? "Android-CICC" : "Android-SDK";

        okhttp3.OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        if (!ServiceUtils.isEnabled()) {
            builder.cookieJar(new WebViewCookieJar());
        } else {
            // keep the session id from the first Set-Cookie header for later requests
            builder.addInterceptor(new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Added before the header interceptor, this one wraps it, so it inspects the
                    // final response of every call, including error statuses.
                    Response response = chain.proceed(chain.request());
                    List<String> cookies = response.headers("Set-Cookie");
                    if (cookies != null && cookies.size() > 0) {
                        String cookie = cookies.get(0);
                        if (!TextUtils.isEmpty(cookie)) {
                            // Keeps the name=value pair before the first ';', e.g. "SID=abc;
                            // Path=/" stores "SID=abc"; a cookie without ';' is stored whole, and
                            // only the first Set-Cookie header is considered.
                            int end = cookie.indexOf(";");
                            InvsSessionHelper.setSessionIdForInvs(cookie.substring(0, end < 0 ? cookie.length() : end));
                        }
                    }
                    return response;
                }
            });
        }

        builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();

                // In service mode the stored session id becomes the whole Cookie header value; in
                // the other mode the cookie jar supplies cookies instead.
                if (ServiceUtils.isEnabled() && !TextUtils.isEmpty(InvsSessionHelper.getSessionId())) {
                    requestBuilder.addHeader("Cookie", InvsSessionHelper.getSessionId());
                }

                requestBuilder.addHeader("X-API-VERSION", appVersion == null ? "" : appVersion);
                // Exactly one of X-OS-PORTAL-PAGE or X-OS-PORTAL is sent, chosen by
                // AppConfig.ENABLE_SMS_LOGIN.
                if (AppConfig.ENABLE_SMS_LOGIN) {
                    requestBuilder.addHeader("X-OS-PORTAL-PAGE", portal + "-" + apiVersion);
                } else {
                    requestBuilder.addHeader("X-OS-PORTAL", portal == null ? "" : portal);
                }
                requestBuilder.addHeader("X-ROUTER", router == null ? DEFAULT_ROUTER : router);

                request = requestBuilder.build();
                // Only ConnectException, SocketTimeoutException and SocketException are recorded,
                // and only when ServiceUtils.isEnabled() is false; every caught exception,
                // recorded or not, is rethrown unchanged.
                try {
                    return chain.proceed(request);
                } catch (Exception e) {
                    // record network failures locally before rethrowing
                    if (!ServiceUtils.isEnabled() && (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof SocketException)) {
                        ChatRecordRepository repository = new ChatRecordRepository();
                        try {
                            ChatRecord chatRecord = new ChatRecord();
                            // The current time in milliseconds serves as the record id, and the
                            // content reads "Timeout" for all three exception kinds.
                            chatRecord.setRecordId(System.currentTimeMillis());
                            chatRecord.setTitle(request.toString());
                            chatRecord.setContent("Timeout");
                            String requestAsString = requestBodyAsString(request);
                            // The status field carries the exception text followed by the request
                            // body as produced by requestBodyAsString.
                            chatRecord.setStatus(e.toString() + "\n" + requestAsString);
                            String preAccountId = SharedPrefsUtils.getStringPref(GwmsApplication.getInstance(), "FIRST_LOGIN_MOBILE", "");
                            // Records who was using the app, e.g. "Account:A1;" when logged in
                            // with no stored mobile, or just ";" when neither is known.
                            chatRecord.setTimestamp((SessionState.isLoggedIn() ? "Account:" + SessionState.getAccountId() : "") + ";" + (TextUtils.isEmpty(preAccountId) ? "" : "Mobile:" + preAccountId));
                            repository.saveChatRecord(chatRecord);
                        } catch (Exception ignored) {
                        } finally {
                            // The repository is closed whether or not saving succeeded; save
                            // errors are ignored so the original network exception still reaches
                            // the caller.
                            repository.close();
                        }
                    }
                    throw e;
                }
            }
        });

        return builder.build();

    }

    /**
     * Loads the certificate from the asset cicc.cer and installs on the given builder an SSL
     * socket factory plus a trust manager built around it. The custom manager accepts a server
     * chain only when each certificate is within its validity period and its signature verifies
     * with the bundled certificate's public key; signature check errors are rethrown as
     * CertificateException. Any exception during setup is only logged, and the builder is then
     * left without these settings.
     */
    public static void setupSslPinning(Context context, OkHttpClient.Builder builder) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream cert = new BufferedInputStream(context.getAssets().open("cicc.cer"));
            Certificate ca;
            try {
                ca = certificateFactory.generateCertificate(cert);
                X509Certificate x509Certificate = (X509Certificate) ca;
                System.out.println("ca=" + x509Certificate.getSubjectDN());
            } finally {
                cert.close();
            }

            // creating a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty key store so the certificate can be added
            // under the alias "ca".
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // creating a TrustManager that trusts the CA in our KeyStore
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // creating an SSLSocketFactory that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            final Certificate finalCa = ca;
            X509TrustManager trustManager = new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    for (X509Certificate certificate : chain) {
                        certificate.checkValidity();
                        try {
                            certificate.verify(((X509Certificate)finalCa).getPublicKey());
                        } catch (NoSuchAlgorithmException e) {
                            throw new CertificateException(e);
                        } catch (InvalidKeyException e) {
                            throw new CertificateException(e);
                        } catch (NoSuchProviderException e) {
                            throw new CertificateException(e);
                        } catch (SignatureException e) {
                            throw new CertificateException(e);
                        }
                    }
                }
                @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            };

            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("exception===>" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Writes the body of a rebuilt copy of the request into an okio Buffer and returns it as UTF-8
     * text passed through prettyPrint; a request without a body yields "", and an IOException
     * yields a small JSON object holding the error message.
     */
    private static String requestBodyAsString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            RequestBody body = copy.body();
            if (body == null) {
                return "";
            } else {
                body.writeTo(buffer);
                return prettyPrint(buffer.readUtf8());
            }
        } catch (IOException e) {
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    /**
     * Re-indents text that starts with '{' or '[' as a JSON object or array, using three-space
     * indentation. Other text, or text that fails to parse, is returned unchanged. An
     * OutOfMemoryError replaces the text with a fixed notice.
     */
    static String prettyPrint(String text) {
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(3);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(3);
            }
        } catch (JSONException e) {
        } catch (OutOfMemoryError error) {
            text = "Output omitted because of Object size.";
        }

        return text;
    }
}
