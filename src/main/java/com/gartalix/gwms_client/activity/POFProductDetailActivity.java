/*
 * Shows the detail page of one public fund, identified by the fund code passed in the launching
 * Intent. onCreate hides the native layout and shows a WebView, which loads the fund page with
 * custom headers, follows link clicks, reports load errors and reloads after one activity result.
 * A native path is also built in. loadFundDetail fetches the fund detail, then loadNetValues fills
 * the net-value list, then bindFundDetail fills the labels and fee lists, wires the switches and
 * starts loadNavHistory, whose result drawNavChart turns into a line chart. The loaded detail,
 * net-value list and fee lists are kept in fields that later tab and switch listeners read, and
 * click handlers open the net-value list, an auth-gated purchase or investment plan, or the phone
 * dialer.
 */
package com.gartalix.gwms_client.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.PofFundApi;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFFeeBean;
import com.gartalix.gwms_client.api.model.pof.POFFundDetail;
import com.gartalix.gwms_client.api.model.pof.POFFundNav;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.POFNetValueCell;
import com.gartalix.gwms_client.cell.PofRateCell;
import com.gartalix.gwms_client.helper.CommonAuthHelper;
import com.gartalix.gwms_client.helper.WebViewUtils2;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.POFMarkerView;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.ui.SwitchMultiButton;
import com.gartalix.gwms_client_app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.logger.core.AppLogger;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jaychang.srv.SimpleRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * The activity is its own chart gesture and value-selection listener, so a highlight shows only
 * while a tap or long press is in progress and is cleared when the gesture ends.
 */
