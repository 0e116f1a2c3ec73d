/*
 * Runs a portfolio buy screen. onCreate reads the portfolio id, name and buy permission from the
 * intent and starts three independent loads: usable cash into usableAmount, the portfolio's funds
 * into the list and the summed fee orderFee, and the adequacy data into suitInfo. buy checks the
 * typed amount against usableAmount and the agreement checkbox, then asks getOrderInitData for the
 * order data. placeOrder sends that data back as the order body, and on success it opens the
 * result screen with the amount and orderFee and finishes this screen. One loading dialog spans
 * both requests, and every failure path dismisses it.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.robo_group.RoboGroupICServiceRiskDocActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemResponse;
import com.gartalix.gwms_client.api.model.wscgroup.OrderInitData;
import com.gartalix.gwms_client.api.model.wscgroup.PersonMoney;
import com.gartalix.gwms_client.api.model.wscgroup.WSCGroupDetail;
import com.gartalix.gwms_client.api.model.wscgroup.WSCGroupProduct;
import com.gartalix.gwms_client.api.model.wscgroup.WSCSuitInfo;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupAdequacyCell;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupFundCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.view.seekbar.ObservableScrollView;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * 组合购买 of a WSC portfolio: usable cash, the portfolio's funds, the client's adequacy match and
 * the documents to accept; buying asks the server for the order data and places it.
 */
public class WscGroupOriginalActivity extends BaseActivity2 {

    AutoResizeTextView vToolbarTitle;
    ImageView vToolbarBack;
    TextView vGroupName;
    TextView vFee;
    RelativeLayout vExpectedFeeLayout;
    EditText vSumInput;
    LinearLayout vGroupAmt;
    TextView vUseAbleAmount;
    TextView vRefreshBtn;
    TextView vTransferBtn;
    SimpleRecyclerView vFundList;
    RelativeLayout vFundListLayout;
    TextView vAdequacyTitle;
    SimpleRecyclerView vRoboFundCompanyGrid;
    CheckBox vAllSelectCheckbox;
    TextView vAdequacyTitleText;
    LinearLayout vRoboCheckAdequacyLayout;
    TextView vFundRiskTitleText;
    TextView vRiskTitleText;
    LinearLayout vWscGroupInvestAdvisorRiskLayout;
    TextView vServiceTitleText;
    LinearLayout vInvestAdvisorServiceLayout;
    ObservableScrollView vScrollView;
    RelativeLayout vFixAdequacyTitleLayout;
    LinearLayout vBottomLayout;
    LinearLayout vAdequacyTitleLayout;
    RelativeLayout vToolbar;
    LinearLayout vBuyLayout;
    TextView vAmtText;
    TextView vBuyButton;
    LinearLayout vAmtLayout;
    TextView vWarnText;
    LinearLayout vSuitWarnLayout;
    TextView vServiceStatusUndone;
    LinearLayout vServiceStatusDone;
    RelativeLayout vAdequacyLayout;
    AppCompatImageView vQuestionIcon;

    private String portfolioId;
    private String portfolioName;
    /**
     * Taken from the intent and false when the extra is absent; it only enables or disables the
     * buy button.
     */
    private boolean canBuy;
    /**
     * 0 until loadUsableAmount succeeds, so before then buy reports insufficient funds for every
     * amount.
     */
    private double usableAmount;
    /**
     * The sum of the product fees from loadFunds; it is shown as the expected fee and passed to
     * the result screen after a successful order.
     */
    private double orderFee;
    /**
     * Null until loadSuitInfo succeeds; the adequacy detail tap does nothing while it is null.
     */
    private WSCSuitInfo suitInfo;

