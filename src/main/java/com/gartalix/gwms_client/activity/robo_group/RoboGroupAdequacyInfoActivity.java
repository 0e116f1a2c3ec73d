/*
 * Shows the portfolio's suitability information and places the order when the user confirms. start
 * packs the group detail, order items, portfolio id, amount and fee into extras, and onCreate
 * unpacks them into fields. It then fills the four suitability texts from the detail's SuitInfo
 * and wires the next-step button to placeOrder. placeOrder builds a PortfolioOrder from the stored
 * detail and items, posts it as JSON to signAndPlaceOrder, and closes the screen when the answer
 * carries success code "0000".
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.OrderItem;
import com.gartalix.gwms_client.api.model.robo.PortfolioOrder;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.RoboPlaceOrderDetail;
import com.gartalix.gwms_client.api.model.robo.SuitInfo;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * 组合适当性信息: shows how the portfolio matches the client (risk, variety, duration, revenue); on
 * confirm the order items built on the previous screen are signed and placed.
 */
public class RoboGroupAdequacyInfoActivity extends BaseActivity2 {

    /**
     * These fields are set once in onCreate from the Intent, and placeOrder reads them later.
     */
    private RoboGroupDetail groupDetail;
    private ArrayList<OrderItem> orderItems;
    private String portfolioId;
    private double amount;
    private double orderFee;

    public static void start(Context context, RoboGroupDetail groupDetail, ArrayList<OrderItem> orderItems,
                             String portfolioId, double amount, double orderFee) {
        Intent intent = new Intent(context, RoboGroupAdequacyInfoActivity.class);
        intent.putExtra("KEY_ROBO_GROUP_DETAIL", groupDetail);
        intent.putExtra("KEY_ROBO_ORDER_ITEMS", orderItems);
        intent.putExtra("KEY_ROBO_PORTFOLIOID", portfolioId);
        intent.putExtra("KEY_ROBO_ORDER_AMOUNT", amount);
        intent.putExtra("KEY_ROBO_ORDER_FEE", orderFee);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_group_adequacy_info_main);
        Intent intent = getIntent();
        groupDetail = (RoboGroupDetail) intent.getSerializableExtra("KEY_ROBO_GROUP_DETAIL");
        // The cast is unchecked because the list comes back only as a Serializable. A missing
        // extra leaves orderItems null, and placeOrder refuses to run in that case.
        orderItems = (ArrayList<OrderItem>) intent.getSerializableExtra("KEY_ROBO_ORDER_ITEMS");
        portfolioId = intent.getStringExtra("KEY_ROBO_PORTFOLIOID");
        // A missing amount or fee reads as 0.0.
        amount = intent.getDoubleExtra("KEY_ROBO_ORDER_AMOUNT", 0.0);
        orderFee = intent.getDoubleExtra("KEY_ROBO_ORDER_FEE", 0.0);

        ((TextView) findViewById(R.id.toolbar_title)).setText("适当性信息");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If either the detail or its SuitInfo is missing, the four texts are left as the layout
        // sets them.
        SuitInfo suitInfo = groupDetail == null ? null : groupDetail.getSuitInfo();
        if (suitInfo != null) {
            ((TextView) findViewById(R.id.robo_risk_text)).setText(suitInfo.getRiskLevel());
            ((TextView) findViewById(R.id.robo_invest_varie)).setText(suitInfo.getInvestVariety());
            ((TextView) findViewById(R.id.robo_invest_duration)).setText(suitInfo.getInvestDuration());
            ((TextView) findViewById(R.id.robo_expected_revenue)).setText(suitInfo.getExpectedRevenue());
        }
        findViewById(R.id.next_step_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    private void placeOrder() {
        // Both the detail (for the portfolio name) and the items are required, and the request is
        // never sent without them.
        if (groupDetail == null || orderItems == null) {
            DialogToastHelper.showShortReusableToast(this, "缺少下单数据，请重试");
            return;
        }
        // The order is sent with product type "1", task flag "1", and an empty sign content,
        // together with the items from the previous screen.
        PortfolioOrder portfolioOrder = new PortfolioOrder();
        portfolioOrder.setProductType("1");
        portfolioOrder.setPortfolioId(portfolioId);
        portfolioOrder.setTaskFlag("1");
        portfolioOrder.setPortfolioName(groupDetail.getPortfolioName());
        portfolioOrder.setSignContent("");
        portfolioOrder.setOrderItems(orderItems);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(portfolioOrder));
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .signAndPlaceOrder(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<RoboPlaceOrderDetail>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboPlaceOrderDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(RoboGroupAdequacyInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<RoboPlaceOrderDetail> message) {
                        LoadingDialog.dismiss();
                        RoboPlaceOrderDetail detail = message == null ? null : message.getData();
                        // Success is judged only by the detail's error code "0000". A detail with
                        // any other code shows its errorInfo.
                        if (detail != null && "0000".equals(detail.getErrorCode())) {
                            DialogToastHelper.showShortReusableToast(RoboGroupAdequacyInfoActivity.this, "下单成功");
                            finish();
                        } else if (detail != null) {
                            DialogToastHelper.showConfirmDialog(RoboGroupAdequacyInfoActivity.this, "下单失败 " + detail.getErrorInfo());
                        } else {
                            // Without a detail, the message's own error is shown, or nothing after
                            // the prefix when the message itself is null.
                            DialogToastHelper.showConfirmDialog(RoboGroupAdequacyInfoActivity.this,
                                    "下单失败 " + (message == null ? "" : message.getError()));
                        }
                    }
                }));
    }

    @Override
    protected String getPageName() {
        return "RoboGroupAdequacyInfo";
    }
}
