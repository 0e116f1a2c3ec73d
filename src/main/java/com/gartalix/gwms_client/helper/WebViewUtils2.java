package com.gartalix.gwms_client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartalix.cicc_commonlib.util.UrlParamParser;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.AssetCertifyActivity;
import com.gartalix.gwms_client.activity.InfoCartPlaceorderActivity;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.InfoProductListActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.activity.POFProductDetailActivity;
import com.gartalix.gwms_client.activity.ProductDetailActivity;
import com.gartalix.gwms_client.activity.QuestionnaireActivity;
import com.gartalix.gwms_client.activity.SignUpActivity;
import com.gartalix.gwms_client.activity.TransferInActivity;
import com.gartalix.gwms_client.activity.bank_transfer.TransferInActivityNew;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupCombineActivity;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupProductDetailActivity;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupRecordListActivity;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.activity.wsc_group.WscGroupProductDetailActivity;
import com.gartalix.gwms_client.api.model.ShareData;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.EligibilityCallback;
import com.gartalix.gwms_client.auth.EligibilityChecker;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.asset_certify.AssetCertifyActivityNew;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.invs.InvsSessionHelper;
import com.gartalix.gwms_client.util.DeviceInfoUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.openaccount.MainActivity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for WebView URL handling
 * Provides methods to handle cicc:// and jumpCode URLs
 */