    /**
     * onCreate reads exactly these three keys, so the portfolio id given here is the one all loads
     * and the order use.
     */
    public static void start(Context context, String portfolioId, String portfolioName, boolean canBuy) {
        Intent intent = new Intent(context, WscGroupOriginalActivity.class);
        intent.putExtra("KEY_WSC_PORTFOLIO_ID", portfolioId);
        intent.putExtra("KEY_WSC_PORTFOLIO_NAME", portfolioName);
        intent.putExtra("KEY_WSC_CAN_BUY", canBuy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wsc_group_original_main);
        ButterKnife.bind(this);
        portfolioId = getIntent().getStringExtra("KEY_WSC_PORTFOLIO_ID");
        portfolioName = getIntent().getStringExtra("KEY_WSC_PORTFOLIO_NAME");
        canBuy = getIntent().getBooleanExtra("KEY_WSC_CAN_BUY", false);

        vToolbarTitle.setText("组合购买");
        // Back finishes this activity directly.
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vGroupName.setText(portfolioName);
        vBuyButton.setEnabled(canBuy);

        // The three loads run concurrently, and each fills only its own fields and views.
        loadUsableAmount();
        loadFunds();
        loadSuitInfo();
    }

    public void onClick(View v) {
        int id = v.getId();
        // Routes taps by view id; the refresh button reloads only the usable cash, for example
        // after a transfer started from the transfer button.
        if (id == R.id.refresh_btn) {
            loadUsableAmount();
        } else if (id == R.id.transfer_btn) {
            startActivity(new Intent(this, BankTransferInfoActivity.class));
        } else if (id == R.id.adequacy_title_text || id == R.id.adequacy_detail) {
            if (suitInfo != null) {
                WscGroupAdequacyActivity.start(this, suitInfo);
            }
        } else if (id == R.id.fund_risk_title_text || id == R.id.risk_title_text) {
            RoboGroupICServiceRiskDocActivity.start(this);
        } else if (id == R.id.service_title_text) {
            WscGroupInvestAdvisorServiceActivity.start(this);
        } else if (id == R.id.fix_adequacy_title_layout) {
            // Scrolls so that the adequacy section's top reaches the top of the scroll view.
            vScrollView.smoothScrollTo(0, vAdequacyLayout.getTop());
        } else if (id == R.id.question_icon) {
            DialogToastHelper.showConfirmDialog(this, "预计费用以实际成交为准");
        } else if (id == R.id.user_info_detail) {
            startActivity(new Intent(this, WscGroupUserInfoActivity.class));
        } else if (id == R.id.buy_button) {
            buy();
        }
    }

