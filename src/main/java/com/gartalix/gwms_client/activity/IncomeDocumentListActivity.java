/*
 * Builds a scrolling screen from four independent network loads that start together when the
 * activity is created: a carousel banner, a calendar image, income documents grouped into four
 * sections, and a list of strategy articles. Each load is an Rx subscription passed to
 * addSubscription and run through the shared API transformer. Each onNext writes only to its own
 * views, so the four replies can arrive in any order. Documents are split by product type and
 * subtype, sorted by a numeric order field, and turned into cells that share one
 * permission-checking click listener. Toolbar buttons scroll to the title of the matching section.
 */
package com.gartalix.gwms_client.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ResourceImageUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.api.model.IncomeDocument;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.LnCalendarInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.info.Carouselinfo;
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.IncomeDocumentCell;
import com.gartalix.gwms_client.cell.LnInvestStrategyCell;
import com.gartalix.gwms_client.helper.CarouselActionHandler;
import com.gartalix.gwms_client.helper.CommaSplitter;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.BannerImageLoader;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @desc 收益凭证专区
 */

@TargetApi(19)
public class IncomeDocumentListActivity extends BaseActivity2 {

    /**
     * Product type "1" sends a document into one of the three floating-income lists, chosen by
     * subtype "1", "2" or "3". Product type "2" sends it to the fixed-income list whatever its
     * subtype.
     */
    public static final String PRODUCT_TYPE_PRIMARY = "1";
    public static final String PRODUCT_TYPE_SECONDARY = "2";
    public static final String SUBTYPE_STOCK = "1";
    public static final String SUBTYPE_COMMODITY = "2";
    public static final String SUBTYPE_OTHER = "3";

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView vScrollView;
    @BindView(R.id.banner_background)
    SimpleDraweeView vBannerBackground;
    @BindView(R.id.banner)
    Banner vBanner;
    @BindView(R.id.id_calendar)
    SimpleDraweeView vIdCalendar;
    @BindView(R.id.button_layout)
    LinearLayout vButtonLayout;
    @BindView(R.id.float_income_btn)
    LinearLayout vFloatIncomeBtn;
    @BindView(R.id.fix_income_btn)
    LinearLayout vFixIncomeBtn;
    @BindView(R.id.invest_strategy_btn)
    LinearLayout vInvestStrategyBtn;
    @BindView(R.id.float_income_title)
    TextView vFloatIncomeTitle;
    @BindView(R.id.float_income_stock_list)
    SimpleRecyclerView vFloatIncomeStockList;
    @BindView(R.id.stock_title)
    TextView vStockTitle;
    @BindView(R.id.float_income_stock_divider)
    View vFloatIncomeStockDivider;
    @BindView(R.id.float_income_commodity_list)
    SimpleRecyclerView vFloatIncomeCommodityList;
    @BindView(R.id.commodity_title)
    TextView vCommodityTitle;
    @BindView(R.id.float_income_commodity_divider)
    View vFloatIncomeCommodityDivider;
    @BindView(R.id.float_income_other_list)
    SimpleRecyclerView vFloatIncomeOtherList;
    @BindView(R.id.other_title)
    TextView vOtherTitle;
    @BindView(R.id.float_income_other_divider)
    View vFloatIncomeOtherDivider;
    @BindView(R.id.float_income_divider)
    View vFloatIncomeDivider;
    @BindView(R.id.fix_income_title)
    TextView vFixIncomeTitle;
    @BindView(R.id.fix_income_list)
    SimpleRecyclerView vFixIncomeList;
    @BindView(R.id.fix_income_divider)
    View vFixIncomeDivider;
    @BindView(R.id.invest_strategy_title)
    TextView vInvestStrategyTitle;
    @BindView(R.id.invest_strategy_list)
    SimpleRecyclerView vInvestStrategyList;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    /**
     * Set to this activity in initViews before any request starts, so the carousel and calendar
     * callbacks always have a context for their dialogs.
     */
    private Context context;
    private int sectionIndexK;
    private int sectionIndexL;
    private int sectionIndexJ;
    private ArrayMap<String, Map<String, List<IncomeDocument>>> sectionDocuments = new ArrayMap<>();

