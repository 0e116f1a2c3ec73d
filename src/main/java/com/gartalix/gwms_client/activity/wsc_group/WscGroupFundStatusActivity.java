/*
 * Shows a portfolio's funds in two tables, redeemable and not redeemable, and can redeem all the
 * redeemable ones. start passes the portfolio id and name as extras. If the id is present,
 * onCreate calls requestFundStatus, which fetches the rows and passes them to showRedeemTables.
 * That method splits the rows by status, fills both tables and their totals, and records one
 * withdraw order for each redeemable row. The redeem button asks for confirmation, then
 * submitRedeem posts those orders as JSON. On success it opens the result screen and closes this
 * one.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.POFProductDetailActivity;
import com.gartalix.gwms_client.api.model.JsonRows;
import com.gartalix.gwms_client.api.model.RedemptionTableDisplayModel;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemResponse;
import com.gartalix.gwms_client.api.model.robo.RoboWithdrawOrder;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupFundCell;
import com.gartalix.gwms_client.cell.wscgroup.WSCGroupRedeemHeaderCell;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class WscGroupFundStatusActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.group_name)
    TextView vGroupName;
    @BindView(R.id.amt_note)
    TextView vAmtNote;
    @BindView(R.id.redeem_enable_amt)
    TextView vRedeemEnableAmt;
    @BindView(R.id.redeem_enable_table)
    SimpleRecyclerView vRedeemEnableTable;
    @BindView(R.id.redeem_note)
    TextView vRedeemNote;
    @BindView(R.id.redeem_disable_amt)
    TextView vRedeemDisableAmt;
    @BindView(R.id.redeem_disable_table)
    SimpleRecyclerView vRedeemDisableTable;
    @BindView(R.id.redeemBtn)
    Button vRedeemBtn;
    @BindView(R.id.enable_empty_view)
    TextView vEnableEmptyView;
    @BindView(R.id.disable_empty_view)
    TextView vDisableEmptyView;

    /**
     * Both values come from the launch intent and are sent again as arguments of the redemption
     * request.
     */
    private String portfolioId;
    private String portfolioName;

    /**
     * Only showRedeemTables adds to this list, one entry per row with status "0". submitRedeem
     * sends the whole list, so its contents decide what the order contains.
     */
    private ArrayList<RoboWithdrawOrder> withdrawOrders = new ArrayList<>();

    public static void start(Context ctx, String portfolioId, String name) {
        Intent intent = new Intent(ctx, WscGroupFundStatusActivity.class);
        intent.putExtra("KEY_WSC_PORTFOLIOID", portfolioId);
        intent.putExtra("KEY_WSC_PORTFOLIO_NAME", name);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fund_status);
        // Binding also connects the redeem and back buttons to onViewClicked.
        ButterKnife.bind(this);

        vToolbarTitle.setText("");

        portfolioId = getIntent().getStringExtra("KEY_WSC_PORTFOLIOID");
        portfolioName = getIntent().getStringExtra("KEY_WSC_PORTFOLIO_NAME");
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        vGroupName.setText("" + portfolioName);
        // Without an id nothing is requested, so both tables and withdrawOrders stay empty and the
        // redeem button shows its no-funds toast.
        if (TextUtils.isEmpty(portfolioId)) {
            DialogToastHelper.showShortReusableToast(this, "");
            return;
        }

        requestFundStatus();
    }

    private void requestFundStatus() {
        // The dialog is shown before subscribing and closed in both terminal callbacks. RxJava
        // delivers either onCompleted or onError, so the dialog closes whether the request
        // succeeds or fails.
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getHomeApi().getRedemptionTableDisplay(portfolioId)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<JsonRows<RedemptionTableDisplayModel>>>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialog.dismiss();
                        if (throwable != null) {
                            DialogToastHelper.showShortReusableToast(WscGroupFundStatusActivity.this, throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ApiBaseMessage<JsonRows<RedemptionTableDisplayModel>> message) {
                        if (message.isSuccess()) {
                            // A null data payload is passed on as a null list, which
                            // showRedeemTables handles like an empty one.
                            showRedeemTables(message.getData() == null ? null : message.getData().getRows());
                        } else {
                            // On an unsuccessful response only the error text is shown; the tables
                            // are left as they were.
                            DialogToastHelper.showShortReusableToast(WscGroupFundStatusActivity.this, message.getError());
                        }
                    }
                }));
    }

    private void showRedeemTables(List<RedemptionTableDisplayModel> list) {
        String amt = "";
        // Null or empty input returns before the tables are cleared, so any earlier cells stay on
        // screen.
        if (list == null || list.size() == 0) {
            DialogToastHelper.showShortReusableToast(this, "");
            return;
        }
        vRedeemEnableTable.removeAllCells();
        vRedeemDisableTable.removeAllCells();

        ArrayList<RedemptionTableDisplayModel> enables = new ArrayList<>();
        ArrayList<RedemptionTableDisplayModel> disables = new ArrayList<>();
        for (RedemptionTableDisplayModel displayModel : list) {
            // Rows with status "0" go to the first table and get withdraw orders; every other
            // status goes to the second table.
            if (displayModel.getStatus().equals("0")) {
                enables.add(displayModel);
            } else {
                disables.add(displayModel);
            }
        }

        WSCGroupRedeemHeaderCell.RedeemHeaderInfo headInfo
                = new WSCGroupRedeemHeaderCell.RedeemHeaderInfo("", "可赎回份额（份）", "昨日金额（元）");
        // Each table starts with a header cell, added even when there are no data rows, so the
        // header appears above the empty view.
        WSCGroupRedeemHeaderCell headerCell = new WSCGroupRedeemHeaderCell(0, headInfo);
        vRedeemEnableTable.addCell(headerCell);
        if (enables.size() == 0) {
            vEnableEmptyView.setVisibility(View.VISIBLE);
        } else {
            int row = 0;
            double totalAmt = 0;
            for (RedemptionTableDisplayModel displayModel : enables) {
                // Redeemable rows show their enable volume, which addWithdrawOrder also sends as
                // the share amount to redeem.
                WSCGroupFundCell.FundInfo fundInfo = new WSCGroupFundCell.FundInfo(displayModel.getFundName(),
                        displayModel.getFundclass(), displayModel.getFundCode(), displayModel.getFundtype(),
                        displayModel.getStatus(), displayModel.getEnableVol(), displayModel.getTotalval());
                WSCGroupFundCell fundCell = new WSCGroupFundCell(row++, fundInfo);
                vRedeemEnableTable.addCell(fundCell);
                // The total is the sum of NumberParser's double for each row's amount string; for
                // example, rows giving 100.1 and 200.25 add up to 300.35 before formatting.
                totalAmt = totalAmt + NumberParser.parseDouble(displayModel.getTotalval());
                //添加赎回单
                addWithdrawOrder(displayModel);
            }
            amt = NumberFormatter.toThousandSeparate2DecimalSafe(totalAmt);
            // The redeemable total label is set only when there is at least one redeemable row;
            // otherwise it keeps its current text.
            vRedeemEnableAmt.setText(amt + "");
        }


        headerCell = new WSCGroupRedeemHeaderCell(0, new WSCGroupRedeemHeaderCell.RedeemHeaderInfo("", "当前份额（份）", "昨日金额（元）"));
        vRedeemDisableTable.addCell(headerCell);
        // This total is declared outside the branch, so the second label is always written and
        // shows the formatter's output for 0 when that table is empty.
        double totalAmt = 0;
        if (disables.size() == 0) {
            vDisableEmptyView.setVisibility(View.VISIBLE);
        } else {
            int row = 0;
            for (RedemptionTableDisplayModel displayModel : disables) {
                // Rows that cannot be redeemed show their currency volume instead of their enable
                // volume; the amount column uses getTotalval in both tables.
                WSCGroupFundCell.FundInfo fundInfo = new WSCGroupFundCell.FundInfo(displayModel.getFundName(),
                        displayModel.getFundclass(), displayModel.getFundCode(), displayModel.getFundtype(),
                        displayModel.getStatus(), displayModel.getCurrencyVol(), displayModel.getTotalval());
                WSCGroupFundCell fundCell = new WSCGroupFundCell(row++, fundInfo);
                vRedeemDisableTable.addCell(fundCell);
                totalAmt = totalAmt + NumberParser.parseDouble(displayModel.getTotalval());
            }
        }

        amt = NumberFormatter.toThousandSeparate2DecimalSafe(totalAmt);
        vRedeemDisableAmt.setText(amt + "");
    }

    private void openProductDetail(String productId) {
        Intent intent = new Intent(this, POFProductDetailActivity.class);
        intent.putExtra("KEY_FUND_CODE", productId);
        startActivity(intent);
    }

    private void addWithdrawOrder(RedemptionTableDisplayModel displayModel) {
        // Each order carries the fund code, the getTacode value and the row's full enable volume
        // as its share, with operation type 3 and an empty balance; submitRedeem sends these
        // values unchanged.
        RoboWithdrawOrder wo = new RoboWithdrawOrder();
        wo.setFundCode(displayModel.getFundCode());
        wo.setOptType(3);
        wo.setTaCode(displayModel.getTacode());
        wo.setUpdateBal("");
        wo.setUpdateShare(displayModel.getEnableVol());
        withdrawOrders.add(wo);
    }

    @Override
    protected String getPageName() {
        // A fixed page name returned to BaseActivity2 through this override.
        return "WscRedeem";
    }

    /**
     * Handles the redeem button and the toolbar back button.
     */
    @OnClick({R.id.redeemBtn, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redeemBtn: {
                // The list is empty when the id was missing, the fetch failed or returned no rows,
                // or no row had status "0".
                if (withdrawOrders == null || withdrawOrders.isEmpty()) {
                    DialogToastHelper.showShortReusableToast(this, "暂无可赎回基金");
                    return;
                }
                // Submission happens only from the confirm callback; the cancel listener is empty,
                // so cancelling does nothing here.
                DialogToastHelper.showConfirmCancelDialog(this, "", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        submitRedeem();
                    }
                }, new NegativeClickListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            }

            case R.id.toolbar_back: {
                onBackPressed();
                break;
            }
        }
    }

    /**
     * 提交赎回
     */
    private void submitRedeem() {
        LoadingDialog.show(this, R.string.base_requesting);

        // Gson writes withdrawOrders as a JSON array of RoboWithdrawOrder objects, which becomes
        // the body with a UTF-8 JSON media type.
        Gson gson = new Gson();
        String orders = gson.toJson(withdrawOrders);
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(JSON, orders);
        // The two constant string arguments are the same on every call; only the portfolio id, the
        // name and the body vary.
        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .placeOrder("2", portfolioId, "3", portfolioName, body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboRedeemResponse>>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(WscGroupFundStatusActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<RoboRedeemResponse> message) {
                        // Success needs a non-null payload whose error code equals "0000". Any
                        // other code, or a missing payload, shows message.getError() and keeps
                        // this screen open with the same orders, so the redeem button can be
                        // pressed again.
                        if (message.getData() != null && message.getData().getErrorCode().equals("0000")) {
                            WscRedeemResultActivity.Companion.launchActivity(WscGroupFundStatusActivity.this, portfolioName);
                            // The activity finishes right after launching the result screen, so
                            // pressing back on the result screen does not return here.
                            finish();
                        } else {
                            DialogToastHelper.showShortReusableToast(WscGroupFundStatusActivity.this, message.getError());
                        }
                    }
                }));
    }
}