    private void loadUsableAmount() {
        addSubscription(ServiceLocator.getInstance2().getHomeApi().getPersonMoney()
                .compose(SchedulerTransformers.<ApiBaseMessage<PersonMoney>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<PersonMoney>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<PersonMoney> message) {
                        // On failure usableAmount keeps its old value.
                        if (message.isSuccess() && message.getData() != null) {
                            usableAmount = message.getData().getUsableAmt();
                            vUseAbleAmount.setText(NumberFormatter.toThousandSeparate2Decimal(usableAmount));
                        } else {
                            DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, message.getError());
                        }
                    }
                }));
    }

    private void loadFunds() {
        addSubscription(ServiceLocator.getInstance2().getHomeApi().getListStatusByPortfolio(portfolioId)
                .compose(SchedulerTransformers.<ApiBaseMessage<WSCGroupDetail>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<WSCGroupDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<WSCGroupDetail> message) {
                        if (!message.isSuccess() || message.getData() == null) {
                            DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, message.getError());
                            return;
                        }
                        // Cells are cleared and orderFee is reset before summing, so a reload
                        // never adds to earlier totals. If the list is null, the method stops with
                        // orderFee at 0 and leaves vFee as it was.
                        vFundList.removeAllCells();
                        orderFee = 0;
                        List<WSCGroupProduct> products = message.getData().getList();
                        if (products == null) {
                            return;
                        }
                        for (int i = 0; i < products.size(); i++) {
                            WSCGroupProduct product = products.get(i);
                            // For example, fees 1.5 and 2.25 give an orderFee of 3.75, which vFee
                            // shows after the loop.
                            orderFee += product.getProductFee();
                            // Amount and fee reach the cell as unformatted strings via
                            // String.valueOf.
                            vFundList.addCell(new WSCGroupFundCell(i, new WSCGroupFundCell.FundInfo(product.getSec_name(),
                                    product.getFundclass(), product.getComponent_id(), product.getFundtype(),
                                    product.getStatus(), String.valueOf(product.getProductAmt()),
                                    String.valueOf(product.getProductFee()))));
                        }
                        vFee.setText(NumberFormatter.toThousandSeparate2Decimal(orderFee));
                    }
                }));
    }

    private void loadSuitInfo() {
        addSubscription(ServiceLocator.getInstance2().getHomeApi().getSuitInfo(portfolioId)
                .compose(SchedulerTransformers.<ApiBaseMessage<WSCSuitInfo>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<WSCSuitInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<WSCSuitInfo> message) {
                        // Failures are silent here, and suitInfo keeps its earlier value.
                        if (!message.isSuccess() || message.getData() == null) {
                            return;
                        }
                        suitInfo = message.getData();
                        vRoboFundCompanyGrid.removeAllCells();
                        if (suitInfo.getRows() != null) {
                            for (int i = 0; i < suitInfo.getRows().size(); i++) {
                                vRoboFundCompanyGrid.addCell(new WSCGroupAdequacyCell(i, suitInfo.getRows().get(i)));
                            }
                        }
                    }
                }));
    }

    private void buy() {
        final String amountText = vSumInput.getText().toString().trim();
        // Empty text short-circuits to 0 before parsing, so the amount prompt below catches it.
        final double amount = TextUtils.isEmpty(amountText) ? 0 : NumberParser.parseDouble(amountText);
        // The checks run in this order, so a missing amount is reported before funds or the
        // agreement; an amount equal to usableAmount passes.
        if (amount <= 0) {
            DialogToastHelper.showShortReusableToast(this, "请输入购买金额");
            return;
        }
        if (amount > usableAmount) {
            DialogToastHelper.showShortReusableToast(this, "可用资金不足");
            return;
        }
        if (!vAllSelectCheckbox.isChecked()) {
            DialogToastHelper.showShortReusableToast(this, "请先阅读并同意相关协议");
            return;
        }
        // Shown here and left open through getOrderInitData and placeOrder; every failure branch
        // and the final reply dismiss it.
        LoadingDialog.show(this, R.string.base_requesting);
        // The trimmed text, not the parsed double, is sent as the amount.
        addSubscription(ServiceLocator.getInstance2().getHomeApi().getOrderInitData("2", amountText, portfolioId)
                .compose(SchedulerTransformers.<ApiBaseMessage<OrderInitData>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<OrderInitData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<OrderInitData> message) {
                        if (message.isSuccess() && message.getData() != null) {
                            // The dialog stays open on success because placeOrder continues the
                            // same operation.
                            placeOrder(message.getData());
                        } else {
                            LoadingDialog.dismiss();
                            DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, message.getError());
                        }
                    }
                }));
    }

    private void placeOrder(final OrderInitData orderData) {
        // The order data returned by the server is serialised back unchanged as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(orderData));
        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .placeOrder("2", portfolioId, "1", portfolioName, body)
                .compose(SchedulerTransformers.<ApiBaseMessage<RoboRedeemResponse>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboRedeemResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<RoboRedeemResponse> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // The amount shown comes from orderData rather than the input field,
                            // and the fee is the orderFee total from loadFunds.
                            WscGroupOrderResultActivity.Companion.launchActivity(WscGroupOriginalActivity.this, portfolioName,
                                    NumberParser.parseDouble(orderData.getAmount()), orderFee);
                            // Finishing removes the buy screen, so going back from the result
                            // screen does not return to it.
                            finish();
                        } else {
                            DialogToastHelper.showConfirmDialog(WscGroupOriginalActivity.this, message.getError());
                        }
                    }
                }));
    }

    @Override
    protected String getPageName() {
        return "WscGroupOriginal";
    }
}