    /**
     * Opens the product detail for permitted documents, otherwise shows a hint.
     */
    private SimpleCell.OnCellClickListener2 documentCellListener = new SimpleCell.OnCellClickListener2<IncomeDocumentCell, IncomeDocumentCell.ViewHolder, IncomeDocument>() {
        // Callers reuse one instance for every document cell in all four lists, so a change here
        // affects each section.
        @Override
        public void onCellClicked(IncomeDocumentCell cell, IncomeDocumentCell.ViewHolder holder, IncomeDocument data) {
            // The constant is on the left of equals, so a null permission cannot throw here. Null
            // or empty permission counts as permitted, just like "2", and opens the detail page
            // under the fixed "LN" type with the document's fund code.
            if ("2".equals(data.getPermission()) || TextUtils.isEmpty(data.getPermission())) {
                ProductDetailActivity.Companion.start(IncomeDocumentListActivity.this, "LN", data.getFund_code());
            } else if ("1".equals(data.getPermission())) {
                // A permission of "1" only shows a hint dialog. Any other value, such as "3", does
                // nothing on click.
                DialogToastHelper.showConfirmDialog(IncomeDocumentListActivity.this, getResources().getString(R.string.product_expected_text));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must finish before initViews,
        // because initViews reads the bound view fields.
        setContentView(R.layout.income_document_list_main);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Returns a constant code string. Because the method is protected, a subclass can supply its
     * own.
     */
    protected String getAreaCode() {
        return "LnArea";
    }

    private void initViews() {
        vToolbarTitle.setText("收益凭证专区");
        // Shows a local placeholder drawable behind the banner until the carousel images load.
        vBannerBackground.setController(ResourceImageUtils.buildResourceController(this, R.drawable.b_banner_place_holder));
        context = this;
        // Turning off nested scrolling on these lists lets them scroll with the outer
        // NestedScrollView instead of scrolling on their own.
        vFixIncomeList.setNestedScrollingEnabled(false);
        vFloatIncomeOtherList.setNestedScrollingEnabled(false);
        vFloatIncomeCommodityList.setNestedScrollingEnabled(false);
        vFloatIncomeStockList.setNestedScrollingEnabled(false);
        loadAll();
    }

    private void loadAll() {
        // All four calls start requests without waiting on each other. Nothing here depends on the
        // order in which the replies arrive.
        loadCarousel();
        loadCalendar();
        loadDocuments();
        loadInvestStrategies();
    }

    private void loadCarousel() {
        // Fetches carousel entries for the argument "4". A failure reported by the server shows
        // its error text in a confirm dialog. A thrown error shows its message in an error dialog
        // instead.
        addSubscription(ServiceLocator.getInstance2().getMarketApi().getCarousel("4").compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<Carouselinfo>>>getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<Carouselinfo>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ApiBaseMessage<JsonModelGeneric<Carouselinfo>> message) {
                if (message.isSuccess()) {
                    List<Carouselinfo> carouselInfos = message.getData().getRows();
                    showBanner(carouselInfos);
                } else {
                    DialogToastHelper.showConfirmDialog(context, message.getError());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DialogToastHelper.showErrorDialog(context, throwable.getMessage());
            }
        }));
    }


    private void loadCalendar() {
        // Only the first row's image_permit_url is used, turned into a full URL by
        // UrlBuilder.buildApiUrl. A null or empty row list returns early and leaves the calendar
        // view unchanged.
        addSubscription(ServiceLocator.getInstance2().getTradeApi().getMobileImages("1").compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<LnCalendarInfo>>>getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<LnCalendarInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ApiBaseMessage<JsonModelGeneric<LnCalendarInfo>> message) {
                if (message.isSuccess()) {
                    List<LnCalendarInfo> info = message.getData().getRows();
                    if (info == null || info.size() == 0) {
                        return;
                    }
                    vIdCalendar.setImageURI(Uri.parse(UrlBuilder.buildApiUrl(info.get(0).getImage_permit_url())));
                } else {
                    DialogToastHelper.showConfirmDialog(context, message.getError());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DialogToastHelper.showErrorDialog(context, throwable.getMessage());
            }
        }));
    }

    /**
     * Returns early on a null or empty list, so the banner keeps its placeholder background and is
     * never started.
     */
    private void showBanner(List<Carouselinfo> carouselInfos) {
        if (carouselInfos == null || carouselInfos.size() == 0) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        for (Carouselinfo carouselinfo : carouselInfos) {
            imageUrls.add(carouselinfo.getThumb_url());
        }
        // The banner shows one image per entry, taken from its thumb_url in list order, and
        // advances every 4000 ms.
        vBanner.setImages(imageUrls).setImageLoader(new BannerImageLoader()).setDelayTime(4000);
        vBanner.setOnBannerClickListener(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // banner positions start at 1
                Carouselinfo carouselinfo = carouselInfos.get(position - 1);
                // The entry passed to the handler is the one whose thumbnail sits at that banner
                // position. For example, banner position 1 reads carouselInfos index 0.
                CarouselActionHandler.getInstance().handle(IncomeDocumentListActivity.this, carouselinfo);
            }
        });
        vBanner.start();
    }

    private void loadDocuments() {
        // Requests every income document in one call, then splits the rows into the on-screen
        // sections on the client side.
        addSubscription(ServiceLocator.getInstance2().getTradeApi().getIncomeDocuments().compose(SchedulerTransformers.<ApiBaseMessage<JsonRows<IncomeDocument>>>getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<JsonRows<IncomeDocument>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ApiBaseMessage<JsonRows<IncomeDocument>> message) {
                if (message.isSuccess()) {
                    // Lists are cleared before any new cells are added. Without this, a second
                    // successful reply would append duplicate cells to the earlier ones.
                    clearLists();
                    List<IncomeDocument> stocks = new ArrayList<IncomeDocument>();
                    List<IncomeDocument> commodities = new ArrayList<IncomeDocument>();
                    List<IncomeDocument> others = new ArrayList<IncomeDocument>();
                    List<IncomeDocument> fixes = new ArrayList<IncomeDocument>();
                    // Example: type "1" with subtype "3" goes to others, and type "2" with any
                    // subtype goes to fixes. Type "1" with subtype "4", or type "3", fits no
                    // branch and is not shown.
                    for (IncomeDocument document : message.getData().getRows()) {
                        if (PRODUCT_TYPE_PRIMARY.equals(document.getProduct_type())) {
                            if (SUBTYPE_STOCK.equals(document.getProduct_subtype())) {
                                stocks.add(document);
                            } else if (SUBTYPE_COMMODITY.equals(document.getProduct_subtype())) {
                                commodities.add(document);
                            } else if (SUBTYPE_OTHER.equals(document.getProduct_subtype())) {
                                others.add(document);
                            }
                        } else if (PRODUCT_TYPE_SECONDARY.equals(document.getProduct_type())) {
                            fixes.add(document);
                        }
                    }
                    // Collections.sort is stable, so documents with equal order values keep the
                    // order the server sent them in.
                    Collections.sort(stocks, new ProductSubtypeOrderComparator());
                    Collections.sort(commodities, new ProductSubtypeOrderComparator());
                    Collections.sort(others, new ProductSubtypeOrderComparator());
                    Collections.sort(fixes, new ProductSubtypeOrderComparator());
                    showDocuments(stocks, commodities, others, fixes);
                } else {
                    // A reply that is not marked successful shows a fixed failure message rather
                    // than the server's error text.
                    DialogToastHelper.showConfirmDialog(IncomeDocumentListActivity.this, "数据请求失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DialogToastHelper.showConfirmDialog(IncomeDocumentListActivity.this, throwable.getMessage());
            }
        }));
    }

    /**
     * Removes all cells from the document lists before they are filled again.
     */
    private void clearLists() {
        vFloatIncomeStockList.removeAllCells();
        vFloatIncomeCommodityList.removeAllCells();
        vFloatIncomeOtherList.removeAllCells();
        vFixIncomeList.removeAllCells();
    }

    /**
     * Each list shows a title, a list and a divider. An empty list hides all three. This method
     * only ever sets views to GONE, so a section hidden by one reply stays hidden even if a later
     * reply has data for it.
     */
    private void showDocuments(List<IncomeDocument> stocks, List<IncomeDocument> commodities, List<IncomeDocument> others, List<IncomeDocument> fixes) {
        // The shared floating-income title and divider are hidden only when all three floating
        // lists are empty. If even one has documents, they stay visible.
        if (stocks.size() == 0 && commodities.size() == 0 && others.size() == 0) {
            vFloatIncomeTitle.setVisibility(View.GONE);
            vFloatIncomeDivider.setVisibility(View.GONE);
        }

        if (stocks.size() == 0) {
            vStockTitle.setVisibility(View.GONE);
            vFloatIncomeStockList.setVisibility(View.GONE);
            vFloatIncomeStockDivider.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < stocks.size(); i++) {
                // Cell positions start again at 0 in each section, so the same index can appear in
                // several lists.
                IncomeDocumentCell cell = new IncomeDocumentCell(i, stocks.get(i));
                cell.setOnCellClickListener2(documentCellListener);
                vFloatIncomeStockList.addCell(cell);
            }
        }

        if (commodities.size() == 0) {
            vCommodityTitle.setVisibility(View.GONE);
            vFloatIncomeCommodityList.setVisibility(View.GONE);
            vFloatIncomeCommodityDivider.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < commodities.size(); i++) {
                IncomeDocumentCell cell = new IncomeDocumentCell(i, commodities.get(i));
                cell.setOnCellClickListener2(documentCellListener);
                vFloatIncomeCommodityList.addCell(cell);
            }
        }

        if (others.size() == 0) {
            vOtherTitle.setVisibility(View.GONE);
            vFloatIncomeOtherList.setVisibility(View.GONE);
            vFloatIncomeOtherDivider.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < others.size(); i++) {
                IncomeDocumentCell cell = new IncomeDocumentCell(i, others.get(i));
                cell.setOnCellClickListener2(documentCellListener);
                vFloatIncomeOtherList.addCell(cell);
            }
        }

        if (fixes.size() == 0) {
            vFixIncomeTitle.setVisibility(View.GONE);
            vFixIncomeList.setVisibility(View.GONE);
            vFixIncomeDivider.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < fixes.size(); i++) {
                IncomeDocumentCell cell = new IncomeDocumentCell(i, fixes.get(i));
                cell.setOnCellClickListener2(documentCellListener);
                vFixIncomeList.addCell(cell);
            }
        }
    }

    private void loadInvestStrategies() {
        // The column code depends on whether ServiceUtils reports the account as restricted.
        // Restricted accounts load column "1049", and all others load "1048".
        String columnCode = ServiceUtils.isRestrictedAccount() ? "1049" : "1048";
        addSubscription(ServiceLocator.getInstance2().getMarketApi().getCombinedList(columnCode).compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<ColumnCombinedListInfo>>>getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<ColumnCombinedListInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ApiBaseMessage<JsonModelGeneric<ColumnCombinedListInfo>> message) {
                if (message.isSuccess()) {
                    List<ColumnCombinedListInfo> infos = message.getData().getRows();
                    // A null row list returns before the old cells are removed, so whatever the
                    // list showed before stays on screen.
                    if (infos == null) {
                        return;
                    }
                    // Clearing before refilling means a repeated load replaces the strategy cells
                    // instead of appending to them.
                    vInvestStrategyList.removeAllCells();
                    for (int i = 0; i < infos.size(); i++) {
                        LnInvestStrategyCell cell = new LnInvestStrategyCell(i, infos.get(i));
                        cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<LnInvestStrategyCell, LnInvestStrategyCell.ViewHolder, ColumnCombinedListInfo>() {
                            @Override
                            public void onCellClicked(LnInvestStrategyCell cell, LnInvestStrategyCell.ViewHolder viewHolder, final ColumnCombinedListInfo data) {
                                // The link resource code is split on commas. The first part is the
                                // auth code. The second part is the action word only when there
                                // are exactly two parts. For example, "A,Buy" gives code A with
                                // action Buy, while "A" or "A,B,C" gives the action "Detail".
                                String[] resourceCodes = CommaSplitter.splitComma(data.getLinkresourcecode());
                                String code = resourceCodes[0], actionWord = resourceCodes.length == 2 ? resourceCodes[1] : "Detail";
                                final Activity activity = IncomeDocumentListActivity.this;
                                // The page opens only inside onPass, so a failed auth check never
                                // navigates.
                                NewAuthHelper.getInstance().checkAuth(activity, code, actionWord, new ActionCallback() {
                                    @Override
                                    public void onPass() {
                                        // A non-empty sourceLink is used first. Otherwise the
                                        // article URL is built from the article id and ename. In
                                        // both cases the page is titled with the label tag.
                                        if (!TextUtils.isEmpty(data.getSourceLink())) {
                                            InfoFullScreenActivity.start(activity, UrlBuilder.buildUrl(data.getSourceLink()), data.getLableTag());
                                        } else {
                                            InfoFullScreenActivity.start(activity, UrlBuilder.buildArticleUrl(data.getArticleId(), data.getEname()), data.getLableTag());
                                        }
                                    }
                                });
                            }
                        });
                        vInvestStrategyList.addCell(cell);
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(IncomeDocumentListActivity.this, message.getError());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parsing errors show the throwable's message in an error dialog. The
                // existing cells are left as they were.
                DialogToastHelper.showErrorDialog(IncomeDocumentListActivity.this, throwable.getMessage());
            }
        }));
    }

    /**
     * Sorts documents by product subtype order; values that cannot be parsed count as 0.
     */
    static class ProductSubtypeOrderComparator implements Comparator {
        /**
         * The raw Comparator casts both arguments to IncomeDocument, so it must only be used on
         * IncomeDocument lists. Each order string is parsed as a Double.
         */
        public int compare(Object o1, Object o2) {
            IncomeDocument d1 = (IncomeDocument) o1;
            IncomeDocument d2 = (IncomeDocument) o2;
            Double _d1, _d2;
            // A missing or non-numeric order value throws from Double.valueOf and is caught, so it
            // counts as 0. For example, comparing "2.5" with "abc" compares 2.5 with 0 and returns
            // a positive value, which places the "abc" document first.
            try {
                _d1 = Double.valueOf(d1.getProduct_subtype_order());
            } catch (Exception e) {
                _d1 = 0.00;
            }
            try {
                _d2 = Double.valueOf(d2.getProduct_subtype_order());
            } catch (Exception e) {
                _d2 = 0.00;
            }
            // ascending
            return _d1.compareTo(_d2);
        }
    }

    /**
     * ButterKnife binds this one method to the back arrow and the three section buttons. Each case
     * is chosen by the id of the clicked view.
     */
    @OnClick({R.id.toolbar_back, R.id.float_income_btn, R.id.fix_income_btn, R.id.invest_strategy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.float_income_btn:
                // getTop is measured from the title's parent, so the scroll lands on the title
                // only while that parent is the scroll view's content layout.
                vScrollView.smoothScrollTo(0, vFloatIncomeTitle.getTop());
                break;
            case R.id.fix_income_btn:
                vScrollView.smoothScrollTo(0, vFixIncomeTitle.getTop());
                break;
            case R.id.invest_strategy_btn:
                vScrollView.smoothScrollTo(0, vInvestStrategyTitle.getTop());
                break;
        }
    }
}
