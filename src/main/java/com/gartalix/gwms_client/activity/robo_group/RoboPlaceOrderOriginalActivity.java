/*
 * Lets a user enter an amount to buy a robo portfolio, splits that amount across the portfolio's
 * products, and shows the expected fee before handing off to the order screen. onCreate starts a
 * chain of requests: account status first, then user assets (which set the available funds), then
 * the portfolio detail. The detail step groups the products by fund class and derives the minimum
 * purchase amount. Each edit that brings the amount field up to the minimum runs calcTotalFee
 * again. calcTotalFee works out every product's share and fee, writes them onto the product
 * objects, and updates sumAmt, fee and totalAmt. The next button checks these fields, then passes
 * the grouped products as JSON to RoboPortfolioPlaceOrderActivity.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.RsFee;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.helper.ApiErrorHandler;
import com.gartalix.gwms_client.helper.UserInfoHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @desc 组合购买 原类
 */

public class RoboPlaceOrderOriginalActivity extends BaseActivity2 {
    /**
     * Sentinel returned by getProductRatio and roundToSubUnit when product data is missing;
     * updateMinAmountHint skips any product whose minimum equals it.
     */
    private final static int UNSET_VALUE = -1;

    @BindView(R.id.group_name)
    TextView vGroupName;
    @BindView(R.id.group_layout)
    LinearLayout vGroupLayout;
    @BindView(R.id.group_amt)
    LinearLayout vGroupAmt;
    @BindView(R.id.divider)
    View vDivider;
    /**
     * Shows the total expected fee; reset to 0 whenever the typed amount is below minAmt or
     * products are rebound.
     */
    @BindView(R.id.fee)
    TextView vFee;
    @BindView(R.id.available_fund)
    TextView vAvailableFund;
    @BindView(R.id.refresh_btn)
    TextView vRefreshBtn;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    /**
     * Purchase amount in whole units, read through getSumAmount and watched by sumInputWatcher.
     */
    @BindView(R.id.sum_input)
    EditText vSumInput;
    @BindView(R.id.transfer_btn)
    TextView vTransferBtn;
    /**
     * Enabled by setNextEnabled once a portfolio detail has loaded successfully.
     */
    @BindView(R.id.next_btn)
    Button vNextBtn;

    /**
     * Read from the KEY_ROBO_PORTFOLIOID extra and used as the key for the detail request.
     */
    private String portfolioId; //组合id
    /**
     * Null until loadGroupDetail succeeds; the amount watcher and the next button both check it
     * before using products.
     */
    private RoboGroupDetail groupDetail;
    /**
     * Products grouped by fund class in the order they first appear in the portfolio list;
     * calcTotalFee walks them in this insertion order. It is never cleared, so bindPortfolioProducts must run only once per
     * detail load.
     */
    private LinkedHashMap<String, List<PortfolioProduct>> productsByFundClass = new LinkedHashMap<>();
    /**
     * Snapshot of the input taken by refreshFee; calcRemainingSum and hasLeftoverShare read this
     * field rather than the text, so it must be set before calcTotalFee runs.
     */
    private long sumAmt = 0L; //总的金额
    /**
     * Last total from calcTotalFee, passed unchanged to the order screen.
     */
    private double fee = 0; //总费用
    /**
     * Stays -1 until updateMinAmountHint assigns it, which also happens when the starting point is
     * missing.
     */
    private int minAmt = -1; //最低起购额
    /**
     * Set only by loadUserAsset; while it is still 0 the next button rejects any positive amount.
     */
    private double usableAmt; //可用资金总量
    /**
     * Created once, so a single listener is attached to the amount field.
     */
    private TextWatcher sumInputWatcher;
    /**
     * Sum of the rounded per-product amounts; it can exceed the typed amount when shares round up,
     * so the next button also checks it against usableAmt.
     */
    private double totalAmt;
    /**
     * Selects minStartingPoint instead of startingPoint as the base minimum in
     * updateMinAmountHint.
     */
    private boolean append; //是否是追加