public class POFProductDetailActivity extends BaseActivity2 implements OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * Launches this screen for one fund. The extra key must match the one read in onCreate and
     * forwarded to POFNetValueListActivity.
     */
    public static void start(Context context, String fundCode) {
        Intent intent = new Intent(context, POFProductDetailActivity.class);
        intent.putExtra("KEY_FUND_CODE", fundCode);
        context.startActivity(intent);
    }

    /**
     * These view fields are injected by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.layout.my_asset_main)
    SwitchMultiButton vDateSwitchButton;
    @BindView(2131494446)
    ImageView vOpenNetValueList;
    @BindView(2131494162)
    LineChart vLineChart;
    @BindView(2131494609)
    RelativeLayout vPofNetValueTitle;
    @BindView(2131494606)
    TextView vPofNetListTitle1;
    @BindView(2131494607)
    TextView vPofNetListTitle2;
    @BindView(2131494365)
    SimpleRecyclerView vNetValueList;
    @BindView(2131494369)
    NavigationTabStrip vNetValueTab;
    @BindView(2131494623)
    SwitchMultiButton vPofSwitchButton;
    @BindView(2131494621)
    TextView vPofScale;
    @BindView(2131494605)
    TextView vPofManager;
    @BindView(2131494622)
    TextView vPofSetUpDate;
    @BindView(2131494600)
    TextView vPofAdmin;
    @BindView(2131494613)
    TextView vPofRanking;
    @BindView(2131494620)
    TextView vPofRiskLevel;
    @BindView(2131495363)
    ImageView vToolbarBack;
    @BindView(2131494670)
    AutoResizeTextView vProductName;
    @BindView(2131494614)
    SimpleRecyclerView vPofRateList;
    @BindView(2131494617)
    TextView vPofRateRate;
    @BindView(2131494615)
    TextView vPofRateMoney;
    @BindView(2131494626)
    TextView vPofType;
    @BindView(R.layout.crdt_activity_mf_deal_query_main)
    TextView vAutomaticInvestmentBtn;
    @BindView(R.layout.crdt_activity_mf_order_query_main)
    TextView vAutomaticInvestmentNewIcon;
    @BindView(R.layout.crdt_activity_margin_financing_secu_home)
    ConstraintLayout vAutoInvestmentLayout;
    @BindView(com.gartalix.gwms_client.R.layout.fxc_kh_bl_id_scanner_loading)
    TextView vBuyButton;


    @BindView(2131494347)
    ConstraintLayout vNativeLayout;


    /**
     * Set once in onCreate from the Intent extra and used to build every request and URL on this
     * screen.
     */
    private String fundCode;
    /**
     * Holds the last successful detail response. bindFundDetail and drawNavChart dereference it
     * without a check, so they must run only after loadFundDetail has stored it.
     */
    private POFFundDetail fundDetail;
    /**
     * Passed unchanged as the type argument of queryFundNavEntry in loadNetValues.
     */
    private String navType = "5";
    /**
     * The last list returned by loadNavHistory, kept so that switching the chart tab can redraw
     * without a new request. It may be null or empty, and the tab listener then does nothing.
     */
    private List<POFFundNav> fundNavList;
    /**
     * The three fee lists start empty and are replaced in bindFundDetail. The fee switch listener
     * reads these fields, so it always shows the latest lists.
     */
    private List<POFFeeBean> purchaseFees = new ArrayList<>();
    private List<POFFeeBean> redeemFees = new ArrayList<>();
    private List<POFFeeBean> otherFees = new ArrayList<>();



    @BindView(2131497032)
    RelativeLayout vWebLayout;
    @BindView(2131497033)
    WebView vWebview;

    @BindView(2131494356)
    TextView vNetValueAccumulated;
    @BindView(2131494362)
    TextView vNetValueLatest;
    @BindView(2131494363)
    TextView vNetValueLatestTitle;
    @BindView(2131494361)
    LinearLayout vNetValueHeader;
    @BindView(2131494364)
    PercentRelativeLayout vNetValueLayout;
    @BindView(2131495202)
    View vSupportAllTime;
    @BindView(2131494693)
    NumberProgressBar vProgressBar;
    /**
     * Both clients are built in initWebView and kept in fields after being handed to the WebView.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view and ButterKnife binding must come before any view field is touched,
        // including the visibility changes below.
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client.R.layout.pof_product_detail_main);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        fundCode = intent.getStringExtra("KEY_FUND_CODE");

        // Only the web layout is shown, so the page loaded by initWebView is what the user sees.
        vNativeLayout.setVisibility(View.GONE);
        vWebLayout.setVisibility(View.VISIBLE);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = vWebview.getSettings();
        // LOAD_NO_CACHE makes every page and reload come from the network instead of the WebView
        // cache.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Mixed-content mode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewUtils2.setupWebSettings(vWebview);

        webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                AppLogger.log("onPageStarted");
                // Guards against the bound field being null when a WebView callback arrives.
                if (vProgressBar == null) return;
                vProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (vProgressBar == null) return;
                vProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // handleUrl returns whether the WebView should stop its own load. When it returns
                // false, the URL is loaded through loadUrlWithHeaders so the custom headers go
                // with it, and returning true keeps WebView from starting a second load of its own.
                boolean isContinue = WebViewUtils2.handleUrl(POFProductDetailActivity.this, view, url, false, true);

                if (!isContinue) {
                    WebViewUtils2.loadUrlWithHeaders(view, url);
                }

                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // From API 23 the newer overload below receives errors, and its super call
                // forwards main-frame errors to this method. Returning here keeps each failure
                // from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                if (failingUrl != null) {
                    WebViewUtils2.handleLoadError(POFProductDetailActivity.this, view, failingUrl, errorCode, description, false, true);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Requests without a URL are ignored, matching the null check in the older
                // overload, and so are failures of sub-resources.
                if (request != null && request.getUrl() != null && request.isForMainFrame()) {
                    String url = request.getUrl().toString();
                    WebViewUtils2.handleLoadError(POFProductDetailActivity.this, view, url, error.getErrorCode(), error.getDescription().toString(),
                            false, true);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebViewUtils2.syncSessionCookie(url);
                return super.shouldInterceptRequest(view, url);
            }

            // The request-based overload is used from API 21. getUrl needs that level, hence the
            // NewApi suppression.
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebViewUtils2.syncSessionCookie(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }
        };

        vWebview.setWebViewClient(webViewClient);


        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (vProgressBar == null) {
                    return;
                }
                if (newProgress == 100 || newProgress == 0) {
                    vProgressBar.setVisibility(View.GONE);
                } else {
                    vProgressBar.setVisibility(View.VISIBLE);
                    vProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };
        vWebview.setWebChromeClient(webChromeClient);


        // Both clients must be installed before the first load so that its errors, progress and
        // cookie syncing are handled.
        loadUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 reloads the page. The result code and data are not checked.
        if (requestCode == 1000){
            vWebview.reload();
        }

    }

    private void loadUrl() {
        // The fund code is appended to the base detail URL as is, and loadUrlWithHeaders adds the
        // custom headers to the request.
        String url = PofFundApi.pofDetailUrl + fundCode;
        WebViewUtils2.loadUrlWithHeaders(vWebview, url);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, which ends the activity in the usual case.
        finish();


    }

    /**
     * Prepares the native widgets. The fee switch captions are set in purchase, redeem, other
     * order, which matches positions 0, 1 and 2 in bindFundDetail's onSwitch.
     */
    private void initViews() {
        vProductName.setText(fundCode);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vPofSwitchButton.setText(getString(com.gartalix.gwms_client.R.string.product_detail_pof_subscribe_price),
                getString(com.gartalix.gwms_client.R.string.product_detail_pof_redeem_price),
                getString(com.gartalix.gwms_client.R.string.product_detail_pof_other_price));
        vDateSwitchButton.setText(getString(com.gartalix.gwms_client.R.string.product_detail_date1),
                getString(com.gartalix.gwms_client.R.string.product_detail_date2),
                getString(com.gartalix.gwms_client.R.string.product_detail_date3));
        // Nested scrolling is turned off on both lists so they scroll along with their outer
        // container.
        vPofRateList.setNestedScrollingEnabled(false);
        vPofRateList.setHasFixedSize(false);
        vNetValueList.setNestedScrollingEnabled(false);
        vNetValueList.setHasFixedSize(false);
        vSupportAllTime.setVisibility(View.VISIBLE);
    }

    private void loadNetValues() {
        // The subscription is registered through addSubscription. onNext forwards to handleResult
        // in the anonymous subscriber.
        addSubscription(ServiceLocator
                .getInstance2()
                .getFundApi()
                .queryFundNavEntry(fundCode, navType, "")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<POFFundNav>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<POFFundNav>> listApiBaseMessage) {
                        this.handleResult(listApiBaseMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the loading dialog shown by loadFundDetail, whose success path
                        // calls this method.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(POFProductDetailActivity.this, e.getMessage());
                    }

                    public void handleResult(ApiBaseMessage<List<POFFundNav>> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            List<POFFundNav> fundNav = message.getData();
                            // Clears old cells first so that each load replaces the list. Each
                            // cell gets its position and one entry.
                            vNetValueList.removeAllCells();
                            for (int i = 0; i < fundNav.size(); i++) {
                                POFNetValueCell header = new POFNetValueCell(i, fundNav.get(i));
                                vNetValueList.addCell(header);
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(POFProductDetailActivity.this, message.getError());
                        }

                        // Runs after both a successful and an unsuccessful response, but not after
                        // onError. fundDetail is already set because this method is called only
                        // from the successful detail handler.
                        bindFundDetail();
                    }
                }));
    }

    private void loadFundDetail() {
        // The dialog shown here is dismissed in onError or in loadNetValues, which the success
        // path calls next.
        LoadingDialog.show(this, com.gartalix.gwms_client.R.string.base_requesting);
        addSubscription(ServiceLocator
                .getInstance2()
                .getFundApi()
                .queryFundDetail(fundCode)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<POFFundDetail>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiBaseMessage<POFFundDetail> pofFundDetailApiBaseMessage) {
                        this.handleResult(pofFundDetailApiBaseMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(POFProductDetailActivity.this, e.getMessage());
                    }

                    public void handleResult(ApiBaseMessage<POFFundDetail> message) {
                        if (message.isSuccess()) {
                            // Stores the detail before chaining to loadNetValues, whose handler
                            // calls bindFundDetail and reads this field.
                            POFProductDetailActivity.this.fundDetail = message.getData();
                            loadNetValues();
                        } else {
                            DialogToastHelper.showErrorDialog(POFProductDetailActivity.this, getString(com.gartalix.gwms_client.R.string.product_detail_tip_fail, message.getError()));
                        }
                    }
                }));
    }

    private void bindFundDetail() {
        // Fills every native view from fundDetail and then installs listeners for the chart tab,
        // the fee switch and the date switch. isMf switches the labels, the first figure and the
        // chart series between money-fund yield fields and regular net-value fields.
        vProductName.setText(fundDetail.getFundName() + "(" + fundCode +")");

        String netValueText = fundDetail.isMf() ? getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_yield7) : getString(com.gartalix.gwms_client.R.string.product_detail_latest_net_value);
        // A date of 0L is taken as absent, so only the label is shown.
        if (fundDetail.getLatestNavDate() != 0L) {
            netValueText = netValueText + " " + DateUtils2.formatDate(fundDetail.getLatestNavDate());
        }
        vNetValueLatestTitle.setText(netValueText);
        vPofNetListTitle1.setText(fundDetail.isMf() ? getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_Nav) : getString(com.gartalix.gwms_client.R.string.product_detail_net_value_header_unit_net_value));
        vPofNetListTitle2.setText(fundDetail.isMf() ? getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_yield7) : getString(com.gartalix.gwms_client.R.string.product_detail_accumulated_net_value));

        // Tab 0 is the unit net value, or the MF net value, and tab 1 is the accumulated value, or
        // the 7-day yield. drawNavChart uses the same index meaning.
        int[] tabTitlesNet = new int[]{com.gartalix.gwms_client.R.string.product_detail_net_value_header_unit_net_value, com.gartalix.gwms_client.R.string.product_detail_accumulated_net_value};
        int[] tabTitlesMf = new int[]{com.gartalix.gwms_client.R.string.product_detail_net_value_mf_Nav, com.gartalix.gwms_client.R.string.product_detail_net_value_mf_yield7};
        vNetValueTab.setTitles(fundDetail.isMf() ? tabTitlesMf : tabTitlesNet);
        vNetValueTab.setTabIndex(0);

        // The text color depends on the sign of getLatestNav, even when the MF branch below shows
        // the 7-day yield. Values below 0 get one color, and 0 or above get the other.
        if (fundDetail.getLatestNav() < 0) {
            vNetValueLatest.setTextColor(Color.parseColor("#90ed7d"));
        } else {
            vNetValueLatest.setTextColor(Color.parseColor("#fe0000"));
        }

        if (fundDetail.getDeltaYTD() < 0) {
            vNetValueAccumulated.setTextColor(Color.parseColor("#90ed7d"));
        } else {
            vNetValueAccumulated.setTextColor(Color.parseColor("#fe0000"));
        }
        // For a money fund the 7-day yield is shown with four decimals and a % sign, otherwise the
        // latest net value with four decimals.
        vNetValueLatest.setText(fundDetail.isMf() ? NumberFormatter.toFixed4Decimal(fundDetail.getMfYieldD7()) + "%" : NumberFormatter.toFixed4Decimal(fundDetail.getLatestNav()));
        vNetValueAccumulated.setText(NumberFormatter.toGrouped2DecimalPercent(fundDetail.getDeltaYTD()));
        vPofType.setText(fundDetail.getWindCategory());
        String assetText = NumberFormatter.toChineseUnitString(fundDetail.getSize());
        if (fundDetail.getSizePublishDate() != 0L) {
            assetText = assetText + " " + DateUtils2.formatDate(fundDetail.getSizePublishDate());
        }
        vPofScale.setText(assetText);
        // The manager name goes through stripDigits, e.g. "Name(01)" becomes "Name".
        vPofManager.setText(stripDigits(fundDetail.getManagerName()));
        if (fundDetail.getEstablishDate() != 0L) {
            vPofSetUpDate.setText(DateUtils2.formatDate(fundDetail.getEstablishDate()));
        }
        vPofAdmin.setText(fundDetail.getCompanyName());

        // An empty rating clears the field. Otherwise the rating must parse as an integer and
        // gives that many stars, e.g. "3" yields "★★★". A value of 0 or less gives an empty
        // string.
        if (TextUtils.equals(fundDetail.getWindFundRating(), "")) {
            vPofRanking.setText("");
            vPofRanking.setTextColor(Color.parseColor("#000000"));
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < Integer.valueOf(fundDetail.getWindFundRating()); i++) {
                builder.append("★");
            }
            vPofRanking.setText(builder.toString());
            vPofRanking.setTextColor(Color.parseColor("#FFFF33"));
        }

        vPofRiskLevel.setText(fundDetail.getWindRiskLevel());


        // The fee lists returned in the detail replace the fields so the switch listener below can
        // show them.
        this.purchaseFees = fundDetail.getFundFeeNeat().getPurchase();
        this.redeemFees = fundDetail.getFundFeeNeat().getRedeem();
        this.otherFees = fundDetail.getFundFeeNeat().getOther();

        // The first view shows purchase fees and one month of history, matching switch position 0
        // and the first date option.
        showFeeList(purchaseFees);
        loadNavHistory(-1);

        this.vNetValueTab.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onEndTabSelected(String title, int index) {
                // Redraws from the cached list with no network call, and does nothing until
                // loadNavHistory has stored a non-empty list.
                if (fundNavList == null || fundNavList.isEmpty()) {
                    return;
                }
                drawNavChart(fundNavList, index);
                vLineChart.invalidate();
            }

            @Override
            public void onStartTabSelected(String title, int index) {
            }
        });

        vPofSwitchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {

            @Override
            public void onSwitch(int position, String tabText) {

                // Each position sets the two column captions and shows the matching fee list.
                // Positions other than 0 to 2 change nothing.
                switch (position) {
                    case 0:
                        vPofRateMoney.setText(com.gartalix.gwms_client.R.string.product_detail_pof_subscribe_money);
                        vPofRateRate.setText(com.gartalix.gwms_client.R.string.product_detail_pof_subscribe_rate);
                        showFeeList(purchaseFees);
                        break;

                    case 1:
                        vPofRateMoney.setText(com.gartalix.gwms_client.R.string.product_detail_pof_hold_period);
                        vPofRateRate.setText(com.gartalix.gwms_client.R.string.product_detail_pof_redeem_rate);
                        showFeeList(redeemFees);
                        break;
                    case 2:
                        vPofRateMoney.setText(com.gartalix.gwms_client.R.string.product_detail_pof_price_type);
                        vPofRateRate.setText(com.gartalix.gwms_client.R.string.product_detail_pof_price_rate);
                        showFeeList(otherFees);
                        break;
                    default:
                        break;
                }
            }
        });

        // enable touch gestures
        vLineChart.setDrawGridBackground(false);
        // Touch stays on for highlighting, while scaling and dragging are off, so the chart's
        // visible range stays fixed.
        vLineChart.setTouchEnabled(true);
        vLineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        vLineChart.setPinchZoom(false);
        vLineChart.setDragEnabled(false);
        vLineChart.getDescription().setEnabled(false);
        // Gesture and value callbacks come back to this activity, where gesture end clears the
        // highlight.
        vLineChart.setOnChartGestureListener(this);
        vLineChart.setOnChartValueSelectedListener(this);
        vLineChart.setNoDataText(getString(com.gartalix.gwms_client.R.string.base_no_data));
        vLineChart.setHighlightPerTapEnabled(true);
        vLineChart.invalidate();

        vDateSwitchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {

            @Override
            public void onSwitch(int position, String tabText) {
                // 按选中的时间段加载最近1个月、3个月或6个月的净值
                if (TextUtils.equals(tabText, getString(com.gartalix.gwms_client.R.string.product_detail_date1))) {
                    loadNavHistory(-1);
                } else if (TextUtils.equals(tabText, getString(com.gartalix.gwms_client.R.string.product_detail_date2))) {
                    loadNavHistory(-3);
                } else if (TextUtils.equals(tabText, getString(com.gartalix.gwms_client.R.string.product_detail_date3))) {
                    loadNavHistory(-6);
                }
            }
        });

        // Only disables buying and hides the new-feature marker. Nothing here enables them again.
        if (!fundDetail.isCanBuy()) {
            //自动买入不可点击
            vAutoInvestmentLayout.setEnabled(false);
            vAutomaticInvestmentBtn.setEnabled(false);
            vAutomaticInvestmentNewIcon.setVisibility(View.GONE);
            //buy按钮不可点击
            vBuyButton.setEnabled(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void loadNavHistory(int length) {
        Calendar c = DateUtils2.getServerCalendar(this);
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.MONTH, length);
        String startDate = DateUtils2.formatCompactDateOf(c.getTime());
        String endDate = DateUtils2.formatShortDate(DateUtils2.getServerTimeMillis(this));

        addSubscription(ServiceLocator.getInstance2()
                .getFundApi()
                .queryFundNav(fundCode, startDate, endDate)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<POFFundNav>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the chart keeps whatever it last showed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<POFFundNav>> listApiBaseMessage) {
                        this.handleResult(listApiBaseMessage);
                    }

                    public void handleResult(ApiBaseMessage<List<POFFundNav>> message) {
                        if (message.isSuccess()) {
                            // The list is cached even when it is null or empty, which also turns
                            // the tab listener into a no-op.
                            fundNavList = message.getData();
                            if (fundNavList == null || fundNavList.isEmpty()) {
                                return;
                            }
                            // Draws the series for the tab currently selected, so a date change
                            // keeps the chosen series.
                            drawNavChart(fundNavList, vNetValueTab.getTabIndex());
                            vLineChart.invalidate();
                        }
                    }
                }));
    }

    /**
     * Builds one line series from the list. The loop walks the list from its last element, so that
     * element is x=0, e.g. with 3 items i=2, 1, 0 maps to x=0, 1, 2. labels is indexed the same
     * way so each x shows its "MM-dd" date. drawType 0 plots the MF net value or unit net value,
     * and any other value plots the 7-day yield or the accumulated value.
     */
    private void drawNavChart(final List<POFFundNav> fundNavList, int drawType) {

        XAxis xAxis = vLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(8f, 8f, 0f);

        YAxis leftAxis = vLineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(8f, 8f, 0f);
        leftAxis.setDrawGridLines(true);
        vLineChart.getAxisRight().setEnabled(false);


        List<Entry> valueList = new ArrayList<>();
        final String[] labels = new String[fundNavList.size()];
        SimpleDateFormat chartFormat = new SimpleDateFormat("MM-dd", DateUtils2.locale);
        String label;
        if (drawType == 0) {
            int h = 0;
            for (int i = fundNavList.size() - 1; i >= 0; i--) {
                Date date = new Date(fundNavList.get(i).getTradeDate());
                // The trade date is attached as the entry's data, alongside its index and value.
                valueList.add(new Entry(h, fundDetail.isMf() ? (float) fundNavList.get(i).getMfNav() : (float) fundNavList.get(i).getNav(), date));
                labels[h] = chartFormat.format(date);
                h++;
            }
            label = fundDetail.isMf() ? getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_Nav) : getString(com.gartalix.gwms_client.R.string.product_detail_net_value_header_unit_net_value);
        } else {
            int h = 0;
            for (int i = fundNavList.size() - 1; i >= 0; i--) {
                Date date = new Date(fundNavList.get(i).getTradeDate());
                valueList.add(new Entry(h, fundDetail.isMf() ? (float) fundNavList.get(i).getMfYieldD7() : (float) fundNavList.get(i).getAccumNav(), date));
                labels[h] = chartFormat.format(date);
                h++;
            }
            label = fundDetail.isMf() ? getString(com.gartalix.gwms_client.R.string.product_detail_net_value_mf_yield7) : getString(com.gartalix.gwms_client.R.string.product_detail_accumulated_net_value);
        }

        // IndexAxisValueFormatter maps each integer x to labels[x].
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        // A new marker with the current series label is set on every draw, so the tooltip caption
        // follows the chosen tab.
        POFMarkerView markerView = new POFMarkerView(this, com.gartalix.gwms_client.R.layout.pof_marker_view, label);
        markerView.setChartView(vLineChart);
        vLineChart.setMarker(markerView);

        LineDataSet set1;
        // When a data set exists, only its values are swapped, and the chart is told of the change
        // in both the data and the view. The style and legend label are set only when the set is
        // first created.
        if (vLineChart.getData() != null && vLineChart.getData().getDataSetCount() > 0) {
            set1 = vLineChart.getData().getDataSetByIndex(0);
            set1.setValues(valueList);
            vLineChart.getData().notifyDataChanged();
            vLineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(valueList, label);
            set1.setMode(LineDataSet.Mode.LINEAR);

            set1.setDrawFilled(true);
            set1.setColor(Color.parseColor("#ef6703"));
            set1.setDrawValues(false);
            set1.setDrawCircles(false);

            // Below API 18 the fill uses a solid color instead of the gradient drawable.
            if (Build.VERSION.SDK_INT >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, com.gartalix.gwms_client.R.drawable.sh_fade_orange));
            } else {
                set1.setFillColor(Color.parseColor("#ef6703"));
            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            vLineChart.setData(data);
            vLineChart.getData().setHighlightEnabled(true);
        }

        // Replays a 1000 ms left-to-right animation on every draw, including tab switches.
        vLineChart.animateX(1000);

    }

    private void showFeeList(List<POFFeeBean> fees) {
        // Clears old cells first so that each switch replaces the list. An empty list leaves the
        // table empty.
        vPofRateList.removeAllCells();
        for (int i = 0; i < fees.size(); i++) {
            PofRateCell header = new PofRateCell(i, fees.get(i));
            vPofRateList.addCell(header);
        }
    }

    /**
     * ButterKnife routes clicks on the four listed views here, and the branches tell them apart by
     * view id.
     */
    @OnClick({2131494446, 2131493218, 2131494584, 2131493067})
    public void onClick(View v) {
        if (v.getId() == com.gartalix.gwms_client.R.id.open_net_value_list) {
            Intent intent = new Intent(POFProductDetailActivity.this, POFNetValueListActivity.class);
            intent.putExtra("KEY_FUND_CODE", fundCode);
            // The fund name is added only once the detail has loaded, so the list screen may
            // receive only the code.
            if (fundDetail != null) {
                intent.putExtra("KEY_FUND_NAME", fundDetail.getFundName());
            }
            startActivity(intent);
        } else if (v.getId() == com.gartalix.gwms_client.R.id.buy_button) {
            // Purchase starts only from the onPass callback, after checkAuth approves the two
            // string arguments.
            NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", new ActionCallback() {
                @Override
                public void onPass() {
                    startPurchase();
                }
            });

        } else if (v.getId() == com.gartalix.gwms_client.R.id.auto_investment_layout) {
            NewAuthHelper.getInstance().checkAuth(this, "Base-CapitalAccount", "Exist", new ActionCallback() {
                @Override
                public void onPass() {
                    // Opens the investment-plan page for this fund in a full-screen info activity,
                    // again only after the auth check passes.
                    InfoFullScreenActivity.start(POFProductDetailActivity.this,
                            PofFundApi.investPlanOrderUrl + fundCode,
                            getResources().getString(com.gartalix.gwms_client.R.string.pof_automatic_invest), true, false, true);
                }
            });
        } else if(v.getId() == com.gartalix.gwms_client.R.id.phone_call){
            // ACTION_DIAL opens the dialer with the service number filled in and does not place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(ServiceUtils.getServiceTelText(this)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void startPurchase() {
        // A purchase needs the loaded detail, so clicks before it arrives are ignored.
        if (fundDetail == null) return;

        openTradeDialog("default");
    }

    private void openTradeDialog(String type) {
        // Passes the fund code and name. The empty string covers a missing detail.
        CommonAuthHelper.Companion.getInstance().launchPublicFundStepBuyActivity(this, this.fundCode, fundDetail != null ? fundDetail.getFundName() : "");
    }

    /**
     * The character class removes parentheses and digits, then trims, e.g. "A(123) B" becomes "A
     * B".
     */
    private String stripDigits(String text) {
        return Pattern.compile("[(0-9)]").matcher(text).replaceAll("").trim();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Clears the highlight when any gesture ends, so a selected point shows only during the
        // touch.
        vLineChart.highlightValues(null);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Highlights the point nearest to the press.
        Highlight highlightByTouchPoint = this.vLineChart.getHighlightByTouchPoint(me.getX(), me.getY());
        vLineChart.highlightValue(highlightByTouchPoint);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Applies the highlight the chart reports for the selected point.
        vLineChart.highlightValue(h);
    }

    @Override
    public void onNothingSelected() {
        // Clears any highlight when the selection is empty.
        vLineChart.highlightValues(null);
    }
}
