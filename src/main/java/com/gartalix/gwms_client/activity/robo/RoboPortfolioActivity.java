/*
 * Runs the one-key order screen for a robo portfolio: it loads the portfolio named by the intent
 * extra, spreads a total amount across its products and submits them as one order. The portfolio
 * response is grouped by fund class and drawn as a first column plus a horizontal grid of company,
 * amount and fee columns; each full redraw also rebuilds the order items that placeOrder sends.
 * sumAmount is the shared state: the text watcher, the plus and minus buttons and the
 * minimum-amount check in showPortfolio all write it. sumInputUpdating keeps text set by code from
 * being treated as user input, and sumInputTyped keeps typed text from being overwritten during a
 * redraw. The available-fund line is filled separately, by a refresh request followed by an
 * overview request.
 */
package com.gartalix.gwms_client.activity.robo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.widget.Space;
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

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.OrderItem;
import com.gartalix.gwms_client.api.model.robo.PortfolioOrder;
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 一键下单主界面
 */

public class RoboPortfolioActivity extends BaseActivity2 {

    @BindView(R.id.all_select_checkbox)
    CheckBox vAllSelectCheckbox;
    @BindView(R.id.adequacy_checkbox)
    CheckBox vAdequacyCheckbox;
    @BindView(R.id.fund_risk_checkbox)
    CheckBox vFundRiskCheckbox;
    @BindView(R.id.robo_open_account)
    ImageView vRoboOpenAccount;
    @BindView(R.id.robo_adequacy_detail)
    ImageView vRoboAdequacyDetail;
    @BindView(R.id.robo_adequacy_layout)
    RelativeLayout vRoboAdequacyLayout;
    @BindView(R.id.one_key_place_order_btn)
    Button vOneKeyPlaceOrderBtn;
    @BindView(R.id.check_adequacy_text)
    TextView vCheckAdequacyText;
    @BindView(R.id.check_fund_risk_text)
    TextView vCheckFundRiskText;
    /**
     * Shows sumAmount as Chinese capital text, written by the text watcher after every change of
     * the sum input.
     */
    @BindView(R.id.item_product_recommend)
    TextView vChineseNum;
    /**
     * First column: for each fund class, a type header, a 证券名称 subheader and one status-and-name
     * row per product.
     */
    @BindView(R.id.robo_portfolio_First_column_list)
    SimpleRecyclerView vFirstColumnList;
    /**
     * Horizontal grid whose span count equals the column height, so each block of cells added by
     * showPortfolio fills exactly one column.
     */
    @BindView(R.id.robo_portfolio_data_grid)
    SimpleRecyclerView vDataGrid;
    @BindView(R.id.robo_right_button)
    Space vRightButton;
    @BindView(R.id.sum_text)
    TextView vTitleSum;
    /**
     * Holds the total as an integer string; edits reach sumAmount through the watcher and
     * changeSum, both via parseSumInput.
     */
    @BindView(R.id.sum_input)
    EditText vSumInput;
    @BindView(R.id.sum_minus_button)
    ImageView vSumMinusButton;
    @BindView(R.id.sum_add_button)
    ImageView vSumAddButton;
    @BindView(R.id.robo_allocation_btn_layout)
    LinearLayout vRoboAllocationBtnLayout;
    @BindView(R.id.robo_check_adequacy_layout)
    LinearLayout vRoboCheckAdequacyLayout;
    @BindView(R.id.sum_input_layout)
    RelativeLayout vSumInputLayout;
    @BindView(R.id.robo_total_amount)
    TextView vTotalAmount;
    @BindView(R.id.robo_expected_fee)
    TextView vExpectedFee;

    /**
     * Shows usableAmount with its unit; updateAvailableFundText refills it after each overview
     * load.
     */
    @BindView(R.id.my_asset_available_fund_acf)
    AutoResizeTextView vAvailableFund;

    @BindView(R.id.my_asset_refresh_asset_btn)
    Button vRefreshAssetButton;

    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    /**
     * key：指标类型分类 FundClass
     * vaule：指标类型为key的产品堆积list
     */
    private SimpleArrayMap<String, List<PortfolioProduct>> productsByFundClass = new SimpleArrayMap<>();