    /**
     * Both extras are read back in onCreate under the same keys; append defaults to false there.
     */
    public static void start(Context context, String currentPortfolioId, boolean append) {
        Intent intent = new Intent(context, RoboPlaceOrderOriginalActivity.class);
        intent.putExtra("KEY_ROBO_PORTFOLIOID", currentPortfolioId);
        intent.putExtra("KEY_ROBO_APPEND", append);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_place_order_original_main);
        ButterKnife.bind(this);
        vToolbarTitle.setText("组合购买");

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The transfer entry is shown only when ServiceUtils.isEnabled() returns false.
        if (ServiceUtils.isEnabled()) {
            vTransferBtn.setVisibility(View.GONE);
        } else {
            vTransferBtn.setVisibility(View.VISIBLE);
        }

        portfolioId = getIntent().getStringExtra("KEY_ROBO_PORTFOLIOID");
        append = getIntent().getBooleanExtra("KEY_ROBO_APPEND", false);
        // Without a portfolio id nothing can load, so a dialog finishes the activity and no amount
        // watcher is attached.
        if (TextUtils.isEmpty(portfolioId)) {
            DialogToastHelper.showMessageDialog(this, "获取数据错误", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            return;
        } else {
            // Passing true makes the account check continue through the asset load into
            // loadGroupDetail.
            loadAccountStatus(true);
            if (sumInputWatcher == null) {
                sumInputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The fee is computed only once the detail exists and the amount reaches
                        // minAmt. For example, with minAmt 4000, typing 3500 shows a fee of 0 and
                        // typing 4000 calls refreshFee.
                        if ((groupDetail != null) && (getSumAmount() >= minAmt)) {
                            refreshFee();
                            vSumInput.setSelection(vSumInput.getText().length());
                        } else {
                            vFee.setText(formatAmountText(getString(R.string.robo_expected_fee_title), 0));
                        }
                    }
                };
                vSumInput.addTextChangedListener(sumInputWatcher);
            }
        }
    }

    /**
     * Reached only from loadUserAsset with getGroupDetail true, so usableAmt is already set when
     * products are bound.
     */
    private void loadGroupDetail() {
        addSubscription(ServiceLocator.getInstance2().getNoticeApi().getPortfolioOrderRoute(portfolioId)
                .compose(SchedulerTransformers.<ApiBaseMessage<RoboGroupDetail>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboGroupDetail>>() {
                    @Override
                    public void onNext(ApiBaseMessage<RoboGroupDetail> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(RoboPlaceOrderOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The detail is stored and the products bound even while the incomplete-info
                    // dialog is showing; both of that dialog's buttons finish the activity.
                    public void handleResponse(ApiBaseMessage<RoboGroupDetail> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            if (message.getData() == null) {
                                DialogToastHelper.showConfirmDialog(RoboPlaceOrderOriginalActivity.this, "获取数据出错");
                            } else {
                                groupDetail = message.getData();
                                if (!message.getData().isBasicInfoCompleteFlag()) {
                                    DialogToastHelper.showConfirmCancelDialog(RoboPlaceOrderOriginalActivity.this, getString(R.string.user_info_complete),
                                            new ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    UserInfoHelper.launchUserInfo(RoboPlaceOrderOriginalActivity.this);
                                                    finish();
                                                }
                                            },
                                            new NegativeClickListener() {
                                                @Override
                                                public void onCancel() {
                                                    finish();
                                                }
                                            });
                                }
                                setNextEnabled(true);
                                // Must run only once per detail load, because productsByFundClass
                                // keeps earlier entries.
                                bindPortfolioProducts();
                            }
                        } else {
                            ApiErrorHandler.handleApiError(RoboPlaceOrderOriginalActivity.this, message);
                        }
                    }
                }));
    }

    /**
     * Refresh passes false, so it reloads only the account status and available funds, leaving
     * products and minAmt unchanged.
     */
    @OnClick({R.id.refresh_btn, R.id.next_btn, R.id.transfer_btn, R.id.question_icon})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.refresh_btn) {
            loadAccountStatus(false);

        } else if (i == R.id.transfer_btn) {
            // The transfer screen is chosen by ServiceUtils.isInvsAccount().
            if (ServiceUtils.isInvsAccount()) {
                startActivity(new Intent(this, BankTransferInfoActivityNew.class));
            } else {
                startActivity(new Intent(this, BankTransferInfoActivity.class));
            }

        } else if (i == R.id.next_btn) {
            // Checks run in order: the detail is present, the amount is at least minAmt, then both
            // the typed amount and the rounded total fit within usableAmt.
            if (groupDetail == null) {
                DialogToastHelper.showShortReusableToast(this, "缺少下单数据，请返回重试");
            } else if (getSumAmount() < minAmt) {
                DialogToastHelper.showConfirmDialog(this, "下单金额低于起点，请重新输入");
            } else if (getSumAmount() > usableAmt || totalAmt > usableAmt) {  //购买金额超过可用余额
                DialogToastHelper.showConfirmDialog(this, "可用资金不足，请充值");
            } else {
                // Products carry the amounts and fees written by the last calcTotalFee, so the
                // JSON matches the last refreshFee; its keys are fund classes in first-seen order.
                String productOrders = new Gson().toJson(productsByFundClass); //把集合(map)数据转换为json语句
                // totalAmt is passed with no decimals, so it is the rounded sum and not the typed
                // amount.
                RoboPortfolioPlaceOrderActivity.start(this, portfolioId,
                        NumberFormatter.toFixedDecimalString(totalAmt, 0),
                        groupDetail, productOrders, fee);
                finish();
            }

        } else if (i == R.id.question_icon) {
            DialogToastHelper.showTitledDialog(this, "我知道了", getString(R.string.robo_fee_question_note), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                }
            });

        }
    }


    /**
     * 获取用户的可用余额
     *
     * @param getGroupDetail 是否接着加载组合详情
     */
    private void loadAccountStatus(final boolean getGroupDetail) {
        //判断开户状态
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getAccountStatus()
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(RoboPlaceOrderOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage message) {
                        // Only a successful status continues to loadUserAsset; otherwise the
                        // server error is shown and the chain stops there.
                        if ((message != null) && message.isSuccess()) {
                            loadUserAsset(getGroupDetail);
                        } else {
                            DialogToastHelper.showConfirmDialog(RoboPlaceOrderOriginalActivity.this,
                                    message.getError());
                        }

                    }
                }));
    }


    /**
     * Shows a loading dialog, reads usableAmt from the "default" overview and renders it, and only
     * then, when asked, loads the detail.
     */
    private void loadUserAsset(final boolean getGroupDetail) {
        LoadingDialog.show(this, R.string.base_requesting);
        //获取自己的总资产
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getOverview("default")
                .compose(SchedulerTransformers.<ApiBaseMessage<ProfileOverview>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<ProfileOverview>>() {
                    @Override
                    public void onNext(ApiBaseMessage<ProfileOverview> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(RoboPlaceOrderOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(ApiBaseMessage<ProfileOverview> message) {
                        LoadingDialog.dismiss();
                        if ((message != null) && message.isSuccess() && message.getData() != null) {
                            UserAsset object = message.getData().getUserAsset();
                            usableAmt = object.getUsableAmt();
                            vAvailableFund.setText(formatAmountText(getString(R.string.robo_amt_title), usableAmt));
                            if (getGroupDetail) {
                                loadGroupDetail();   //用获取详情接口populateView
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(RoboPlaceOrderOriginalActivity.this,
                                    getString(R.string.my_assert_tip_fail, message.getError()));
                        }
                    }
                }));
    }

    /**
     * Builds the title, then the amount formatted by toGroupedFixedDecimalString to 2 decimals in
     * the positive-number color, then the 元 suffix.
     */
    private CharSequence formatAmountText(String title, double amt) {
        return SpanUtils.concat(title, SpanUtils.foregroundColor(getResources().getColor(R.color.pof_list_num_positive_default), NumberFormatter.toGroupedFixedDecimalString(amt, 2)), "元");
    }

    /**
     * Appends each product to its fund class's list, creating the list the first time a class
     * appears. An empty or null product list returns early, so the name, hint and minAmt stay
     * untouched.
     */
    private void bindPortfolioProducts() {
        if ((groupDetail.getPortfolioList() == null) || groupDetail.getPortfolioList().size() == 0) {
            return;
        }

        for (int i = 0; i < groupDetail.getPortfolioList().size(); i++) {
            PortfolioProduct product = groupDetail.getPortfolioList().get(i);
            if (productsByFundClass.containsKey(product.getFundClass())) {
                productsByFundClass.get(product.getFundClass()).add(product);
            } else {
                List<PortfolioProduct> list = new ArrayList<>();
                list.add(product);
                productsByFundClass.put(product.getFundClass(), list);
            }
        }
        vGroupName.setText(groupDetail.getPortfolioName());
        updateMinAmountHint();
        vFee.setText(formatAmountText(getString(R.string.robo_expected_fee_title), 0));
    }

    private void updateMinAmountHint() {
        if (groupDetail.getPortfolioList() == null || groupDetail.getPortfolioList().isEmpty()) {
            DialogToastHelper.showConfirmDialog(this, "暂无组合产品数据");
            return;
        }
        // The base minimum comes from the first product only. A missing value shows a dialog that
        // finishes the activity on confirm, but the loop below still runs.
        if (append) {
            if (isEmptyOrNull(groupDetail.getPortfolioList().get(0).getMinStartingPoint())) {
                showStartingPointError();
            } else {
                minAmt = (int) NumberParser.parseDouble(groupDetail.getPortfolioList().get(0).getMinStartingPoint());
            }
        } else {
            if (isEmptyOrNull(groupDetail.getPortfolioList().get(0).getStartingPoint())) {
                showStartingPointError();
            } else {
                minAmt = (int) NumberParser.parseDouble(groupDetail.getPortfolioList().get(0).getStartingPoint());
            }
        }
        // Raises minAmt so that every product's weighted share reaches its own minimum. A product
        // needing 1000 at weight 0.25 requires ceil(1000 / 0.25) = 4000, so minAmt becomes
        // max(minAmt, 4000). Zero-weight products are skipped.
        for (PortfolioProduct product : groupDetail.getPortfolioList()) {
            double ratio = NumberParser.parseDouble(product.getComponentWeight());
            double productMinAmt = getProductRatio(product);
            if (ratio == 0 || productMinAmt == UNSET_VALUE) {
                continue;
            }
            int suggestAmt = (int) Math.ceil(productMinAmt / ratio);
            if (minAmt != suggestAmt) {
                minAmt = Math.max(minAmt, suggestAmt);
            }
        }
        vSumInput.setHint(minAmt + " 起购");
    }

    private void showStartingPointError() {
        DialogToastHelper.showMessageDialog(RoboPlaceOrderOriginalActivity.this, "获取购买起点失败", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }


    /**
     * sumAmt is captured first because calcTotalFee and its helpers read the field, not the input.
     */
    private void refreshFee() {
        sumAmt = getSumAmount();
        fee = calcTotalFee(groupDetail.getPortfolioList());
        vFee.setText(formatAmountText(getString(R.string.robo_expected_fee_title), fee));
    }

    /**
     * Empty text is parsed as "0", so a cleared field counts as an amount of 0.
     */
    private long getSumAmount() {
        return NumberParser.parseLong(TextUtils.isEmpty(vSumInput.getText().toString())
                ? "0"
                : vSumInput.getText().toString());
    }


    /**
     * Walks the products grouped by fund class rather than in list order. Each product gets its
     * componentWeight share of sumAmt, rounded to its sub unit, and fee and totalAmt accumulate
     * along the way. The products argument supplies the list order used to find the last product
     * and its remainder.
     */
    private double calcTotalFee(List<PortfolioProduct> products) {
        double fee = 0;
        int fundClassIndex = 0;
        // Reset on every call so that totalAmt reflects only the current amount.
        totalAmt = 0;
        for (Map.Entry<String, List<PortfolioProduct>> entry : productsByFundClass.entrySet()) {
            fundClassIndex++;
            List<PortfolioProduct> innerProducts = entry.getValue();

            int productIndex = 0;
            for (PortfolioProduct innerProduct : innerProducts) {
                productIndex++;
                double amt;
                // The last product of the portfolio list gets the total minus the rounded shares
                // of the others, so the unrounded amounts add up to sumAmt.
                if (innerProduct == products.get(products.size() - 1)) {
                    // Uses a reference comparison, so the last list entry is recognised wherever
                    // its fund class falls in the map.
                    amt = roundToSubUnit(innerProduct,
                            Math.round(calcRemainingSum(products)),
                            hasLeftoverShare(products));
                } else {
                    // For example, sumAmt 10000 at weight 0.3 gives round(3000.0) = 3000 before
                    // sub-unit rounding.
                    amt = roundToSubUnit(innerProduct,
                            Math.round(sumAmt * NumberParser.parseDouble(innerProduct.getComponentWeight())),
                            hasLeftoverShare(products));
                }

                // The fee is taken on the rounded amount, not on the raw weighted share.
                double productFee = calcFeeForAmount(innerProduct, amt);
                fee += productFee;
                // Writes onto the shared product objects, which the next button serialises.
                innerProduct.setProductFee(NumberFormatter.toGroupedFixedDecimalString(productFee, 2)); //计算单个产品的费用
                innerProduct.setProductAmt(amt);   //单个产品的金额
                totalAmt += amt;
            }
        }
        return fee;
    }

    /**
     * Adds up every product's share rounded up and rounded down, splitting the amount the same way
     * as calcTotalFee but with float weights. A rounded-up share exceeds the rounded-down one
     * exactly when the share is not a whole multiple of its sub unit. The result is therefore true
     * when any share needs rounding, and calcTotalFee then rounds every share up.
     */
    private boolean hasLeftoverShare(List<PortfolioProduct> products) {
        double ceilingSum = 0;
        double floorSum = 0;
        for (int x = 0; x < products.size(); x++) {
            if (x == products.size() - 1) {
                ceilingSum += roundToSubUnit(products.get(x), calcRemainingSum(products), true);
                floorSum += roundToSubUnit(products.get(x), calcRemainingSum(products), false);
            } else {
                ceilingSum += roundToSubUnit(
                        products.get(x),
                        Math.round(sumAmt * NumberParser.parseFloat(products.get(x).getComponentWeight())),
                        true);
                floorSum += roundToSubUnit(
                        products.get(x),
                        Math.round(sumAmt * NumberParser.parseFloat(products.get(x).getComponentWeight())),
                        false);
            }
        }
        // Example: sumAmt 10000, two products at weight 0.5 with sub unit 300. Each share of 5000
        // leaves a remainder of 200, so the result is true and each product gets 5100, for a total
        // of 10200.
        return((sumAmt - ceilingSum) < (sumAmt - floorSum));
    }

    /**
     * 按子单位对金额取整：金额低于产品起点时先取起点，子单位为空或小于1时按1处理
     *
     * @param underProduct 就是对应的 单个产品对象
     * @param roundingUp   true向上取整，false向下取整
     */
    private double roundToSubUnit(PortfolioProduct underProduct, double amt, boolean roundingUp) {
        // After a toast, returns UNSET_VALUE when the product is null or getProductRatio reports a
        // missing groupDetail.
        if (underProduct == null || getProductRatio(underProduct) == UNSET_VALUE) {
            DialogToastHelper.showShortReusableToast(this, "产品参数非法");
            return UNSET_VALUE;
        } else if (amt < getProductRatio(underProduct)) {
            amt = getProductRatio(underProduct);
        }

        double subUnit = isEmptyOrNull(underProduct.getSubUnit())
                ? 0
                : NumberParser.parseDouble(underProduct.getSubUnit());
        if (subUnit < 1) {
            subUnit = 1;
        }
        // Example: amt 2350 with sub unit 100 leaves remainder 50, giving a ceiling of 2400 and a
        // floor of 2300; an exact multiple returns unchanged.
        BigDecimal remainder = new BigDecimal(amt % subUnit);
        if (remainder.doubleValue() == 0) {
            return amt;
        }

        BigDecimal ceiling = new BigDecimal(amt)
                .add(new BigDecimal(subUnit).subtract(remainder));
        BigDecimal floor = new BigDecimal(amt).subtract(remainder);

        return roundingUp ? ceiling.doubleValue() : floor.doubleValue();
    }

    /**
     * Picks a product's minimum amount. Status "1" reads the subs fields and status "0" the bids
     * fields; getOrgan() true selects the Indi variant and false the Inst variant. Through
     * parseRatio the result is at least 1. Any other status gives 0, and a missing groupDetail
     * gives UNSET_VALUE after a dialog.
     */
    private float getProductRatio(PortfolioProduct product) {
        if (groupDetail == null) {
            DialogToastHelper.showConfirmDialog(this, "产品数据错误");
            return UNSET_VALUE;
        } else if (product.getStatus().equals("1") && groupDetail.getOrgan()) {
            return parseRatio(product.getSubsIndi());
        } else if (product.getStatus().equals("1") && !groupDetail.getOrgan()) {
            return parseRatio(product.getSubsInst());
        } else if (product.getStatus().equals("0") && groupDetail.getOrgan()) {
            return parseRatio(product.getBidsIndi());
        } else if (product.getStatus().equals("0") && !groupDetail.getOrgan()) {
            return parseRatio(product.getBidsInst());
        } else {
            return 0;
        }
    }

    private float parseRatio(String ratio) {
        // Missing text, the text "null", and values under 1 all yield 1, so 0.5 becomes 1 while
        // 250 stays 250.
        if (isEmptyOrNull(ratio) || NumberParser.parseFloat(ratio) < 1) {
            return 1;
        } else {
            return NumberParser.parseFloat(ratio);
        }
    }

    private boolean isEmptyOrNull(String origin) {
        // Treats the literal text "null" the same as an empty string.
        return TextUtils.isEmpty(origin) || "null".equals(origin);
    }


    /**
     * Adds the weighted shares of all products but the last, rounding the running total at each
     * step, and returns sumAmt minus that sum. Example: sumAmt 10000 with weights 0.333, 0.333 and
     * 0.334 gives 3330, then 6660, and returns 3340. A null list or an empty list gives 0.
     */
    private long calcRemainingSum(List<PortfolioProduct> products) {
        if (products == null) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < products.size(); i++) {
            if (i == products.size() - 1) {
                return(this.sumAmt) - sum;
            } else {
                sum = Math.round((NumberParser.parseDouble(products.get(i).getComponentWeight()) * this.sumAmt) + sum);
            }
        }
        return sum;
    }

    /**
     * 给定购买金额，获取到费用
     *
     * @param underProduct 单个产品对象
     * @param sumAmt       购买金额
     * @return 费用，无匹配费率时为0
     */
    private double calcFeeForAmount(PortfolioProduct underProduct, double sumAmt) {
        List<RsFee> rsString = underProduct.getRsFee();
        // A product with no fee table costs nothing.
        if (rsString == null) {
            return 0;
        }

        // The first matching entry wins, in list order. Type "1" is a percentage for amounts
        // within [low, high): a value of 1.5 on 4000 gives 1.5 × 4000 × 0.01 = 60. Type "2" is a
        // fixed fee once the amount reaches low.
        for (RsFee rsFee : rsString) {
            double low = NumberParser.parseDouble(rsFee.getRangeLow());
            double high = NumberParser.parseDouble(rsFee.getRangeHigh());

            if ("1".equals(rsFee.getType()) && (low <= sumAmt) && (sumAmt < high)) {
                return new BigDecimal(rsFee.getValue()).multiply(new BigDecimal(sumAmt)).multiply(new BigDecimal(0.01)).doubleValue();
            } else if ("2".equals(rsFee.getType()) && (sumAmt >= low)) {
                return NumberParser.parseDouble(rsFee.getValue());
            }
        }

        return 0;
    }

    private void setNextEnabled(boolean isSet) {
        // Guards against the button reference being null.
        if (vNextBtn != null) {
            vNextBtn.setEnabled(isSet);
        }
    }

    @Override
    protected String getPageName() {
        return "RoboPlaceOrderOriginal";
    }
}