public class WebViewUtils2 {
    /**
     * 设置webview相关配置(包括userAgent)
     */
    public static void setupWebSettings(WebView webView){
        // A null WebView has nothing to configure, so the method returns without touching cookies
        // either.
        if(webView == null){
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The trailing space separates the stock user agent from the appended token, giving
        // "<default UA> GWMS_Original/<versionName>" in standalone mode or "<default UA>
        // GWMS_ZZTSDK/<versionName>" in SDK mode, which the loaded pages can read.
        String userAgent = webSettings.getUserAgentString()+" ";
        if (!ServiceUtils.isEnabled()) {
            webSettings.setUserAgentString(userAgent+"GWMS_Original/"+ DeviceInfoUtils.getAppVersionName(GwmsApplication.getInstance()));
        }else{
            webSettings.setUserAgentString(userAgent+"GWMS_ZZTSDK/"+DeviceInfoUtils.getAppVersionName(GwmsApplication.getInstance()));
        }

        // Allow third-party cookies in WebView
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is a per-WebView setting that exists only from API 21,
            // hence the version guard; older devices keep their platform default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Load URL with ZZT session and origin headers
     */
    public static void loadUrlWithHeaders(WebView webView, String url) {
        if (webView == null) {
            return;
        }

        // Inject ZZT session cookie before loading URL
        syncSessionCookie(url);

        // The cookie is synced before loadUrl so it is already stored when the first request goes
        // out; the header value follows the same mode split as the user agent, "client" standalone
        // and "zzt-sdk" in SDK mode.
        Map<String, String> extraHeaders = new HashMap<>();
        if (!ServiceUtils.isEnabled()) {
            extraHeaders.put("GWMS-ORIGIN", "client");
        } else {
            extraHeaders.put("GWMS-ORIGIN", "zzt-sdk");
        }

        // Extra headers go only with this top-level request; links followed later inside the page
        // do not carry GWMS-ORIGIN.
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Writes the ZZT session into the WebView cookie store for the given URL, only in SDK mode and
     * only when a non-empty session id exists; otherwise it does nothing. The session id string is
     * passed unchanged as the whole cookie string to setCookie.
     */
    public static void syncSessionCookie(String url) {
        if (!ServiceUtils.isEnabled() || TextUtils.isEmpty(InvsSessionHelper.getSessionId())) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Global cookie acceptance is switched on before writing, so the stored session cookie can
        // be sent on requests to that URL.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, InvsSessionHelper.getSessionId());
        // Pushes the new cookie to persistent storage; CookieSyncManager.getInstance() requires
        // CookieSyncManager.createInstance to have been called earlier in the process.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Reacts only to one load failure: error code -2 is WebViewClient.ERROR_HOST_LOOKUP, and
     * together with the exact Chromium description it means the host name could not be resolved.
     * The failed URL is then run through handleUrl so any native action it encodes still takes
     * place; the boolean result is ignored, and every other error code or description is left
     * untouched.
     */
    public static void handleLoadError(
            Activity activity,
            WebView webView,
            String url,
            int errorCode,
            String description,
            boolean isFromNav,
            boolean hideFontChangeAction) {
        if (-2 == errorCode && "net::ERR_NAME_NOT_RESOLVED".equals(description)) {
            if (url != null) {
                handleUrl(activity, webView, url, isFromNav, hideFontChangeAction);
            }
        }
    }

   
    /**
     * 处理WebView中的各种 URL 跳转
     * @return 是否拦截该 URL
     */
    public static boolean handleUrl(Activity activity, WebView webView, String url, boolean isFromNav, boolean hideFontChangeAction){
        // 处理about:blank等
        if(url.startsWith("about:")){
            // Counted as handled without doing anything, so about:blank and similar internal pages
            // never reach the dispatch below.
            return true;
        }
        // stays true only when one of the jumpCode branches below handled the URL
        boolean isInterceptedUrl = true;
        // Declared outside the try so the mobile_fullscreen step after it can read navTitle; every
        // path through the try either returns or assigns it, so it is set by the time that step
        // runs.
        UrlParamParser params;
        try {

            // User session expired, link to login page
            if (url.contains("account/login")) {
                // Standalone mode replaces the whole task with LoginActivity, passing a
                // login-expired tip and the INTENT_KEY_IS_TO_MAIN_TAB flag; NEW_TASK plus
                // CLEAR_TASK removes every activity in the task, including this one.
                if (!ServiceUtils.isEnabled()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", true);
                    intent.putExtra("KEY_LOGIN_TIP", "登录失效，请重新登录");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } else {
                    // SDK mode: notify the session-invalid listener
                    if (InvsSessionHelper.getInvsSessionInvalidListener() != null) {
                        InvsSessionHelper.getInvsSessionInvalidListener().onSessionInvalid("", "请先登录");
                    }
                }
                // Matched by substring, so any URL whose path or query contains account/login
                // lands here; it is consumed in both modes, and in SDK mode with no listener
                // registered nothing visible happens.
                return true;
            }
            // 处理 cicc:// 协议，按 resourceCode/actionCode 分发
            if (url.startsWith("cicc://")) {
                String keepUrl = url.replace("cicc://", "");
                UrlParamParser urlParamParser = new UrlParamParser(keepUrl);
                String resourceCode = urlParamParser.getParam("resourceCode");
                String actionCode = urlParamParser.getParam("actionCode");
                NewAuthHelper.getInstance().checkAuth(activity, resourceCode, actionCode, null);
                return true;
            }
            // 处理拨打电话,电话键盘
            if (url.contains("tel:")) {
                // "tel:" is matched anywhere in the URL, not only as the scheme, and the whole URL
                // is handed to the dialer; ACTION_DIAL only pre-fills the number and needs no call
                // permission.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                return true;
            }

            // From here the full URL is parsed once and each branch compares jumpCode
            // case-insensitively; a URL whose jumpCode matches no branch reaches the final else
            // and is not intercepted by the dispatch.
            params = new UrlParamParser(url);
            // 跳转产品详情
            if ("product_detail".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    // Navigation waits for checkAuth to call onPass; if onPass is never called
                    // nothing opens, yet the URL is still reported as handled. An exception from
                    // checkAuth itself is logged and also returns true.
                    NewAuthHelper.getInstance().checkAuth(activity, params.getParam("resourceCode"), params.getParam("actionCode"), new ActionCallback() {
                        @Override
                        public void onPass() {
                            try {
                                // getParam declares UnsupportedEncodingException, so the callback
                                // must catch it locally; it cannot propagate out of onPass to the
                                // outer handler.
                                String productType = params.getParam("product_type");
                                String code = params.getParam("code");
                                // Public fund (POF) opens the POF product detail page
                                if ("POF".equalsIgnoreCase(productType)) {
                                    Intent pofIntent = new Intent(activity, POFProductDetailActivity.class);
                                    pofIntent.putExtra("KEY_FUND_CODE", code);
                                    activity.startActivity(pofIntent);
                                } else {
                                    ProductDetailActivity.Companion.start(
                                            activity,
                                            productType,
                                            code
                                    );
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }

            // 跳转登录
            else if ("login".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // The listener route is taken only in SDK mode with a registered listener;
                // standalone mode, and SDK mode without a listener, fall back to opening
                // LoginActivity.
                if (ServiceUtils.isEnabled() && InvsSessionHelper.getInvsSessionInvalidListener() != null) {
                    // Prompt user to log in again through the session-invalid listener
                    if (InvsSessionHelper.getInvsSessionInvalidListener() != null) {
                        InvsSessionHelper.getInvsSessionInvalidListener().onSessionInvalid("", "请先登录");
                    }
                } else {
                    // The empty default means a failing getParam still opens login, just without
                    // an openAccountUrl.
                    String   openAccountUrl = "";
                    try {
                        openAccountUrl=  params.getParam("openAccountUrl");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Non-ZZT mode; launch LoginActivity from the current activity
                    if (activity instanceof Activity) {
                        LoginActivity.launchActivityForRefresh(activity,openAccountUrl);
                    } else {
                        LoginActivity.startActivity((Context) activity,openAccountUrl);
                    }
                }
            }
            // 资讯全部研报
            else if ("info_all_research".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // SINGLE_TOP together with CLEAR_TOP reuses an existing InfoProductListActivity
                // instead of stacking a second one, and request code 1000 lets this page react
                // when the list returns.
                String productCat = params.getParam("productCat");
                String productFlag = params.getParam("packageFlag");
                try {
                    Intent intent = new Intent(activity, InfoProductListActivity.class);
                    intent.putExtra("KEY_INFO_PRODUCT_CAT", productCat);
                    intent.putExtra("KEY_INFO_PRODUCT_FLAG", productFlag);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            // 资讯订单列表
            else if ("info_order".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    // Started for result with the same request code 1000 used by the other
                    // result-returning branches.
                    activity.startActivityForResult(new Intent(activity, InfoCartPlaceorderActivity.class),1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }

            // 先判断有無资金账号，跳转开户
            else if("info_all_noCapitalAccount".equalsIgnoreCase(params.getParam("jumpCode"))){
                // Channel code maps to a result code: "03" gives 1, "04" gives 2, anything else
                // keeps -1. Only 2 gets the single-button notice; 1 and -1 get the two-button
                // dialog whose confirm opens the account flow. So channel "04" shows just the
                // notice, while "03" or "05" offers to open a margin account. A null channel code
                // makes the string switch throw, which is logged and reported as handled.
                int resultCode = -1;
                try {
                    switch (SessionState.getChannelCode()){
                        case  "03":
                            resultCode =1;
                            break;
                        case  "04":
                            resultCode =2;
                            break;
                    }

                 if(resultCode !=2){
                     DialogToastHelper.showDialogWithTwoButtons(
                             activity, "提示", "您尚未开立保证金账户，您需要开通保证金账户之后，才可以进行下一步操作", "开保证金户",
                             new ConfirmCallback() {
                                 @Override
                                 public void onConfirm() {
                                     // Hands an empty URL and LoginActivity's class name to the
                                     // openaccount package's MainActivity.
                                     MainActivity.openActivity(activity,"",LoginActivity.class.getName());
                                 }
                             }, activity.getString(R.string.base_dialog_cancel), new NegativeClickListener() {
                                 @Override
                                 public void onCancel() {

                                 }
                             });
                 }else{
                     DialogToastHelper.showConfirmDialog(activity, "您尚未开立保证金账户，您需要开通保证金账户之后，才可以进行下一步操作");

                 }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

            }
            // 返回点击
            else if ("go_back".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // RESULT_OK is set before finish() so the activity that opened this page receives
                // a success result in onActivityResult.
                try {
                    if (activity instanceof Activity) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            // 前往用户信息
            else if ("user_info".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    UserInfoHelper.launchUserInfo(activity, true,1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            // 适当性问卷
            else if ("adequacy_detail".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    Intent intent = new Intent(activity, QuestionnaireActivity.class);
                    intent.putExtra("KEY_QUESTION_TYPE", 4);
                    activity.startActivityForResult(intent,1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            //银证转入
            else if ("transfer".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    // Invs accounts get TransferInActivityNew and other accounts get
                    // TransferInActivity; both are started for result with request code 1000.
                    Intent mIntent= ServiceUtils.isInvsAccount() ? new Intent(activity, TransferInActivityNew.class) : new Intent(activity, TransferInActivity.class);
                    activity.startActivityForResult(mIntent,1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }

            //产品tab确认页
            else if ("tab_product".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    // CLEAR_TOP removes every activity above an existing MainTabActivity, closing
                    // this page, and KEY_MAIN_TAB_INDEX selects the tab: getDefaultTabIndex()
                    // here, getHomeTabIndex() for tab_home.
                    Intent intent = new Intent(activity, MainTabActivity.class);
                    intent.putExtra("KEY_MAIN_TAB_INDEX", MainTabActivity.getDefaultTabIndex());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            //首页tab确认页
            else if ("tab_home".equalsIgnoreCase(params.getParam("jumpCode"))) {
                try {
                    Intent intent = new Intent(activity, MainTabActivity.class);
                    intent.putExtra("KEY_MAIN_TAB_INDEX", MainTabActivity.getHomeTabIndex());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            //组合查看-订单列表
            else if ("robo_group_orderlist".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // The three robo-group branches start their screens with no extras and no local
                // try, so a failure reaches the outer catch and the method returns false.
                Intent intent = new Intent(activity, RoboGroupRecordListActivity.class);
                activity.startActivity(intent);
            }
            //组合查看-持仓
            else if ("robo_group_position".equalsIgnoreCase(params.getParam("jumpCode"))) {
                Intent intent = new Intent(activity, RoboGroupCombineActivity.class);
                activity.startActivity(intent);
            }
            //组合查看-组合列表
            else if ("robo_group_product".equalsIgnoreCase(params.getParam("jumpCode"))) {
                Intent intent = new Intent(activity, RoboGroupProductDetailActivity.class);
                activity.startActivity(intent);
            }
            //跳转个股全因子
            else if ("stock_detail".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // ticker and exch are forwarded straight from the query; the two trailing
                // arguments are empty strings.
                String ticker = params.getParam("ticker");
                String exch = params.getParam("exch");

                try {
                    StockAllFactorActivity.Companion.launchActivity(activity, ticker, exch, "", "");
                } catch (Exception aException) {
                    aException.printStackTrace();
                    return true;
                }
            }
            // type: POF 目前只处理公募基金
            else if ("product_purchase_flow".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // Only type POF starts the public-fund purchase flow with fundCode; any other type
                // does nothing, yet the URL is still consumed.
                String type = params.getParam("type");
                String fundCode = params.getParam("fundCode");

                try {
                    if ("POF".equalsIgnoreCase(type)) {
                        CommonAuthHelper.Companion.getInstance().launchPublicFundStepBuyActivity(activity, fundCode, "");
                    }
                } catch (Exception aException) {
                    aException.printStackTrace();
                    return true;
                }
            }

            else if ("all_orderlist".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // Like the robo-group branches, these plain launches rely on the outer catch, so a
                // failure returns false.
                activity.startActivity(new Intent(activity, MyOrdersActivity.class));
            }

            else if ("register".equalsIgnoreCase(params.getParam("jumpCode"))) {
                activity.startActivity(new Intent(activity, SignUpActivity.class));
            }

            // 跳转组合投顾详情页
            else if ("wsc_portfolio_detail".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // wscPortfolioId is forwarded as the portfolio id with an empty third argument.
                String portfolioId = params.getParam("wscPortfolioId");
                WscGroupProductDetailActivity.Companion.launchActivity(activity, portfolioId, "");

            }
            // share
            else if ("share".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // evaluateJavascript exists only from API 19, so on older devices the share
                // jumpCode is consumed with no effect. The page is expected to define
                // h5ShareSetup(), whose return value comes back asynchronously on the UI thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("h5ShareSetup()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleShareData((String)value);
                        }

                        public void handleShareData(String value){
                            // The callback receives the script result JSON-encoded; "null" arrives
                            // when the function returns null or undefined, so both that and an
                            // empty string skip sharing. Otherwise the JSON is mapped to
                            // ShareData, image and link go through UrlBuilder.buildUrl, and an
                            // empty link falls back to the URL being handled.
                            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                                Gson gson = new Gson();
                                ShareData shareData = gson.fromJson(value, ShareData.class);
                                ShareHelper.getInstance().shareWebPageByThumbUrl(activity, UrlBuilder.buildUrl(shareData.getImgUrl()),
                                        TextUtils.isEmpty(shareData.getLink()) ? url : UrlBuilder.buildUrl(shareData.getLink()),
                                        shareData.getTitle(), shareData.getDesc());
                            }
                        }
                    });
                }
            }

            // 跳转期权操作页 activity，并关闭当前页
            else if ("stock_options_menu".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // The options screen is started before finish(), so it opens first and the current
                // page then closes behind it.
                activity.startActivity(new Intent(activity, OptionsStockExerciseActivity.class));
                try {
                    if (activity instanceof Activity) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            // 开户
            else if ("openAccount".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // Only the confirm button reads openAccountUrl (empty if getParam fails) and opens
                // the account flow with it; cancel just closes the dialog.
                DialogToastHelper.showDialogWithTwoButtons(
                        activity, "开户专享", "如已开户,请使用资金账号登录", "开户",
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                String openAccountUrl = "";
                                try {
                                    openAccountUrl = params.getParam("openAccountUrl");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MainActivity.openActivity(activity, openAccountUrl,LoginActivity.class.getName());
                            }
                        }, activity.getString(R.string.base_dialog_cancel), new NegativeClickListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
            }
            // 资质核验
            else if ("user_verify".equalsIgnoreCase(params.getParam("jumpCode"))) {
                // Both callbacks are empty, so the only effect is whatever checkEligibility does
                // itself, and the URL is consumed.
                EligibilityChecker.getInstance().checkEligibility(activity, new EligibilityCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            // 资产证明
            else if ("asset_certify".equalsIgnoreCase(params.getParam("jumpCode"))) {
                final String certifyType = params.getParam("certify_type");
                Intent mIntent;
                // AppConfig.ENABLE_CAMERA selects AssetCertifyActivityNew over
                // AssetCertifyActivity; either one receives certify_type as
                // KEY_ASSET_CERTIFY_TYPE.
                if (AppConfig.ENABLE_CAMERA) {
                    mIntent = new Intent(activity, AssetCertifyActivityNew.class);
                } else {
                    mIntent = new Intent(activity, AssetCertifyActivity.class);
                }
                mIntent.putExtra("KEY_ASSET_CERTIFY_TYPE", certifyType);
                activity.startActivity(mIntent);
            }
            else {
                // An unmatched jumpCode is not intercepted by the dispatch, but the
                // mobile_fullscreen check below may still consume the URL.
                isInterceptedUrl = false;
            }

        }catch (Exception e){
            // Any exception escaping the dispatch, such as from an unguarded startActivity, marks
            // the URL as not intercepted and skips the fullscreen check.
            e.printStackTrace();
            return false;
        }
        //全屏显示
        try {
            if (url.contains("mobile_fullscreen")) {
                InfoFullScreenActivity.start(
                        activity,
                        url,
                        params.getParam("navTitle"),
                        false,
                        isFromNav,
                        hideFontChangeAction);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInterceptedUrl;
    }



    /**
     * Overload that passes false for hideFontChangeAction.
     */
    public static boolean handleUrl(Activity activity, WebView webView, String url, boolean isFromNav){
        return handleUrl(activity, webView, url, isFromNav, false);
    }

    /**
     * Overload that passes false for both isFromNav and hideFontChangeAction, for callers that
     * only need the URL routed.
     */
    public static boolean handleUrl(Activity activity, WebView webView, String url){
        return handleUrl(activity, webView, url, false);
    }
}
