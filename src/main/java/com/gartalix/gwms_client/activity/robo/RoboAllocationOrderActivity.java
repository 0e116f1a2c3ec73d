/*
 * Builds a one-tap order screen that splits an entered total across six asset classes and turns it
 * into fund subscription orders. On creation it loads the user's usable funds, first an asset
 * refresh and then a profile overview. It also loads the recommended and held products.
 * populateGrids groups those products by fund class and lays them out in a fixed first column
 * beside a horizontally scrolling grid. For each class it computes a target of total × class
 * percentage minus held market value, and it rebuilds orderItems, which placeOrder later
 * serializes and posts, so an order reflects the last grid drawn. After the first load, the +/-
 * buttons and the weight-adjustment result recompute the grid, while typing in the amount field
 * only refreshes its capital-numeral label.
 */
package com.gartalix.gwms_client.activity.robo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.OrderItem;
import com.gartalix.gwms_client.api.model.robo.PortfolioOrder;
import com.gartalix.gwms_client.api.model.robo.PositionProduct;
import com.gartalix.gwms_client.api.model.robo.RecommendProduct;
import com.gartalix.gwms_client.api.model.robo.RoboAllocationCombinedProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.RoboPlaceOrderDetail;
import com.gartalix.gwms_client.api.model.robo.RsFee;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.robo.RoboGroupHeaderCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupOrderDetailHeaderCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupOrderDetailValueCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupSubHeaderCell;
import com.gartalix.gwms_client.cell.robo.RoboGroupValueCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.CapitalAmountUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class RoboAllocationOrderActivity extends BaseActivity2 {

    /**
     * Smallest total the minus button allows, and the starting value of sumAmount; the plus button
     * lifts any smaller typed total straight up to it.
     */
    private static final int MIN_SUM = 10000;

    /**
     * Value of getCbProductFlag for a product built from the held-positions list;
     * CB_FLAG_RECOMMEND marks one built from the recommended list. The flag decides the status
     * text, which code and company field are shown, and whether a row carries market value or an
     * order amount.
     */
    private static final int CB_FLAG_POSITION = 1;
    private static final int CB_FLAG_RECOMMEND = 2;
    /**
     * Sentinel meaning no recommended row was found in a class while walking the group loops.
     */
    private static final int INVALID_VALUE = -1;

    @BindView(R2.id.allocation_place_order_btn) Button vAllocationPlaceOrderBtn;
    @BindView(R2.id.allocation_replace_weight_btn) Button vAllocationReplaceWeightBtn;
    @BindView(R2.id.robo_allocation_btn_layout) LinearLayout vRoboAllocationBtnLayout;
    @BindView(R2.id.one_key_place_order_btn) Button vOneKeyPlaceOrderBtn;
    @BindView(R2.id.toolbar_title) AutoResizeTextView vToolbarTitle;
    @BindView(R2.id.toolbar_icon_back) ImageView vToolbarBack;

    @BindView(R2.id.first_column_list) SimpleRecyclerView vFirstColumnList;
    @BindView(R2.id.data_grid) SimpleRecyclerView vDataGrid;
    @BindView(R2.id.total_amount) TextView vTotalAmount;
    @BindView(R2.id.expected_fee) TextView vExpectedFee;

    @BindView(R2.id.sum_minus_button) ImageView vSumMinusButton;
    @BindView(R2.id.sum_add_button) ImageView vSumAddButton;
    @BindView(R2.id.sum_input) EditText vSumInput;
    @BindView(R2.id.sum_input_layout) RelativeLayout vSumInputLayout;
    @BindView(R2.id.chinese_num) TextView vChineseNum;
    @BindView(R2.id.available_fund) AutoResizeTextView vAvailableFund;

    @BindView(R2.id.title_sum) TextView vTitleSum;
    @BindView(R2.id.refresh_asset_button) Button vRefreshAssetButton;

    @BindView(R2.id.robo_open_account) ImageView vRoboOpenAccount;
    @BindView(R2.id.robo_adequacy_detail) ImageView vRoboAdequacyDetail;
    @BindView(R2.id.robo_open_account_layout) LinearLayout vRoboOpenAccountLayout;
    @BindView(R2.id.robo_adequacy_layout) RelativeLayout vRoboAdequacyLayout;
    @BindView(R2.id.robo_fund_agreement_layout) LinearLayout vRoboFundAgreementLayout;
    @BindView(R2.id.robo_check_adequacy_layout) LinearLayout vRoboCheckAdequacyLayout;

    @BindView(R2.id.check_adequacy_text) TextView vCheckAdequacyText;
    @BindView(R2.id.check_fund_risk_text) TextView vCheckFundRiskText;

    @BindView(R2.id.all_select_checkbox) CheckBox vAllSelectCheckbox;
    @BindView(R2.id.adequacy_checkbox) CheckBox vAdequacyCheckbox;
    @BindView(R2.id.fund_risk_checkbox) CheckBox vFundRiskCheckbox;


    /**
     * Created once in initViews behind a null check there, so the listener is added to the amount
     * field only once.
     */
    private TextWatcher sumTextWatcher;

    private RoboGroupDetail groupDetail;
    private double usableAmount = 0;
    /**
     * Current total in yuan that drives every class target; readSumInput sets it from the input,
     * adjustSum steps it and populateGrids reads it.
     */
    private double sumAmount = MIN_SUM;
    private Map<String, RoboAllocationCombinedProduct> productMap = new HashMap<>(); // fund id or fund code -> product
    /**
     * Fund class code to the products in that class. populateGrids walks it by index once per grid
     * column, so each class occupies the same rows in every column.
     */
    private SimpleArrayMap<String, List<RoboAllocationCombinedProduct>> assetClassGroups = new SimpleArrayMap<>();
    /**
     * Default class percentages set in initViews; the six values add up to 100. Used whenever
     * populateGrids is told not to use adjusted values.
     */
    private Map<String, Float> assetRatios = new ArrayMap<>();
    /**
     * Integer percentages returned by the weight-adjustment screen under the same keys; once
     * non-empty, adjustSum and onActivityResult recompute with these instead of the defaults.
     */
    private Map<String, Integer> assetAllocationValues = new ArrayMap<>();
    /**
     * Amount added or removed by one press of the plus or minus button.
     */
    private double sumStep = 1;

    /**
     * Reused for each order; placeOrder overwrites every field it sets before serializing.
     */
    private PortfolioOrder portfolioOrder = new PortfolioOrder();
    /**
     * Rebuilt by each populateGrids call with one item per asset class that has a recommended
     * product and a positive target, and sent as-is by placeOrder.
     */
    private List<OrderItem> orderItems = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_portfolio_main);

        ButterKnife.bind(this);

        // initViews runs first, so the default ratios are in place before the product request is
        // even started.
        initViews();
        loadGroupDetail();
    }



    private void initViews() {
        vToolbarTitle.setText("一键下单");

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resets both ratio maps so only the defaults below apply until an adjustment result
        // arrives.
        assetRatios.clear();
        assetAllocationValues.clear();
        assetRatios.put("KEY_ASSET_CASH", 11.1f);
        assetRatios.put("KEY_ASSET_FI",  51.8f );
        assetRatios.put("KEY_ASSET_EQUITY", 13.3f );
        assetRatios.put("KEY_ASSET_OVERSEAS", 12.5f );
        assetRatios.put("KEY_ASSET_COMMODITY", 6.5f );
        assetRatios.put("KEY_ASSET_ALTERNATIVE", 4.8f );

        vRoboAllocationBtnLayout.setVisibility(View.VISIBLE);
        vOneKeyPlaceOrderBtn.setVisibility(View.GONE);

        loadAssetData();

        if (sumTextWatcher == null) {
            sumTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This shows the typed text; empty or unparsable input leaves the label blank.
                    double typedAmount;
                    try {
                        typedAmount = NumberParser.parseDouble(s.toString());
                    } catch (Exception e) {
                        typedAmount = 0;
                    }
                    vChineseNum.setText(CapitalAmountUtils.toChineseCapital(typedAmount));
                }
            };

            vSumInput.addTextChangedListener(sumTextWatcher);
        }
    }


    /**
     * Fetches the product detail at start; the loading dialog is dismissed on both success and
     * error. The result is kept in groupDetail, which placeOrder, getMinOrderAmount and the detail
     * screens all read.
     */
    private void loadGroupDetail() {
        LoadingDialog.show(this, R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .getAllocationOrderRoute()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((ApiBaseMessage<RoboGroupDetail>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(RoboAllocationOrderActivity.this, e.getMessage());
                        e.printStackTrace();
                    }

                    public void onResult(ApiBaseMessage<RoboGroupDetail> msg) {
                        LoadingDialog.dismiss();
                        groupDetail = msg.getData();
                        // When the detail carries the pro flag, the adequacy entry and its
                        // confirmation row are hidden.
                        if(groupDetail != null && groupDetail.isProFlag()){
                            vRoboAdequacyLayout.setVisibility(View.GONE);
                            vRoboCheckAdequacyLayout.setVisibility(View.GONE);
                        }
                        // The first build uses the default ratios (false) and the current
                        // sumAmount, which is MIN_SUM unless changed meanwhile.
                        populateGrids(msg.getData(), false);
                    }
                }));
    }

    // 已有持仓 | 申购 | 认购
    private String getProductStatusText(RoboAllocationCombinedProduct product) {
        // Gives the first-column status line: held products get the holding label, and recommended
        // ones get 申购 for status "0" or 认购 for status "1". Any other status, or a null product,
        // gives an empty string.
        if (product == null) return "";

        if (product.getCbProductFlag() == CB_FLAG_POSITION) {
            return "已有持仓";
        }

        if (product.getCbProductFlag() == CB_FLAG_RECOMMEND) {
            if(product.getStatus().equals("0")){
                return "申购";
            } else if (product.getStatus().equals("1")) {
                return "认购";
            }
        }

        return "";
    }


    /**
     * Rebuilds all grid cells and orderItems from scratch for the current sumAmount;
     * showAllocationValues selects adjusted percentages over defaults through getAssetRatio. A
     * null detail returns before anything changes, while no products returns after the maps and
     * cells are cleared.
     */
    private void populateGrids(RoboGroupDetail groupDetail, boolean showAllocationValues) {
        if (groupDetail == null) return;

        List<RecommendProduct> recommendProductList = groupDetail.getRecommendList();
        List<PositionProduct> positionProductList = groupDetail.getPositionList();

        // All three collections are cleared before refilling, so repeated calls never duplicate
        // products or order items.
        productMap.clear();
        assetClassGroups.clear();
        orderItems.clear();

        for (int i=0; i<recommendProductList.size(); i++) {
            productMap.put(
                    recommendProductList.get(i).getFundId(),
                    new RoboAllocationCombinedProduct(recommendProductList.get(i), CB_FLAG_RECOMMEND));
        }

        // Holdings go in after recommendations and are keyed by fund code rather than fund id, so
        // a holding whose code equals a recommendation's id replaces that recommendation in the
        // map.
        for (int i=0; i<positionProductList.size(); i++) {
            productMap.put(
                    positionProductList.get(i).getFundCode(),
                    new RoboAllocationCombinedProduct(positionProductList.get(i), CB_FLAG_POSITION));
        }

        // Groups products by fund class; the order within a class follows the HashMap's iteration
        // order, not the order of the server's lists.
        for (Map.Entry<String, RoboAllocationCombinedProduct> entry : productMap.entrySet()) {
            RoboAllocationCombinedProduct product = entry.getValue();
            if (assetClassGroups.containsKey(product.getFundClass())) {
                assetClassGroups.get(product.getFundClass()).add(product);
            } else {
                List<RoboAllocationCombinedProduct> productList = new ArrayList<>();
                productList.add(product);
                assetClassGroups.put(product.getFundClass(), productList);
            }
        }

        vFirstColumnList.removeAllCells();
        vDataGrid.removeAllCells();

        // Allocate grid spans
        int columns = assetClassGroups.size() * 2 + productMap.size();

        // With no products, columns is 0. The dialog is shown and nothing more is drawn.
        if (columns < 1) {
            DialogToastHelper.showConfirmDialog(this, "暂无推荐");
            return;
        }

        // In a horizontal GridLayoutManager the span count is the number of rows, so each class
        // needs a header row, a sub-header row and one row per product. Example: two classes with
        // 3 and 1 products give 2×2+4 = 8 rows, and each batch of eight cells added below fills
        // one column.
        GridLayoutManager lm = new GridLayoutManager(this, columns, GridLayoutManager.HORIZONTAL, false);

        vDataGrid.setLayoutManager(lm);

        // Running counter passed to every cell created in this build, replacement cells included,
        // so each cell in one build gets a distinct value.
        int cellIdx = 0;

        /**************************
         * Setup prepared views
         ***************************/
        for (int groupIdx=0; groupIdx<assetClassGroups.size(); groupIdx++) {
            // Fixed left column: for each class, a header with the first product's display name, a
            // 证券名称 sub-header, then one row per product with its status and name plus code. The
            // code shown is the same field used as that product's productMap key.
            List<RoboAllocationCombinedProduct> products = assetClassGroups.valueAt(groupIdx);

            // First row
            vFirstColumnList.addCell(new RoboGroupOrderDetailHeaderCell(cellIdx++,
                    new RoboGroupOrderDetailHeaderCell.OrderDetailHeaderItem(products.get(0).getConstDisplayName())));
            // Second row
            vFirstColumnList.addCell(new RoboGroupSubHeaderCell(cellIdx++, true, "证券名称"));
            // Third rows
            for (int productIdx=0; productIdx<products.size(); productIdx++) {
                RoboAllocationCombinedProduct product = products.get(productIdx);
                String code = (product.getCbProductFlag() == CB_FLAG_RECOMMEND) ?
                        product.getFundId() : product.getFundCode();
                vFirstColumnList.addCell(new RoboGroupOrderDetailValueCell(cellIdx++,
                        new RoboGroupOrderDetailValueCell.OrderDetailValueItem(
                                getProductStatusText(product), // status
                                product.getFundName() + "\n(" + code + ")"))); // fund name, fund code
            }
        }

        // First row
        for (int groupIdx=0; groupIdx<assetClassGroups.size(); groupIdx++) {
            // First data column: a blank header, the fund company sub-header, then one company per
            // product, the exchange name for holdings and the TA short name for recommendations.
            List<RoboAllocationCombinedProduct> products = assetClassGroups.valueAt(groupIdx);
            vDataGrid.addCell(new RoboGroupHeaderCell(cellIdx++, false, new RoboGroupHeaderCell.HeaderItem("")));

            // Second row
            RoboGroupSubHeaderCell cellITem = new RoboGroupSubHeaderCell(cellIdx++, false, "基金公司");
            vDataGrid.addCell(cellITem);
            // Third rows
            for (int productIdx=0; productIdx<products.size(); productIdx++) {
                RoboAllocationCombinedProduct product = products.get(productIdx);
                String fundCompanyName = (product.getCbProductFlag() == CB_FLAG_POSITION) ?
                        product.getExchangeName() : product.getTaShortName();

                vDataGrid.addCell(new RoboGroupValueCell(cellIdx++, false, fundCompanyName));
            }
        }

        // fourth rows
        LinkedHashSet<String> fundCompanies = new LinkedHashSet<>();
        // Amount column: holdings show their market value to two decimals and add to
        // positionAmount. Recommended rows start blank, and at most one of them, the last in the
        // class, is later filled with the class target.
        for (int groupIdx=0; groupIdx<assetClassGroups.size(); groupIdx++) {
            List<RoboAllocationCombinedProduct> products = assetClassGroups.valueAt(groupIdx);
            List cellItems = new ArrayList<>();

            cellItems.add(new RoboGroupHeaderCell(cellIdx++, false, new RoboGroupHeaderCell.HeaderItem("")));
            cellItems.add(new RoboGroupSubHeaderCell(cellIdx++, false, "金额（元）"));

            int recommendRowIdx = INVALID_VALUE; // For filling recommend sub-total later

            double positionAmount = 0;

            for (int productIdx=0; productIdx<products.size(); productIdx++) {
                RoboAllocationCombinedProduct product = products.get(productIdx);
                if (product.getCbProductFlag() == CB_FLAG_POSITION) {
                    String amount = NumberFormatter.toFixed2Decimal(NumberParser.parseDouble(product.getMarketValue()));
                    cellItems.add(new RoboGroupValueCell(cellIdx++, false, amount));

                    positionAmount += NumberParser.parseDouble(product.getMarketValue());
                } else if (product.getCbProductFlag() == CB_FLAG_RECOMMEND) {
                    // Mark current row to fill in recommend sub-total later
                    recommendRowIdx = productIdx + 2;

                    cellItems.add(new RoboGroupValueCell(cellIdx++, false, ""));
                }
            }

            // The class target is total × percentage ÷ 100 minus held value. Example: total 10000,
            // cash 11.1 and holdings of 300 give 1110 − 300 = 810 plus a float tail. An unknown
            // class gets −1 from getAssetRatio, which makes the target negative.
            double ratio = getAssetRatio(products, showAllocationValues);
            double recommendAmount = sumAmount * (ratio / 100) - positionAmount;

            // Only a class with a recommended product and a positive target gets an amount and an
            // order item; subtracting 2 undoes the header and sub-header offset. The cell shows
            // the raw target, but the order item carries the target rounded up by calcOrderAmount,
            // e.g. 810 with a minimum of 500 and unit 100 is sent as 900.00.
            if (recommendRowIdx != INVALID_VALUE && recommendAmount > 0) {
                fundCompanies.add(products.get(recommendRowIdx - 2).getFundName());

                cellItems.set(recommendRowIdx, new RoboGroupValueCell(cellIdx++, false, NumberFormatter.toFixed2Decimal(recommendAmount)));
                addOrderItem(NumberFormatter.toFixed2Decimal(calcOrderAmount(products.get(recommendRowIdx - 2), recommendAmount, true)), products.get(recommendRowIdx - 2));
            }

            vDataGrid.addCells(cellItems);

        }

        // Stores the fund names of the products that received an order, in class order without
        // repeats, on the detail object that the adequacy and account screens are given.
        this.groupDetail.setFundCompanyNames(fundCompanies);

        // Fifth row
        double sumOfMaxRecommendAmount = 0;
        double sumOfMinRecommendAmount = 0;
        double expectedFee = 0;
        // Fee column and totals: recomputes each class target the same way as above and sums the
        // rounded-up and rounded-down order amounts across classes. A fee is shown only on the
        // last recommended row of a class with a positive target.
        for (int groupIdx=0; groupIdx<assetClassGroups.size(); groupIdx++) {
            List<RoboAllocationCombinedProduct> products = assetClassGroups.valueAt(groupIdx);
            List cellItems = new ArrayList<>();

            cellItems.add(new RoboGroupHeaderCell(cellIdx++, false, new RoboGroupHeaderCell.HeaderItem("总计（元）：")));
            cellItems.add(new RoboGroupSubHeaderCell(cellIdx++, false, "预估总费用（元）"));

            // Local total for this class's header; it shadows the field, which is why the target
            // below reads this.sumAmount.
            double sumAmount = 0;
            double positionAmount = 0;
            int lastRecommendIdx = INVALID_VALUE;
            for (int idx=0; idx<products.size(); idx++) {
                if (products.get(idx).getCbProductFlag() == CB_FLAG_POSITION) {
                    positionAmount += NumberParser.parseDouble(products.get(idx).getMarketValue());
                } else if (products.get(idx).getCbProductFlag() == CB_FLAG_RECOMMEND) {
                    lastRecommendIdx = idx;
                }
            }

            for (int productIdx=0; productIdx<products.size(); productIdx++) {
                RoboAllocationCombinedProduct product = products.get(productIdx);

                if (product.getCbProductFlag() == CB_FLAG_POSITION) {
                    cellItems.add(new RoboGroupValueCell(cellIdx++, false,""));

                    // All holdings of the group, summed above, reduce the target of the last
                    // recommended product, which is the one ordered.
                } else if (product.getCbProductFlag() == CB_FLAG_RECOMMEND) {
                    double ratio = getAssetRatio(products, showAllocationValues);
                    double adjustRecommendAmount = this.sumAmount * (ratio / 100) - positionAmount;

                    // The fee is computed on the unrounded target, not on the rounded order
                    // amount, and the same figure is added to expectedFee.
                    if (productIdx == lastRecommendIdx && adjustRecommendAmount > 0) {
                        sumOfMaxRecommendAmount += calcOrderAmount(product, adjustRecommendAmount, true);
                        sumOfMinRecommendAmount += calcOrderAmount(product, adjustRecommendAmount, false);
                        sumAmount += adjustRecommendAmount;

                        cellItems.add(new RoboGroupValueCell(cellIdx++, false,
                                NumberFormatter.toFixed2DecimalFromInteger(calcRedemptionFee(product, adjustRecommendAmount))));

                        expectedFee += calcRedemptionFee(product, adjustRecommendAmount);
                    } else {
                        cellItems.add(new RoboGroupValueCell(cellIdx++, false, ""));
                    }
                }
            }

            // Replaces the placeholder header with the class total once it is known; the
            // replacement takes a fresh counter value.
            cellItems.set(0, new RoboGroupHeaderCell(cellIdx++,
                    false, new RoboGroupHeaderCell.HeaderItem("总计（元）：" + NumberFormatter.toFixed2Decimal(sumAmount))));

            vDataGrid.addCells(cellItems);
        }

        // Outside the loop sumAmount is the field again. Subtracting it from both sides reduces
        // the test to max total > min total, which holds when rounding up changed at least one
        // order amount.
        boolean moreThanMax = (sumAmount - sumOfMaxRecommendAmount <
                (sumAmount - sumOfMinRecommendAmount));

        // Rewrite the input when the rounded order total differs from the entered sum
        if (moreThanMax && sumAmount != sumOfMaxRecommendAmount) {
            // Setting the text also triggers the watcher, which refreshes the capital-numeral
            // label from the new text.
            vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
        } else if (!moreThanMax && sumAmount != sumOfMinRecommendAmount)  {
            vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
        }

        // Sum of the per-class fees shown in the fee column.
        vExpectedFee.setText(NumberFormatter.toFixed2Decimal(expectedFee));

        // Shows the rounded-up total when rounding changed anything, otherwise the rounded-down
        // total; the order items always carry rounded-up amounts.
        if (moreThanMax) {
            vTotalAmount.setText(NumberFormatter.toFixed2Decimal(sumOfMaxRecommendAmount));
        } else {
            vTotalAmount.setText(NumberFormatter.toFixed2Decimal(sumOfMinRecommendAmount));
        }
    }

    /**
     * Sends the orderItems left by the last populateGrids call. Without a loaded detail, a toast
     * asks the user to retry and no request is made.
     */
    private void placeOrder() {
        if (groupDetail == null) {
            DialogToastHelper.showShortReusableToast(this, "缺少下单数据，请重试");
            return;
        }

        if (orderItems == null) {
            Logger.d("Allocation main value null!!!!");
        }

        // Fixed request fields are product type and task flag "2", no portfolio id and an empty
        // signature text; only the portfolio name comes from the detail.
        portfolioOrder.setProductType("2");
        portfolioOrder.setPortfolioId(null);
        portfolioOrder.setTaskFlag("2");
        portfolioOrder.setPortfolioName(groupDetail.getPortfolioName());
        portfolioOrder.setSignContent("");
        portfolioOrder.setOrderItems(orderItems);

        Gson gson = new Gson();
        String json = gson.toJson(portfolioOrder);
        // Gson turns the order object into JSON, which is posted as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        LoadingDialog.show(this, R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .signAndPlaceOrder(requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((ApiBaseMessage<RoboPlaceOrderDetail>) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();

                        DialogToastHelper.showConfirmDialog(RoboAllocationOrderActivity.this, e.getMessage());
                    }

                    public void onResult(ApiBaseMessage<RoboPlaceOrderDetail> msg) {
                        LoadingDialog.dismiss();
                        // Success is judged by the error code "0000" inside the data and only
                        // shows a toast. Any other code shows its error info, and a reply without
                        // data shows the message's own error.
                        if (msg != null
                                && msg.getData() != null
                                && msg.getData().getErrorCode().equals("0000")) {
                            DialogToastHelper.showShortReusableToast(RoboAllocationOrderActivity.this, "下单成功");
                        } else if (msg != null
                                && msg.getData() != null){
                            DialogToastHelper.showConfirmDialog(RoboAllocationOrderActivity.this,
                                    "下单失败 " + msg.getData().getErrorInfo());
                        } else {
                            DialogToastHelper.showConfirmDialog(RoboAllocationOrderActivity.this,
                                    "下单失败 " + msg.getError());
                        }
                    }
                }));
    }

    /**
     * Skips empty amounts and null products. Status "0" maps to operation type 2 and "1" to type
     * 1, matching 申购 and 认购 in getProductStatusText, and other statuses leave the type unset. The
     * fund id is sent as the code and the share count is "0".
     */
    private void addOrderItem(String amount, RoboAllocationCombinedProduct product) {
        if (TextUtils.isEmpty(amount) || product == null) {
            return;
        }

        OrderItem item = new OrderItem();

        item.setTaCode(product.getTaCode());
        if(product.getStatus().equals("0")){
            item.setOptType(2);
        } else if (product.getStatus().equals("1")) {
            item.setOptType(1);
        }
        item.setFundCode(product.getFundId());
        item.setUpdateBal(amount);
        item.setUpdateShare("0");
        orderItems.add(item);
    }

    /**
     * Uses the first fee range whose bounds strictly enclose the amount: type "1" is a percentage
     * of the amount and type "2" a fixed value, both truncated to an int. Example: value 1.5 on
     * 5000 gives 75. No list, no matching range, or a match with a missing type or value gives 0,
     * and a match with another type falls through to later ranges.
     */
    private int calcRedemptionFee(RoboAllocationCombinedProduct product, double amount) {
        List<RsFee> rsFees = product.getRsFee();

        if (rsFees == null) {
            return 0;
        }

        for (RsFee rsFee : rsFees) {
            double rangeLow = NumberParser.parseDouble(rsFee.getRangeLow());
            double rangeHigh = NumberParser.parseDouble(rsFee.getRangeHigh());

            if (rangeLow < amount && amount < rangeHigh) {
                if (TextUtils.isEmpty(rsFee.getType()) ||
                        TextUtils.isEmpty(rsFee.getValue())) {
                    return 0;
                } else {
                    if (rsFee.getType().equals("1")) {
                        return (int)(NumberParser.parseDouble(rsFee.getValue()) * amount * 0.01);
                    } else if (rsFee.getType().equals("2")) {
                        return (int)NumberParser.parseDouble(rsFee.getValue());
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Maps the class code of the group's first product, "0" to "5", to its percentage key; every
     * group holds at least one product because populateGrids creates each with one. Any other code
     * returns −1, which makes the class target negative, so no order is made for it.
     */
    private float getAssetRatio(List<RoboAllocationCombinedProduct> products, boolean isReset) {
        if (products.get(0).getFundClass().equals("0")) {
            return getAssetValue(isReset, "KEY_ASSET_CASH");
        }

        if (products.get(0).getFundClass().equals("1")) {
            return getAssetValue(isReset, "KEY_ASSET_FI");
        }

        if (products.get(0).getFundClass().equals("2")) {
            return getAssetValue(isReset, "KEY_ASSET_EQUITY");
        }

        if (products.get(0).getFundClass().equals("3")) {
            return getAssetValue(isReset, "KEY_ASSET_OVERSEAS");
        }

        if (products.get(0).getFundClass().equals("4")) {
            return getAssetValue(isReset, "KEY_ASSET_COMMODITY");
        }

        if (products.get(0).getFundClass().equals("5")) {
            return getAssetValue(isReset, "KEY_ASSET_ALTERNATIVE");
        }

        return -1;
    }

    /**
     * isReset picks the adjusted integer percentages over the defaults; −1 is returned only if the
     * default map is empty.
     */
    private float getAssetValue(boolean isReset, String key) {
        if (assetRatios.size() == 0) {
            return -1;
        }

        return isReset ? assetAllocationValues.get(key) : assetRatios.get(key);
    }



    /**
     * Also run by the refresh button. The refresh result itself is ignored: success triggers the
     * overview fetch, and an error ends the chain silently, leaving the available-fund label
     * unchanged.
     */
    private void loadAssetData() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                .refreshAsset()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((ApiBaseMessage) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void onResult(ApiBaseMessage msg) {
                        loadProfileOverview();
                    }
                }));
    }

    /**
     * Reads the usable amount from the default profile overview and shows it; an unsuccessful
     * reply or missing data shows a failure dialog with the server's error instead.
     */
    private void loadProfileOverview() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                .getOverview("default")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override public void onNext(Object o) { onResult((ApiBaseMessage<ProfileOverview>) o); }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showErrorDialog(RoboAllocationOrderActivity.this, e.getMessage());
                    }

                    @Override public void onCompleted() {}

                    public void onResult(ApiBaseMessage<ProfileOverview> msg) {
                        if (!msg.isSuccess() || msg.getData() == null) {
                            DialogToastHelper.showConfirmDialog(RoboAllocationOrderActivity.this, getString(R.string.my_assert_tip_fail, msg.getError()));
                        } else {
                            ProfileOverview profile = msg.getData();
                            UserAsset userAsset = profile.getUserAsset();
                            usableAmount = userAsset.getUsableAmt();

                            showAvailableFund();
                        }
                    }
                }));
    }

    /**
     * Turns a target into an orderable amount: it is raised to the product's minimum, rounded to
     * cents, then moved to a multiple of the subscription unit, up or down by isUp. Returns −1 for
     * a null product or when getMinOrderAmount has no detail to read.
     */
    private double calcOrderAmount(RoboAllocationCombinedProduct product, double amount, boolean isUp) {
        if (product == null) {
            return -1;
        }

        if (getMinOrderAmount(product) == -1) {
            return -1;
        }

        if (amount < getMinOrderAmount(product)) {
            amount = getMinOrderAmount(product);
        }

        // Cents first, so a float ratio's tail (10000 * 11.1f% = 1110.00004) is not rounded up by
        // a whole subUnit.
        amount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // A unit below 1, including zero, is treated as 1, which keeps the modulo below from
        // producing NaN.
        double subUnit = NumberParser.parseDouble(product.getSubUnit());

        if (subUnit < 1) {
            subUnit = 1;
        }

        // Example: 1250.00 with unit 1000 leaves 250, so up gives 2000 and down gives 1000; an
        // exact multiple is returned unchanged.
        double diff = new BigDecimal(amount % subUnit).doubleValue();

        if (diff == 0) {
            return amount;
        } else {
            if (isUp) {
                return subUnit - diff + amount;
            } else {
                return amount - diff;
            }
        }
    }

    /**
     * Minimum order by status and the detail's organ flag: status "1" reads the subIndi or
     * subsInst field, and status "0" reads bidsIndi or bidsInst. In each case the Indi field is
     * used when getOrgan is true and the Inst field otherwise. Other statuses have no minimum (0).
     */
    private double getMinOrderAmount(RoboAllocationCombinedProduct product) {
        if (groupDetail == null) {
            return -1;
        }

        if (product.getStatus().equals("1") && groupDetail.getOrgan()) {
            return NumberParser.parseDouble(product.getSubIndi()); // 认购
        } else if (product.getStatus().equals("1") && !groupDetail.getOrgan()) {
            return NumberParser.parseDouble(product.getSubsInst()); // 认购
        } else if (product.getStatus().equals("0") && groupDetail.getOrgan()) {
            return NumberParser.parseDouble(product.getBidsIndi()); // 申购
        } else if (product.getStatus().equals("0") && !groupDetail.getOrgan()) {
            return NumberParser.parseDouble(product.getBidsInst()); // 申购
        } else {
            return 0;
        }
    }


    @OnClick({
            R2.id.all_select_checkbox,
            R2.id.adequacy_checkbox,
            R2.id.fund_risk_checkbox,
            R2.id.refresh_asset_button,
            R2.id.sum_minus_button,
            R2.id.sum_add_button,
            R2.id.allocation_place_order_btn,
            R2.id.allocation_replace_weight_btn,
            R2.id.one_key_place_order_btn,
            R2.id.robo_adequacy_layout,
            R2.id.robo_open_account_layout,
            R2.id.check_adequacy_text,
            R2.id.check_fund_risk_text
    })
    public void onClick(View view) {

        // Select-all copies its state to both confirmation boxes; placing an order needs both
        // boxes checked, whichever way they were set.
        if (view.getId() == R.id.all_select_checkbox) {
            vAdequacyCheckbox.setChecked(vAllSelectCheckbox.isChecked());
            vFundRiskCheckbox.setChecked(vAllSelectCheckbox.isChecked());
        } else if (view.getId() == R.id.refresh_asset_button) {
            loadAssetData();
        } else if (view.getId() == R.id.sum_minus_button) {
            adjustSum(false);
        } else if (view.getId() == R.id.sum_add_button) {
            adjustSum(true);
        } else if (view.getId() == R.id.allocation_place_order_btn) {
            if (vAdequacyCheckbox.isChecked() && vFundRiskCheckbox.isChecked()) {
                placeOrder();
            } else {
                DialogToastHelper.showConfirmDialog(this, getString(R.string.robo_allocation_checked_warn_text));
            }
        } else if (view.getId() == R.id.allocation_replace_weight_btn) {
            // The adjustment screen's reply arrives in onActivityResult, which reads only the
            // result code.
            Intent intent = new Intent(this, RoboOrderAssetAdustmentActivity.class);
            startActivityForResult(intent,0);
        } else if (view.getId() == R.id.robo_adequacy_layout) {
            Intent intent = new Intent(this, RoboAdequacyActivity.class);
            intent.putExtra("KEY_ROBO_ADEQUACY", groupDetail);
            startActivity(intent);
        } else if (view.getId() == R.id.robo_open_account_layout) {
            Intent intent = new Intent(this, RoboOpenAccountInfoActivity.class);
            intent.putExtra("KEY_ROBO_OPEN_ACCOUNT_FLAG", 1);
            intent.putExtra("KEY_ROBO_OPEN_ACCOUNT", groupDetail);
            startActivity(intent);
        } else if (view.getId() == R.id.check_adequacy_text) {
            Intent intent = new Intent(this, RoboAdequacyDocActivity.class);
            intent.putExtra("KEY_ROBO_DOCUMENT_ADEQUACY", groupDetail);
            // Each click adds another subscription to the KEY_ALLOCATION bus topic before opening
            // the document screen; the message handler does nothing with the value.
            RxBus.getInstance().subscribe(this, "KEY_ALLOCATION").subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) { onMessage((String) o); }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                public void onMessage(String refresh) {

                }
            });
            startActivity(intent);
        } else if (view.getId() == R.id.check_fund_risk_text) {

        }

    }

    /**
     * Reads the input first, so a typed total is the base for the step. Example: typed 9500 then
     * plus gives 10000. Minus at or below 10000 shows the minimum warning and keeps the value, so
     * a typed 9500 still drives the grid.
     */
    private void adjustSum(boolean isUp) {
        readSumInput();

        if (isUp) {
            if (sumAmount >= MIN_SUM) {
                sumAmount = sumAmount + sumStep;
            } else {
                sumAmount = MIN_SUM;
            }
        } else {
            if (sumAmount <= MIN_SUM) {
                DialogToastHelper.showConfirmDialog(this, getString(R.string.robo_min_account_warn_text));
            } else {
                sumAmount = sumAmount - sumStep;
            }
        }

        // Rebuilds with adjusted percentages once the adjustment screen has returned any,
        // otherwise with the defaults.
        if (groupDetail != null) {
            populateGrids(groupDetail, assetAllocationValues != null && !assetAllocationValues.isEmpty());
        }

        // Written last, so it overrides any text populateGrids set; this fires the watcher, which
        // updates the capital-numeral label.
        vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
    }

    /**
     * Shows the usable amount with thousands separators and two decimals, followed by a unit
     * string. The theme highlight colour runs from the start up to but not including the final
     * character.
     */
    private void showAvailableFund() {
        String amountText = NumberFormatter.toThousandSeparate2Decimal(usableAmount) +
                getString(R.string.f_place_order_label_available_unit);

        SpannableString string = new SpannableString(amountText);
        string.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight)),
                0,
                string.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        vAvailableFund.setText(string);
    }

    /**
     * Empty, negative or unparsable input all become 0; no upper limit is applied here.
     */
    private void readSumInput() {
        String input = vSumInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            input = "0";
        }

        try {
            sumAmount = NumberParser.parseDouble(input);

            if (sumAmount < 0) {
                sumAmount = 0;
            }
        } catch (Exception e) {
            sumAmount = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code only. Code 1 carries the adjusted percentages as a HashMap
        // extra and rebuilds the grid with them; a missing extra leaves the map null, so later
        // rebuilds use the defaults. Code 2 reports that the ratios could not be fetched, and any
        // other code, a cancel included, changes nothing.
        switch (resultCode) {
            case 1:
                assetAllocationValues = data != null
                        ? (HashMap<String, Integer>) data.getSerializableExtra("KEY_ASSET_ALLOCATION_VALUE_ADJUST")
                        : null;
                if (assetAllocationValues != null) {
                    populateGrids(groupDetail, true);
                }
                break;
            case 2:
                DialogToastHelper.showConfirmDialog(this, "获取配比失败。");
                break;
            default:
                break;
        }

    }
}
