/*
 * Lists the funds of a robo portfolio for redemption and submits a redeem order. onCreate reads
 * the portfolio id and name from the Intent, and when the id is present requestRedemptionList
 * fetches the rows. showRedeemTables splits the rows by status into a redeemable table (status
 * "0") and a second table for everything else, appending a withdraw order to redeemableOrders for
 * each redeemable row. The redeem button goes through confirmRedeem, which asks for confirmation,
 * posts those orders as JSON and opens the result screen on success. Failures at each step are
 * shown as a dialog or a toast.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.POFProductDetailActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemData;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemOrderDetail;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemResponse;
import com.gartalix.gwms_client.api.model.robo.RoboWithdrawOrder;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.robo.RoboGroupRedemptionCell;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupRedeemHeaderCell;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

public class RoboRedemptionListActivity extends BaseActivity2 {


    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView         vToolbarBack;
    @BindView(R.id.redeem_enable_table)
    SimpleRecyclerView vRedeemEnableTable;
    @BindView(R.id.redeem_disable_table)
    SimpleRecyclerView vRedeemDisableTable;
    @BindView(R.id.enable_empty_view)
    TextView           vEnableEmptyView;
    @BindView(R.id.disable_empty_view)
    TextView           vDisableEmptyView;
    @BindView(R.id.group_name)
    TextView           vGroupName;

    private String portfolioId;
    private String portfolioName;
    /**
     * Holds one order per status "0" row. showRedeemTables appends to it without clearing, and
     * confirmRedeem sends it as is.
     */
    private ArrayList<RoboWithdrawOrder> redeemableOrders = new ArrayList<>();

    /**
     * The extra keys written here are the ones onCreate reads back.
     */
    public static void start(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, RoboRedemptionListActivity.class);
        intent.putExtra("KEY_WSC_PORTFOLIOID", groupId);
        intent.putExtra("KEY_WSC_PORTFOLIO_NAME", groupName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fund_status);
        ButterKnife.bind(this);

        vToolbarTitle.setText("赎回");

        Intent intent = getIntent();
        portfolioId = intent.getStringExtra("KEY_WSC_PORTFOLIOID");
        portfolioName = intent.getStringExtra("KEY_WSC_PORTFOLIO_NAME");
        // The name is shown before the id check; string concatenation turns a missing name into
        // the text null.
        vGroupName.setText("赎回组合：" +portfolioName);

        // Without an id no request is made, so both tables stay empty and the redeem button
        // reports that there is nothing to redeem.
        if (TextUtils.isEmpty(portfolioId)) {
            DialogToastHelper.showConfirmDialog(this, "组合数据获取失败");
            return;
        }

        requestRedemptionList();
    }

    private void requestRedemptionList() {
        LoadingDialog.show(this,R.string.base_requesting);
        // A failed message shows its error text in a dialog, and a successful one passes its rows
        // on. The loading dialog is dismissed in onNext and in onError, and onCompleted does
        // nothing. The subscription is handed to addSubscription.
        Subscription mSub1 = ServiceLocator.getInstance2().getNoticeApi().getRedemptionTable(portfolioId)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboRedeemData>>() {
                    @Override
                    public void onNext(ApiBaseMessage<RoboRedeemData> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // The success path assumes getData() and getRows() are non-null.
                            showRedeemTables( message.getData().getRows());
                        } else {
                            DialogToastHelper.showConfirmDialog(RoboRedemptionListActivity.this, message
                                    .getError());
                        }
                    }

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(RoboRedemptionListActivity.this, e.getMessage());
                    }
                });
        addSubscription(mSub1);
    }

    private void showRedeemTables( List<RoboRedeemOrderDetail> redeemList) {
        // An empty list shows a dialog and returns before the tables are cleared, so any earlier
        // cells remain; a null list throws.
        if (redeemList.size()==0){
            DialogToastHelper.showConfirmDialog(this,"未获取到组合产品数据");
            return;
        }
        vRedeemEnableTable.removeAllCells();
        vRedeemDisableTable.removeAllCells();

        int rowIndex = 0;
        ArrayList<RoboRedeemOrderDetail> enableOrderList = new ArrayList<>();
        ArrayList<RoboRedeemOrderDetail> disableOrderList = new ArrayList<>();
        for (RoboRedeemOrderDetail order:redeemList){
            // Only status "0" counts as redeemable; every other value, including an empty one,
            // goes to the second table. A null status throws.
            if (order.getStatus().equals("0")){
                enableOrderList.add(order);
            }else {
                disableOrderList.add(order);
            }
        }

        // These column titles are shared by the headers of both tables.
        String fundName = "产品名称";
        String amt = "当前份额/可赎回份额";
        String status = "状态";
        // the header row and the first data row both use index 0
        vRedeemEnableTable.addCell(new WSCGroupRedeemHeaderCell(rowIndex,
                        new WSCGroupRedeemHeaderCell.RedeemHeaderInfo(fundName, amt, status)));

        if (enableOrderList.size()==0){
            // The empty views are only ever made visible here, never hidden again.
            vEnableEmptyView.setVisibility(View.VISIBLE);
        }else {
            for (RoboRedeemOrderDetail each:enableOrderList){
                // Each amount cell shows the current share and the redeemable share on two lines,
                // joined by a newline.
                vRedeemEnableTable.addCell(
                        new RoboGroupRedemptionCell(rowIndex++, new RoboGroupRedemptionCell.RedemptionItem(
                                each.getFundName(),each.getFundclass(),each.getFundCode(),each.getFundtype(),each.getStatus(),
                                NumberFormatter.toThousandSeparate2Decimal(each.getCurrencyVol())+"\n"+NumberFormatter.toThousandSeparate2Decimal(each.getEnableVol()),each.getStatusValue()
                                ))
                );
                // Only rows in the redeemable table produce withdraw orders; the second table is
                // for display only.
                addWithdrawOrder(each);
            }
        }
        // The second table restarts numbering at 0 for its own header and rows.
        rowIndex=0;
        vRedeemDisableTable.addCell(new WSCGroupRedeemHeaderCell(rowIndex,
                new WSCGroupRedeemHeaderCell.RedeemHeaderInfo(fundName, amt, status)));

        if (disableOrderList.size()==0){
            vDisableEmptyView.setVisibility(View.VISIBLE);
        }else {
            for (RoboRedeemOrderDetail each:disableOrderList){
                vRedeemDisableTable.addCell(
                        new RoboGroupRedemptionCell(rowIndex++, new RoboGroupRedemptionCell.RedemptionItem(
                                each.getFundName(),each.getFundclass(),each.getFundCode(),each.getFundtype(),each.getStatus(),
                                NumberFormatter.toThousandSeparate2Decimal(each.getCurrencyVol())+"\n"+NumberFormatter.toThousandSeparate2Decimal(each.getEnableVol()),each.getStatusValue()
                        ))
                );
            }
        }
    }

    private void openProductDetail(String fundCode) {
        POFProductDetailActivity.start(this, fundCode);
    }

    /**
     * Each order redeems by share: the balance is left empty and the share is the row's full
     * redeemable volume. Confirming therefore redeems every redeemable share of every status "0"
     * fund.
     */
    private void addWithdrawOrder(RoboRedeemOrderDetail proDetail) {

        RoboWithdrawOrder withdrawOrder = new RoboWithdrawOrder();
        withdrawOrder.setFundCode(proDetail.getFundCode());
        //赎回
        withdrawOrder.setOptType( 3);

        withdrawOrder.setTaCode(proDetail.getTacode());

        withdrawOrder.setUpdateBal("");
        withdrawOrder.setUpdateShare(proDetail.getEnableVol());

        redeemableOrders.add(withdrawOrder);
    }

    /**
     * Both the redeem button and the toolbar back icon route here. Back goes through onBackPressed
     * rather than finish.
     */
    @OnClick({R.id.redeemBtn, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redeemBtn:
                confirmRedeem();
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * A null or empty order list stops here with a dialog, before any confirmation is shown.
     */
    private void confirmRedeem() {
        if (redeemableOrders==null || redeemableOrders.isEmpty()){
            DialogToastHelper.showConfirmDialog(this,"暂无可赎回基金");
            return;
        }
        DialogToastHelper.showConfirmCancelDialog(this, "确认赎回？", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                LoadingDialog.show(RoboRedemptionListActivity.this, R.string.base_requesting);
                // The orders are sent as a JSON array in the request body. The other placeOrder
                // arguments are the portfolio id and name plus the fixed values "1" and "3".
                String orderItemGson = new Gson().toJson(redeemableOrders);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), orderItemGson);
                Subscription subscription = ServiceLocator.getInstance2().getNoticeApi().placeOrder("1", portfolioId, "3",portfolioName, body)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<RoboRedeemResponse>>() {
                            @Override
                            public void onNext(ApiBaseMessage<RoboRedeemResponse> response) {
                                // Success needs a non-null data part and error code "0000", and a
                                // null error code throws here. Any other outcome shows the
                                // message's error as a short toast and stays on this screen.
                                if (response.getData() != null && response.getData().getErrorCode().equals("0000")) {
                                    // This activity is not finished, so going back from the result
                                    // screen returns to this list.
                                    RoboGroupRedeemResultActivity.Companion.launchActivity(RoboRedemptionListActivity.this, portfolioName);
                                } else {
                                    DialogToastHelper.showShortReusableToast(RoboRedemptionListActivity.this, response.getError());
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // On this request the loading dialog is dismissed only on
                                // completion or error, not in onNext, so it stays up until the
                                // stream ends.
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(RoboRedemptionListActivity.this, e.getMessage());
                            }
                        });
                addSubscription(subscription);
            }
        }, new NegativeClickListener() {
            // Cancelling only closes the dialog; no request is sent.
            @Override
            public void onCancel() {
            }
        });
    }

}
