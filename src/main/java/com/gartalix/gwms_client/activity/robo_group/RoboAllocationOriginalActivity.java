/*
 * Shows the order-amount screen for a robo-advisor portfolio: the user types a total amount, and
 * the estimated purchase fee and the usable funds are shown. onCreate reads the chosen allocation
 * ratios and the group detail from the intent and merges recommended and held products into
 * productMap, keyed by fund class. Each accepted amount change runs recalculateFee, which splits
 * the amount by class ratio, prices each purchase against its fee tiers and snaps each product to
 * its purchase step, updating lastSum and totalFee. Usable funds come from a refresh request
 * followed by an overview request, and the next button passes lastSum, productMap and totalFee on
 * to the order activity.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.PositionProduct;
import com.gartalix.gwms_client.api.model.robo.RecommendProduct;
import com.gartalix.gwms_client.api.model.robo.RoboAllocationCombinedProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.RsFee;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client_app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 投标/申购的页面
 */

public class RoboAllocationOriginalActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.sum_input)
    EditText vSumInput;
    @BindView(R.id.group_amt)
    LinearLayout vGroupAmt;
    @BindView(R.id.divider)
    View vDivider;
    @BindView(R.id.fee)
    TextView vFee;
    @BindView(R.id.available_fund)
    TextView vAvailableFund;
    @BindView(R.id.refresh_btn)
    Button vRefreshBtn;
    @BindView(R.id.next_btn)
    Button vNextBtn;
    //不合法金额初始值
    private static final int INVALID_VALUE = -1;
    /**
     * Minimum order total; it sets the input hint, gates fee recalculation and gates the next
     * button.
     */
    private static final double MIN_AMOUNT = 20000.0;
    //持仓的标记值
    private static final int TYPE_POSITION = 1;
    //推荐的标记值
    private static final int TYPE_RECOMMEND = 2;
    //TODO: 维护该变量的准确性
    private float lastSum = 0.0f;
    /**
     * Fee from the latest recalculateFee run; it is shown again when the amount has not changed
     * and is passed on to the order page.
     */
    private float totalFee = 0.0f;
    /**
     * Set only by loadUsableAmount; the next button compares the typed amount against it.
     */
    private double usableAmount = 0.0;
    //之前的配置方案
    private HashMap<String, Float> assetAllocation;
    private RoboGroupDetail groupDetail;
    //服务器给的组合的详情
    private List<RoboAllocationCombinedProduct> combinedProducts = new ArrayList<>();
    /**
     * Holds one product per fund class, so each class ratio is applied to a single product.
     */
    private HashMap<String, RoboAllocationCombinedProduct> productMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_allocation_original_main);
        ButterKnife.bind(this);
        vToolbarTitle.setText("组合下单");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vSumInput.setHint(MIN_AMOUNT + " 起购");
        // The refresh runs asynchronously, so the usable amount can arrive after the intent extras
        // have been read below.
        requestRefresh();
        assetAllocation = (HashMap<String, Float>) getIntent().getSerializableExtra("KEY_ASSET_ALLOCATION_VALUE");
        groupDetail = (RoboGroupDetail) getIntent().getSerializableExtra("KEY_ROBO_GROUP_DETAIL");
        // Both extras are required; without them no text watcher is attached, so typing never
        // updates the fee.
        if (assetAllocation != null && groupDetail != null) {
            buildCombinedProducts(groupDetail);
            if (sumWatcher == null) {
                sumWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Recalculates only when the amount actually changed and is at least
                        // MIN_AMOUNT. An unchanged amount shows the fee already calculated for
                        // it; an amount below MIN_AMOUNT resets the shown fee to 0.00.
                        if (assetAllocation != null && lastSum != getSumInput() && getSumInput() >= MIN_AMOUNT) {
                            lastSum = getSumInput();
                            recalculateFee(getSumInput());
                        } else {
                            vFee.setText(formatFeeText("估算费用：", getSumInput() >= MIN_AMOUNT ? totalFee : 0.00d));
                        }
                    }
                };
                vSumInput.addTextChangedListener(sumWatcher);
            }
            // Starts at zero because no amount has been accepted yet.
            vFee.setText(formatFeeText("估算费用：", 0.00d));
        } else {
            DialogToastHelper.showShortReusableToast(this, "获取数据错误");
        }
    }

    /**
     * Adds recommended products first and held products after them, so when a fund class appears
     * twice the earlier entry stays in productMap.
     */
    private void buildCombinedProducts(RoboGroupDetail rgd) {
        List<RecommendProduct> rpl = rgd.getRecommendList();
        List<PositionProduct> ppl = rgd.getPositionList();
        combinedProducts.clear();
        productMap.clear();

        for (int i = 0; i < rpl.size(); i++) {
            combinedProducts.add(new RoboAllocationCombinedProduct(rpl.get(i), TYPE_RECOMMEND));
        }
        for (int i = 0; i < ppl.size(); i++) {
            combinedProducts.add(new RoboAllocationCombinedProduct(ppl.get(i), TYPE_POSITION));
        }
        for (RoboAllocationCombinedProduct crp : combinedProducts) {
            // On a repeated fund class, the kept entry takes the holding fields of the later
            // product and is flagged as a position, so its fee counts only top-ups.
            if (productMap.get(crp.getFundClass()) == null) {
                productMap.put(crp.getFundClass(), crp);
            } else {
                RoboAllocationCombinedProduct exist = productMap.get(crp.getFundClass());
                //持仓有的话，更新下持仓相关属性
                exist.setBusinessFrozenShare(crp.getBusinessFrozenShare());
                exist.setFrozenShare(crp.getFrozenShare());
                exist.setMoneyType(crp.getMoneyType());
                exist.setEnableShares(crp.getEnableShares());
                exist.setMarketValue(crp.getMarketValue());
                exist.setAllotno(crp.getAllotno());
                exist.setAllotDate(crp.getAllotDate());
                exist.setFundCode(crp.getFundCode());
                exist.setCurrentShare(crp.getCurrentShare());
                exist.setExchangeName(crp.getExchangeName());
                exist.setEnableRedeemShare(crp.getEnableRedeemShare());
                //如果是共同持仓，需要标识为持仓，供下单页显示
                exist.setCbProductFlag(TYPE_POSITION);
            }
        }
    }

    /**
     * An empty field reads as 0, so the minimum-amount checks fail instead of receiving empty
     * text.
     */
    private float getSumInput() {
        return NumberParser.parseFloat(TextUtils.isEmpty(vSumInput.getText().toString()) ? "0" : vSumInput.getText().toString());
    }

    private TextWatcher sumWatcher;

    //重新计算所有产品配置额度，费用
    private void recalculateFee(float sum) {
        if (productMap == null) return;
        float upSum = 0.0f, downSum = 0.0f;
        float fee = 0.0f;
        for (Map.Entry<String, RoboAllocationCombinedProduct> en : productMap.entrySet()) {
            RoboAllocationCombinedProduct p = en.getValue();
            // The class ratio is a percentage: ratio 30 with sum 100000 gives target 30000.
            float target = getAssetRatio(p) / 100 * sum;
            if (p.getCbProductFlag() == TYPE_POSITION) { //如果是持仓上的产品，计算是否是加仓
                // For a held product only the amount above the market value is charged: market
                // value 10000 and target 30000 price a purchase of 20000.
                if (target - NumberParser.parseDouble(p.getMarketValue()) > 0) {
                    fee += calcRsFee(p, target - NumberParser.parseFloat(p.getMarketValue()));
                }
            } else if (p.getCbProductFlag() == TYPE_RECOMMEND) {
                fee += calcRsFee(p, target);
            }
            // Each product is snapped both up and down to its step; the two totals are the
            // candidate order sums.
            upSum += adjustToStep(p, target, true);
            downSum += adjustToStep(p, target, false);
        }
        //调整到step，如果距离sum更近，则调整成功
        boolean shouldAdjustUp = (lastSum - upSum) < (lastSum - downSum); //判断请求sum应该往上调调，还是往下调
        // lastSum becomes the chosen step-aligned total, so later text changes compare against
        // this adjusted value.
        if (shouldAdjustUp && lastSum != upSum) {
            lastSum = upSum;
        } else if (!shouldAdjustUp && lastSum != downSum) {
            lastSum = downSum;
        }
        totalFee = fee;
        vFee.setText(formatFeeText("估算费用：", fee));
    }

    //计算费用
    private float calcRsFee(RoboAllocationCombinedProduct rp, float target) {
        List<RsFee> rfList = rp.getRsFee();
        if (rfList == null) return 0.0f;
        for (RsFee rf : rfList) {
            float low = NumberParser.parseFloat(rf.getRangeLow());
            float high = NumberParser.parseFloat(rf.getRangeHigh());
            // Both bounds are exclusive, so an amount exactly equal to a tier limit matches that
            // tier on neither side.
            if (low < target && target < high) {
                // A matching tier with no type or value ends the search with zero fee instead of
                // trying later tiers.
                if (TextUtils.isEmpty(rf.getType()) || TextUtils.isEmpty(rf.getValue())) {
                    return 0.0f;
                } else if (rf.getType().equals("1")) {
                    return NumberParser.parseFloat(rf.getValue()) * target * 0.01f;
                } else if (rf.getType().equals("2")) {
                    return NumberParser.parseFloat(rf.getValue());
                } else {
                    continue;
                }
            }
        }
        return 0.0f;
    }

    //调整总额的步进，根据传入用户配置百分比以及总金额，计算本产品应该买多少钱，本产品的最小额步进是多少，（配置金额 - 本产品最小步进）
    private float adjustToStep(RoboAllocationCombinedProduct rp, float target, boolean isUp) {
        if (rp == null) return INVALID_VALUE;
        float minBuy = getMinBuyAmount(rp);
        if (minBuy == INVALID_VALUE) {
            return INVALID_VALUE;
        }
        target = target < minBuy ? minBuy : target;
        float step = NumberParser.parseFloat(rp.getSubUnit());
        // Steps below 1, including an unparsed zero, become 1, so the modulo below never divides
        // by zero.
        step = step < 1.0f ? 1.0f : step;
        BigDecimal bigDecimal1 = new BigDecimal(target % step);
        float moreAmout = bigDecimal1.floatValue();
        if (moreAmout != 0.0f) {
            target = isUp ? target + (step - moreAmout) : target - moreAmout;
        }
        return target;
    }

    /**
     * Picks the minimum purchase field by product status ("1" or "0") and the group's organ flag;
     * any other status returns 0, so only the step applies.
     */
    private float getMinBuyAmount(RoboAllocationCombinedProduct rp) {
        if (groupDetail == null) return INVALID_VALUE;
        if (rp.getStatus().equals("1") && groupDetail.getOrgan()) { //申购机构
            return NumberParser.parseFloat(rp.getSubIndi());
        } else if (rp.getStatus().equals("1") && !groupDetail.getOrgan()) { //申购个人
            return NumberParser.parseFloat(rp.getSubsInst());
        } else if (rp.getStatus().equals("0") && groupDetail.getOrgan()) { //投标机构
            return NumberParser.parseFloat(rp.getBidsIndi());
        } else if (rp.getStatus().equals("0") && !groupDetail.getOrgan()) { //投标个人
            return NumberParser.parseFloat(rp.getBidsInst());
        }
        return 0.0f;
    }

    //根据产品，拿到资产分类，走总额
    //资产范围: 0-现金 1-固收 2-权益 3-香港 4-境外 5-商品 6-另类
    private float getAssetRatio(RoboAllocationCombinedProduct rp) {
        if (rp.getFundClass().equals("0")) {
            return getAssetValue("KEY_ASSET_CASH");
        } else if (rp.getFundClass().equals("1")) {
            return getAssetValue("KEY_ASSET_FI");
        } else if (rp.getFundClass().equals("2")) {
            return getAssetValue("KEY_ASSET_EQUITY");
        } else if (rp.getFundClass().equals("3")) {
            return getAssetValue("KEY_ASSET_HK");
        } else if (rp.getFundClass().equals("4")) {
            return getAssetValue("KEY_ASSET_OVERSEAS");
        } else if (rp.getFundClass().equals("5")) {
            return getAssetValue("KEY_ASSET_COMMODITY");
        } else if (rp.getFundClass().equals("6")) {
            return getAssetValue("KEY_ASSET_ALTERNATIVE");
        }
        return INVALID_VALUE;
    }

    //获取分资产的配比
    private float getAssetValue(String key) {
        // An empty allocation map yields INVALID_VALUE instead of looking up the key.
        if (assetAllocation.size() == 0) return INVALID_VALUE;
        return assetAllocation.get(key);
    }

    /**
     * Asks the server to refresh the assets, and only on success loads the overview that holds the
     * usable amount.
     */
    private void requestRefresh() {
        Subscriber<ApiBaseMessage> subscriber = new Subscriber<ApiBaseMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DialogToastHelper.showConfirmDialog(RoboAllocationOriginalActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ApiBaseMessage apiBaseMessage) {
                loadUsableAmount();
            }
        };
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().refreshAsset().compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer()).subscribe(subscriber));

    }

    /**
     * The loading dialog is dismissed in both onNext and onError.
     */
    private void loadUsableAmount() {
        LoadingDialog.show(this, R.string.base_requesting);
        Subscriber<ApiBaseMessage<ProfileOverview>> subscriber = new Subscriber<ApiBaseMessage<ProfileOverview>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismiss();
                DialogToastHelper.showErrorDialog(RoboAllocationOriginalActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ApiBaseMessage<ProfileOverview> po) {
                LoadingDialog.dismiss();
                // A failed or empty response leaves usableAmount at its previous value.
                if (po.isSuccess() == false || po.getData() == null) {
                    DialogToastHelper.showConfirmDialog(RoboAllocationOriginalActivity.this, getString(R.string.my_assert_tip_fail, po.getError()));
                    return;
                }
                UserAsset userAsset = po.getData().getUserAsset();
                usableAmount = userAsset.getUsableAmt();
                vAvailableFund.setText(formatFeeText(getString(R.string.robo_amt_title), usableAmount));
            }
        };
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getOverview("default").compose(SchedulerTransformers.<ApiBaseMessage<ProfileOverview>>getApiTransformer()).subscribe(subscriber));
    }

    /**
     * Builds the label, then the amount formatted by NumberFormatter in the positive-number
     * colour, then the currency unit.
     */
    private CharSequence formatFeeText(String desc, double fee) {
        return SpanUtils.concat(desc,
                SpanUtils.foregroundColor(this.getResources().getColor(R.color.pof_list_num_positive_default), new CharSequence[]{NumberFormatter.toThousandSeparate2Decimal(fee)}),
                "元");
    }

    @OnClick({R.id.refresh_btn, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                requestRefresh();
                break;
            case R.id.next_btn:
                if (getSumInput() > usableAmount) {
                    DialogToastHelper.showConfirmDialog(this, "下单金额高于可用资金，请充值");
                }
                // Reads the field again directly; only this check decides whether the order page
                // opens.
                if (vSumInput != null && NumberParser.parseFloat(vSumInput.getText().toString()) >= MIN_AMOUNT) {
                    // Passes the step-adjusted lastSum, not the raw input, together with the
                    // merged product map and the estimated fee.
                    RoboAllocationPlaceOrderActivity.start(this, lastSum, groupDetail, assetAllocation, productMap, totalFee);
                } else {
                    DialogToastHelper.showShortReusableToast(this, "起点金额不足，请重新输入");
                }
                break;
        }
    }
}