    /**
     * Usable cash taken from the profile overview response and shown in vAvailableFund.
     */
    private double usableAmount = 0;
    /**
     * Floor for the total: calcMinSum never returns less, and changeSum neither steps below it nor
     * goes upward from below it except by jumping to it.
     */
    private static final int MIN_SUM_AMOUNT = 10000;
    /**
     * Marker returned by getMinAmount, roundToSubUnit, calcMinSum and calcFee when a value cannot
     * be computed.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Total to spread over the portfolio; starts at the floor and is replaced by parseSumInput,
     * changeSum and the raise-to-minimum loop in showPortfolio.
     */
    private double sumAmount = MIN_SUM_AMOUNT;
    /**
     * Amount added or removed per plus or minus click.
     */
    private double sumStep = 1;
    /**
     * onCreate replaces this with the intent extra before any request uses it, so the result may
     * be null.
     */
    private String portfolioId = "RA_A001_L12";
    /**
     * Last portfolio response; null until loadPortfolio gets data, and calcMinSum, getMinAmount
     * and placeOrder all stop early or return INVALID_VALUE without it.
     */
    private RoboGroupDetail groupDetail;
    private TextWatcher sumTextWatcher;
    /**
     * True while code sets the input text itself, so the watcher skips parsing and redrawing.
     */
    private boolean sumInputUpdating = false;
    /**
     * True while a redraw is driven by typed text, so showPortfolio and adjustSumInput leave the
     * input text untouched.
     */
    private boolean sumInputTyped = false;
    /**
     * One order object reused by every placeOrder call; the fields placeOrder sets are set again
     * on each call.
     */
    private PortfolioOrder portfolioOrder = new PortfolioOrder();
    /**
     * Items for the order, cleared by each showPortfolio pass and refilled one per product in the
     * order of the amount column.
     */
    private List<OrderItem> orderItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.robo_portfolio_main);
        ButterKnife.bind(this);
        // initViews runs before portfolioId is read, so the asset requests start and the input
        // shows the floor value even when no portfolio id was passed.
        initViews();

        portfolioId = getIntent().getStringExtra("KEY_ROBO_ORDER");
        // A missing or empty extra skips the portfolio request, leaving groupDetail null, so the
        // grid stays empty and placeOrder only shows a toast.
        if (!TextUtils.isEmpty(portfolioId)) {
            loadPortfolio(portfolioId);

        }


    }

    /**
     * Sets the toolbar, shows the single order button in place of the allocation buttons, starts
     * the asset load and installs the sum watcher.
     */
    private void initViews() {
        vToolbarTitle.setText("一键下单");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        vRoboAllocationBtnLayout.setVisibility(View.GONE);
        vOneKeyPlaceOrderBtn.setVisibility(View.VISIBLE);
        loadAssetOverview();

        // The null check installs the watcher once; the initial setText runs before
        // addTextChangedListener, so it triggers no parse or redraw.
        if(sumTextWatcher == null) {
            sumTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typed text is parsed into sumAmount first; the capital-amount text comes
                    // from sumAmount.
                    if (!sumInputUpdating) {
                        parseSumInput();
                    }
                    // The capital text is refreshed on every change, including text set by code,
                    // since sumAmount already holds that value.
                    vChineseNum.setText(CapitalAmountUtils.toChineseCapital(sumAmount));
                    // Redraws only for user edits once a portfolio is loaded; removing this
                    // watcher for the redraw keeps any text change made during it from
                    // re-entering.
                    if (groupDetail != null && !sumInputUpdating) {
                        vSumInput.removeTextChangedListener(this);
                        // The flag is read by showPortfolio and adjustSumInput and cleared right
                        // after, so later button-driven redraws may rewrite the text again.
                        sumInputTyped = true;
                        showPortfolio(groupDetail.getPortfolioList());
                        sumInputTyped = false;
                        vSumInput.addTextChangedListener(this);
                    }

                }
            };
            vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
            vSumInput.addTextChangedListener(sumTextWatcher);
        }

    }


    /**
     * Asks the server to refresh the asset snapshot and, once any response arrives, loads the
     * overview; the response content is not inspected, and an error shows nothing and skips the
     * overview load.
     */
    private void loadAssetOverview() {
        addSubscription(ServiceLocator.getInstance().getQuoteApi()
                .refreshAsset()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object response) {
                        handleMessage((ApiBaseMessage) response);
                    }

                    private void handleMessage(ApiBaseMessage apiBaseMessage) {
                        loadUsableAmount();
                    }
                }));

    }


    /**
     * Fetches the default profile overview; a request error shows an error dialog, and an
     * unsuccessful or empty response shows the server error text in a confirm dialog.
     */
    private void loadUsableAmount() {
        addSubscription(ServiceLocator.getInstance().getQuoteApi()
                .getOverview("default")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showErrorDialog(RoboPortfolioActivity.this, e.getMessage());

                    }

                    @Override
                    public void onNext(Object response) {
                        handleProfile((ApiBaseMessage) response);
                    }

                    private void handleProfile(ApiBaseMessage<ProfileOverview> data) {

                        if (data.isSuccess() && data.getData() != null) {
                            updateProfileUI(data.getData());
                        } else {
                            DialogToastHelper
                                    .showConfirmDialog(RoboPortfolioActivity.this,
                                            getString(R.string.my_assert_tip_fail, data.getError()));
                        }

                    }

                    private void updateProfileUI(ProfileOverview overview) {
                        UserAsset userAsset = overview.getUserAsset();
                        // The usable amount from the overview's user asset is stored before the
                        // highlighted text is rebuilt from it.
                        usableAmount = userAsset.getUsableAmt();

                        updateAvailableFundText();

                    }

                }));

    }

    /**
     * Builds the text as the amount with thousands separators and two decimals, followed by the
     * unit string.
     */
    private void updateAvailableFundText() {
        String tmp = NumberFormatter.toThousandSeparate2Decimal(usableAmount)
                + getString(R.string.f_place_order_label_available_unit);

        SpannableString ss = new SpannableString(tmp);
        ForegroundColorSpan fcs = new ForegroundColorSpan(
                ThemeUtils.getThemeColor(this, R.attr.c_text_highlight));
        // The span ends one character before the end, so the last character keeps the default
        // color while everything before it is highlighted.
        ss.setSpan(fcs, 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vAvailableFund.setText(ss);
    }


    /**
     * Loads the portfolio behind a loading dialog, which both onNext and onError dismiss.
     */
    private void loadPortfolio(String productId) {
        LoadingDialog.show(this, R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance().getNoticeApi()
                .getPortfolioOrderRoute(productId)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(RoboPortfolioActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        handleDetail((ApiBaseMessage) response);
                    }

                    private void handleDetail(ApiBaseMessage<RoboGroupDetail> message) {
                        LoadingDialog.dismiss();
                        // A response without data is dropped after the dialog is dismissed, so the
                        // screen and groupDetail keep their previous state.
                        if (message.getData() != null) {
                            List<PortfolioProduct> portfolioProductListResponse = message.getData().getPortfolioList();
                            groupDetail = message.getData();
                            // When the pro flag is set both adequacy layouts are hidden; nothing
                            // in this activity shows them again.
                            if (groupDetail.isProFlag()) {
                                vRoboAdequacyLayout.setVisibility(View.GONE);
                                vRoboCheckAdequacyLayout.setVisibility(View.GONE);

                            }
                            showPortfolio(portfolioProductListResponse);

                        }

                    }
                }));
    }


    /**
     * Rebuilds the table and the order items from the product list at the current sumAmount:
     * groups products by fund class, fills the first column, then appends company, amount and fee
     * columns to the grid. A null or empty list returns before anything is cleared, so the
     * previous table and order items stay.
     */
    private void showPortfolio(List<PortfolioProduct> portfolioProductListResponse) {
        if (portfolioProductListResponse == null || portfolioProductListResponse.size() == 0) {
            return;
        }else{
            productsByFundClass.clear();
            orderItems.clear();
        }
        // Groups products by fund class; a class seen before gets the product appended, so each
        // class keeps its products in response order.
        for (int i = 0; i < portfolioProductListResponse.size(); i++) {
            PortfolioProduct product = portfolioProductListResponse.get(i);
            if (productsByFundClass.containsKey(product.getFundClass())) {
                productsByFundClass.get(product.getFundClass()).add(product);
            } else {
                List<PortfolioProduct> products = new ArrayList<>();
                products.add(product);
                productsByFundClass.put(product.getFundClass(), products);
            }
        }
        // Both views are emptied before refilling, so a redraw replaces the table instead of
        // appending to it.
        vFirstColumnList.removeAllCells();
        vDataGrid.removeAllCells();

        // Each fund class takes a header row and a subheader row plus one row per product, which
        // is the height of every column. Example: two classes with three and two products give
        // 2*2+5 = 9, so the horizontal grid wraps to a new column after every 9 cells.
        int row = 2 * productsByFundClass.size() + portfolioProductListResponse.size();
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, row, GridLayoutManager.HORIZONTAL, false);

        vDataGrid.setLayoutManager(layoutManager1);

        // Running cell position shared by the first column and all grid blocks; it keeps rising
        // across them instead of restarting per column.
        int rowTmp = 0;

        // The first column and every grid block walk productsByFundClass by the same valueAt
        // index, so each row position refers to the same product in every column.
        for (int i = 0; i < productsByFundClass.size(); i++) {

            List<PortfolioProduct> products = productsByFundClass.valueAt(i);


            vFirstColumnList.addCell(new RoboGroupOrderDetailHeaderCell(rowTmp++,
                    new RoboGroupOrderDetailHeaderCell.OrderDetailHeaderItem(
                            products.get(0).getFundType())));

            vFirstColumnList.addCell(
                    new RoboGroupSubHeaderCell(rowTmp++, true,
                            "证券名称"));
            for (int j = 0; j < products.size(); j++) {
                PortfolioProduct product = products.get(j);

                // Each row pairs the status label with the fund name and, on a second line, its
                // code in parentheses.
                vFirstColumnList.addCell(new RoboGroupOrderDetailValueCell(rowTmp++,
                        new RoboGroupOrderDetailValueCell.OrderDetailValueItem(
                                getStatusText(product) , product.getFundName() + "\n(" + product.getFundCode() + ")")));
            }


        }

        // First grid column: a blank header, the 基金公司 subheader and each product's fund company
        // short name.
        for (int i = 0; i < productsByFundClass.size(); i++) {

            List<PortfolioProduct> products = productsByFundClass.valueAt(i);

            vDataGrid.addCell(new RoboGroupHeaderCell(rowTmp++, false, new RoboGroupHeaderCell.HeaderItem("")));
            vDataGrid.addCell(new RoboGroupSubHeaderCell(rowTmp++, false,
                    "基金公司"));
            for (int j = 0; j < products.size(); j++) {
                PortfolioProduct product = products.get(j);

                vDataGrid.addCell(new RoboGroupValueCell(rowTmp++, false, product.getTaShortName()));
            }

        }

        // sumAmount is raised to the largest product minimum and never lowered here.
        // The first invalid product returns and leaves the grid without its amount and fee
        // columns.
        for (PortfolioProduct portfolioProduct : portfolioProductListResponse) {

            // calcMinSum gives the smallest total at which this product's share reaches its
            // minimum, never under 10000; a 5000 minimum at weight 0.25 gives 20000, which
            // replaces any smaller sumAmount, so sumAmount ends at least at 10000 when every
            // product is valid.
            if (calcMinSum(portfolioProduct) == INVALID_VALUE) {
                // orderItems was already cleared above, so returning here leaves the order with no
                // items.
                return;
            }
            if (calcMinSum(portfolioProduct) > sumAmount) {
                sumAmount = calcMinSum(portfolioProduct);

                // Typed text stays as typed; the raised sum is the one ordered.
                if (!sumInputTyped) {
                    // sumInputUpdating makes the watcher skip parsing and redrawing for this text.
                    sumInputUpdating = true;
                    vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
                    sumInputUpdating = false;
                }
            }
        }


        //计算金额
        for (int i = 0; i < productsByFundClass.size(); i++) {

            List<PortfolioProduct> products = productsByFundClass.valueAt(i);


            vDataGrid.addCell(new RoboGroupHeaderCell(rowTmp++, false, new RoboGroupHeaderCell.HeaderItem("")));
            vDataGrid.addCell(new RoboGroupSubHeaderCell(rowTmp++, false,
                    "金额（元）"));
            for (int j = 0; j < products.size(); j++) {
                PortfolioProduct product = products.get(j);
                // Example: sumAmount 10000 at weight 0.3333 gives 3333; with a subscription unit
                // of 100 and upward rounding the amount becomes 3400.
                double value = calcProductAmount(portfolioProductListResponse, i, products, j, product);

                vDataGrid.addCell(new RoboGroupValueCell(rowTmp++, false, NumberFormatter.toFixed2Decimal(value)));

                // The order item takes the same two-decimal string shown in the cell, so the
                // submitted amount matches the displayed one.
                addOrderItem(NumberFormatter.toFixed2Decimal(value), product);

            }

        }


        // Grand fee total over all products, shown in vExpectedFee.
        double fee = 0;

        for (int i = 0; i < productsByFundClass.size(); i++) {

            List<PortfolioProduct> products = productsByFundClass.valueAt(i);

            // Sum of this class's amounts, shown in the class header.
            double tmp = 0;

            // Cells are collected first because the header needs the class total, which is known
            // only after the product loop.
            List tmpItems = new ArrayList<>();
            tmpItems.add(new RoboGroupHeaderCell(rowTmp++, false, new RoboGroupHeaderCell.HeaderItem("总计（元）：")));
            tmpItems.add(new RoboGroupSubHeaderCell(rowTmp++, false,
                    "预估总费用（元）"));

            for (int j = 0; j < products.size(); j++) {
                PortfolioProduct product = products.get(j);

                // Recomputes the same amount as the amount block, since nothing between the two
                // blocks changes sumAmount.
                double value = calcProductAmount(portfolioProductListResponse, i, products, j, product);

                tmp = tmp + value;


                // calcFee returns a whole number, formatted with the integer-to-two-decimal
                // formatter; the same value is added to the grand total.
                tmpItems.add(new RoboGroupValueCell(rowTmp++, false, NumberFormatter.toFixed2DecimalFromInteger(calcFee(product, value))));
                fee = fee + calcFee(product, value);

            }

            // Replaces the placeholder header at index 0 with one carrying the class total,
            // keeping the cell count equal to the column height.
            tmpItems.set(0, new RoboGroupHeaderCell(rowTmp++, false, new RoboGroupHeaderCell.HeaderItem("总计（元）：" + NumberFormatter.toFixed2Decimal(tmp))));

            vDataGrid.addCells(tmpItems);
        }

        vExpectedFee.setText(NumberFormatter.toFixed2Decimal(fee));
        // The total label shows sumAmount itself, while the amount cells show the rounded product
        // amounts.
        vTotalAmount.setText(NumberFormatter.toFixed2Decimal(sumAmount));
    }

    /**
     * Adds one order item per product with the shown amount as balance and share 0; status 0 sets
     * opt type 2, status 1 sets opt type 1, and any other status leaves it unset. An empty balance
     * or null product adds nothing.
     */
    private void addOrderItem(String balance, PortfolioProduct product) {
        if (TextUtils.isEmpty(balance) || product == null) {
            return;
        }

        OrderItem orderItem = new OrderItem();
        orderItem.setFundCode(product.getFundCode());
        orderItem.setTaCode(product.getTaCode());
        //申购
        if (product.getStatus().equals("0")) {
            orderItem.setOptType(2);
        } else if (product.getStatus().equals("1")) {
            orderItem.setOptType(1);
        }
        orderItem.setUpdateBal(balance);
        orderItem.setUpdateShare("0");

        orderItems.add(orderItem);

    }

    /**
     * Sends the current order items as one signed portfolio order; the items come from the last
     * showPortfolio pass, so the order follows what the table showed.
     */
    private void placeOrder() {
        if (groupDetail == null) {
            DialogToastHelper.showShortReusableToast(this, "缺少下单数据，请重试");
            return;
        }

        // A null item list or empty portfolio id is only logged; the request still goes out.
        if (orderItems == null || TextUtils.isEmpty(portfolioId)) {
            Logger.d("Portfolio main value null!!!!", new Object[0]);

        }

        // Product type, task flag and an empty sign content are the same fixed values on every
        // order.
        portfolioOrder.setProductType("1");
        portfolioOrder.setPortfolioId(portfolioId);
        portfolioOrder.setTaskFlag("1");
        portfolioOrder.setPortfolioName(groupDetail.getPortfolioName());
        portfolioOrder.setSignContent("");
        portfolioOrder.setOrderItems(orderItems);

        // Gson serializes the whole order object, items included, into the JSON request body.
        String json = new Gson().toJson(portfolioOrder);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        LoadingDialog.show(this, R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance().getNoticeApi()
                .signAndPlaceOrder(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(RoboPortfolioActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((ApiBaseMessage) response);
                    }

                    private void handleResult(ApiBaseMessage<RoboPlaceOrderDetail> message) {
                        LoadingDialog.dismiss();
                        // Error code 0000 in the data counts as success; any other code shows the
                        // data's error info, and a response without data falls back to the message
                        // error.
                        if (message != null && message.getData() != null && message.getData().getErrorCode().equals("0000")) {

                            DialogToastHelper.showShortReusableToast(RoboPortfolioActivity.this, "下单成功");

                        } else if (message != null && message.getData() != null) {
                            DialogToastHelper.showConfirmDialog(RoboPortfolioActivity.this, "下单失败 " + message.getData().getErrorInfo());

                        } else {
                            DialogToastHelper.showConfirmDialog(RoboPortfolioActivity.this, "下单失败 " + message.getError());

                        }

                    }
                }));

    }

    /**
     * Gives a product's amount from its weight times sumAmount, rounded to whole units by
     * Math.round, then passed to roundToSubUnit in the direction adjustSumInput returns;
     * adjustSumInput reruns over the whole list on every call.
     */
    private double calcProductAmount(List<PortfolioProduct> products, int i, List<PortfolioProduct> productOne, int j, PortfolioProduct productTwo) {
        if (i == productsByFundClass.size() && j == productOne.size()) {
            return roundToSubUnit(productTwo, Math.round(calcTotalWeightAmount(products)), adjustSumInput(products));
        } else {
            return roundToSubUnit(productTwo, Math.round(sumAmount * NumberParser.parseDouble(productTwo.getComponentWeight())), adjustSumInput(products));
        }
    }


    /**
     * Uses the first fee tier whose range strictly contains the amount, so an amount equal to a
     * bound does not match that tier. Type 1 is a percentage: 20000 at value 1.5 gives
     * (int)(20000*1.5*0.01) = 300; type 2 is a fixed fee cut to an int. A tier with empty type or
     * value returns INVALID_VALUE, a tier of another type is passed over, and no matching tier or
     * a null list gives 0.
     */
    private int calcFee(PortfolioProduct product, double value) {

        if (product.getRsFee() == null) {
            return 0;
        }

        List<RsFee> rsFees = product.getRsFee();

        for (int i = 0; i < rsFees.size(); i++) {
            RsFee rsFee = rsFees.get(i);

            double lowOne = NumberParser.parseDouble(rsFee.getRangeLow());
            double highOne = NumberParser.parseDouble(rsFee.getRangeHigh());

            if (lowOne < value && value < highOne) {
                if (TextUtils.isEmpty(rsFee.getType()) || TextUtils.isEmpty(rsFee.getValue())) {
                    return INVALID_VALUE;
                }
                if (rsFee.getType().equals("1")) {
                    return (int) (value * NumberParser.parseDouble(rsFee.getValue()) * 0.01);

                } else if (rsFee.getType().equals("2")) {
                    return (int) NumberParser.parseDouble(rsFee.getValue());

                }

            } else {
                continue;
            }
        }

        return 0;
    }

    /**
     * Sums every product's weighted share rounded up and rounded down to its subscription unit;
     * the signed comparison reduces to upSum > downSum. Rounding up never gives less than rounding
     * down, so the result is true unless no share has a remainder. It may also rewrite the input
     * with sumAmount while sumInputUpdating is set.
     */
    private boolean adjustSumInput(List<PortfolioProduct> portfolioProductListResponse) {
        double upSum = 0;
        double downSum = 0;

        boolean isUp = false;

        for (int i = 0; i < portfolioProductListResponse.size(); i++) {
            if (i == portfolioProductListResponse.size()) {

                upSum += roundToSubUnit(portfolioProductListResponse.get(i), calcTotalWeightAmount(portfolioProductListResponse), true);
                downSum += roundToSubUnit(portfolioProductListResponse.get(i), calcTotalWeightAmount(portfolioProductListResponse), false);

            } else {
                upSum += roundToSubUnit(portfolioProductListResponse.get(i), sumAmount * NumberParser.parseDouble(portfolioProductListResponse.get(i).getComponentWeight()), true);
                downSum += roundToSubUnit(portfolioProductListResponse.get(i), sumAmount * NumberParser.parseDouble(portfolioProductListResponse.get(i).getComponentWeight()), false);


            }
        }
        //使用的是与upSum最接近的数
        isUp = sumAmount - upSum < sumAmount - downSum ? true : false;

        //如果处在上下两个值之间
        sumInputUpdating = true;
        // Because sumInputUpdating is set around these setText calls, the watcher only refreshes
        // the capital text and does not redraw.
        if (sumInputTyped) {
            // typed text stays as typed
        } else if (isUp && sumAmount != upSum) {
            vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
        } else if (!isUp && sumAmount != downSum) {
            vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
        }
        sumInputUpdating = false;

        return isUp;
    }

    /**
     * Raises amount to the product minimum, then rounds it to a multiple of the subscription unit,
     * which is taken as 1 when below 1. Example: 3333 with unit 100 leaves 33, giving 3400 up or
     * 3300 down, while 3400 comes back unchanged. A null product or an invalid minimum returns
     * INVALID_VALUE.
     */
    private double roundToSubUnit(PortfolioProduct product, double amount, boolean isUp) {

        if (product == null || getMinAmount(product) == INVALID_VALUE) {
            return INVALID_VALUE;
        }
        if (amount < getMinAmount(product)) {
            amount = getMinAmount(product);
        }

        double subUnit = NumberParser.parseDouble(product.getSubUnit());
        if (subUnit < 1) {
            subUnit = 1;
        }

        //累计申购基数取余数
        double result = amount % subUnit;
        //精度取舍
        BigDecimal bigDecimal = new BigDecimal(result);
        double v = bigDecimal.doubleValue();
        //无余数
        if (v == 0) {
            return amount;
        }

        return isUp ? subUnit - v + amount : amount - v;

    }

    /**
     * Returns sumAmount times the sum of all component weights, or 0 for a null list; weights 0.6
     * and 0.4 on a 10000 total give 10000.
     */
    private double calcTotalWeightAmount(List<PortfolioProduct> portfolioProductListResponse) {

        double result = 0;

        if (portfolioProductListResponse == null) {
            return result;
        }

        for (int i = 0; i < portfolioProductListResponse.size(); i++) {

            if (i == portfolioProductListResponse.size()) {
                return sumAmount - result;
            } else {
                result += NumberParser.parseDouble(portfolioProductListResponse.get(i).getComponentWeight()) * sumAmount;
            }
        }

        return result;
    }

    /**
     * Labels status 0 as 申购 and status 1 as 认购 for the first column; a null product or any other
     * status gives an empty label.
     */
    private String getStatusText(PortfolioProduct product) {

        if (product == null) {
            return "";
        }
        if (product.getStatus().equals("0")) {
            return "申购";
        } else if (product.getStatus().equals("1")) {
            return "认购";
        }

        return "";
    }


    private String formatTotalWeight(List<PortfolioProduct> portfolioProductListResponse) {

        double result = 0;

        if (portfolioProductListResponse == null) {
            return NumberFormatter.toPercent2DecimalOrDash(result);
        }

        for (int i = 0; i < portfolioProductListResponse.size(); i++) {

            result += NumberParser.parseDouble(portfolioProductListResponse.get(i).getComponentWeight());
        }

        return NumberFormatter.toPercent2DecimalOrDash(result);
    }

    /**
     * Smallest whole total at which this product's weighted share reaches its minimum, never under
     * MIN_SUM_AMOUNT; a missing groupDetail, product or status, a zero weight or an invalid
     * minimum gives INVALID_VALUE. Example: minimum 1000 at weight 0.25 gives 4000, lifted to
     * 10000.
     */
    private double calcMinSum(PortfolioProduct portfolioProduct) {

        if (groupDetail == null) {
            return INVALID_VALUE;
        }

        if (portfolioProduct == null || portfolioProduct.getStatus() == null) {
            return INVALID_VALUE;

        }


        double weight = NumberParser.parseDouble(portfolioProduct.getComponentWeight());

        double minSum = getMinAmount(portfolioProduct);

        if (weight == 0 || minSum == INVALID_VALUE) {
            return INVALID_VALUE;

        }

        // This local sumAmount shadows the field, which the method leaves unchanged.
        double sumAmount = minSum / weight;

        //向上取整
        double re = Math.ceil(sumAmount);

        //与最小投资比较
        re = Math.max(MIN_SUM_AMOUNT, re);


        return re;
    }

    /**
     * Picks the minimum by status and organ flag: status 1 reads subsIndi when the flag is true
     * and subsInst otherwise, and status 0 reads bidsIndi or bidsInst the same way. Other statuses
     * give 0, and a missing groupDetail gives INVALID_VALUE.
     */
    private double getMinAmount(PortfolioProduct portfolioProduct) {
        double minSum = 0;

        if (groupDetail == null) {
            return INVALID_VALUE;
        }

        if (portfolioProduct.getStatus().equals("1") && groupDetail.getOrgan()) {
            minSum = NumberParser.parseDouble(portfolioProduct.getSubsIndi());
        } else if (portfolioProduct.getStatus().equals("1") && !groupDetail.getOrgan()) {
            minSum = NumberParser.parseDouble(portfolioProduct.getSubsInst());
        } else if (portfolioProduct.getStatus().equals("0") && groupDetail.getOrgan()) {
            minSum = NumberParser.parseDouble(portfolioProduct.getBidsIndi());
        } else if (portfolioProduct.getStatus().equals("0") && !groupDetail.getOrgan()) {
            minSum = NumberParser.parseDouble(portfolioProduct.getBidsInst());
        }

        return minSum;
    }

    @OnClick({2131494797, 2131495197, 2131495194, 2131494432, 2131494896, 2131494923, 2131494906, 2131493005,
            2131492990, 2131493755})
    public void onClick(View v) {
        // Dispatches by view id; ids without a case fall to default and do nothing.
        switch (v.getId()) {

            case R.id.one_key_place_order_btn:
                placeOrder();
                break;
            case R.id.robo_adequacy_layout:
                // groupDetail is passed as is, so before the portfolio loads this screen and the
                // open-account screen receive null.
                Intent intent = new Intent(this, RoboAdequacyActivity.class);
                intent.putExtra("KEY_ROBO_ADEQUACY", groupDetail);
                startActivity(intent);
                break;
            case R.id.robo_open_account_layout:
                Intent intentAdequacy = new Intent(this, RoboOpenAccountInfoActivity.class);
                intentAdequacy.putExtra("KEY_ROBO_OPEN_ACCOUNT_FLAG", 2);
                intentAdequacy.putExtra("KEY_ROBO_OPEN_ACCOUNT", groupDetail);
                startActivity(intentAdequacy);
                break;
            case R.id.all_select_checkbox:
                // The checkboxes follow the all-select state as read at click time.
                vAdequacyCheckbox.setChecked(vAllSelectCheckbox.isChecked());
                vFundRiskCheckbox.setChecked(vAllSelectCheckbox.isChecked());

                break;
            case R.id.refresh_asset_button:
                // Restarts the refresh-then-overview chain, which rewrites the available-fund
                // text.
                loadAssetOverview();



                break;
            case R.id.sum_minus_button:
                //调整总投资金额-
                changeSum(false);

                break;

            case R.id.sum_add_button:
                //调整总投资金额+
                changeSum(true);


                break;

            default:
                break;
        }

    }

    /**
     * Reads typed text first so the step applies to the current input. Plus adds sumStep from
     * 10000 up and jumps to 10000 from below; minus warns at or under 10000 and otherwise
     * subtracts sumStep. Example: 10000 becomes 10001 on plus, 9000 becomes 10000 on plus, and
     * 10000 stays on minus with the warning.
     */
    private void changeSum(boolean add) {
        parseSumInput();
        if (add) {
            if (sumAmount >= MIN_SUM_AMOUNT) {
                sumAmount = sumAmount + sumStep;
            } else {
                sumAmount = MIN_SUM_AMOUNT;
            }
        } else {
            if (sumAmount <= MIN_SUM_AMOUNT) {
                DialogToastHelper.showConfirmDialog(this, getString(R.string.robo_min_account_warn_text));
            } else {
                sumAmount = sumAmount - sumStep;
            }
        }

        // The redraw runs before the text is set, so the minimum check and adjustSumInput see the
        // stepped sum and may write the text first.
        if (groupDetail != null) {
            showPortfolio(groupDetail.getPortfolioList());
        }

        // This setText is not guarded by sumInputUpdating, so the watcher parses it back and, once
        // a portfolio is loaded, redraws again as typed input.
        vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
    }


    /**
     * Empty text counts as 0, negatives are clamped to 0 and unparseable text also gives 0; a
     * value under MIN_SUM_AMOUNT is kept here and raised later by showPortfolio's minimum check.
     */
    private void parseSumInput() {
        String sum = vSumInput.getText().toString();
        sum = TextUtils.isEmpty(sum) ? "0" : sum;
        try {
            sumAmount = NumberParser.parseDouble(sum);
            sumAmount = sumAmount < 0 ? 0 : sumAmount;
        } catch (Exception e) {
            sumAmount = 0;
        }
    }
}
