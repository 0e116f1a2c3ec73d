/*
 * Shows the redeemable and non-redeemable orders of one portfolio position in two tables that
 * share the same six columns. onCreate reads the RoboPosition extra, binds the views, builds both
 * adapters and then requests the redemption table for the position's portfolio id. Each returned
 * order becomes one row. Orders with status "0" go to the enable table and are also kept in
 * enableOrders, and all other orders go to the disable table. The withdraw-all button turns
 * enableOrders into RoboWithdrawOrder entries serialized as a JSON list, and the cancel button
 * closes the screen.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboPosition;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemData;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemOrderDetail;
import com.gartalix.gwms_client.api.model.robo.RoboWithdrawOrder;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 智投的基金组合赎回 -> 获取单个组合结果中的可赎回订单 列表
 */

public class RoboRedeemOrderActivity extends BaseActivity2 {
    /**
     * Assigned by the generated binding class, which also wires both buttons to onClick.
     */
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;


    /**
     * Receives the rows whose order status is "0"; the other table gets every remaining order.
     */
    @BindView(R.id.redeem_enable_table)
    TableFixHeaders vRedeemEnableTable;

    @BindView(R.id.redeem_disable_table)
    TableFixHeaders vRedeemDisableTable;

    @BindView(R.id.all_withdraw_order_btn)
    Button vAllWithdrawOrderBtn;

    @BindView(R.id.cancel_withdraw_btn)
    Button vCancelWithdrawBtn;


    /**
     * Both adapters hold the same column list, so rows for either table use the same keys.
     */
    private QueryTableAdapter enableAdapter;
    private QueryTableAdapter disableAdapter;


    //当前仓位信息
    private RoboPosition position;
    //可赎回的订单
    List<RoboRedeemOrderDetail> enableOrders = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_redeem_order_main);

        // A missing extra leaves position null; loadRedeemData then makes no request, and
        // submitWithdrawAll shows a toast instead.
        position = (RoboPosition) getIntent().getSerializableExtra("KEY_ROBO_POSITION_INFO_REDEEM");
        // Binding must come before initViews, which sets up the bound toolbar and tables.
        ButterKnife.bind(this);
        initViews();

        // Requested only after both tables have adapters ready to receive rows.
        loadRedeemData();
    }


    private void initViews() {
        //页面头部
        vToolbarTitle.setText("(智投)基金赎回");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be set before any rows are built, because handleResult uses it for every cell in
        // both tables.
        textColor = ThemeUtils.getThemeColor(this, R.attr.c_pof_fund_text_black);

        List<ColumnSpec> columns = new ArrayList<>();
        columns.add(new ColumnSpec("taName", "基金名称", Gravity.LEFT | Gravity.CENTER_VERTICAL));
        columns.add(new ColumnSpec("fundCode", "产品代码", Gravity.CENTER));
        columns.add(new ColumnSpec("fundName", "产品名称", Gravity.CENTER));
        columns.add(new ColumnSpec("currencyVol", "当前份额", Gravity.CENTER));
        columns.add(new ColumnSpec("enableVol", "可赎回份额", Gravity.CENTER));
        columns.add(new ColumnSpec("statusValue", "当前基金状态", Gravity.CENTER));

        // The same columns instance is given to both adapters.
        enableAdapter = new QueryTableAdapter(this,true);
        enableAdapter.setColumns(columns);
        vRedeemEnableTable.setAdapter(enableAdapter);

        disableAdapter = new QueryTableAdapter(this,true);
        disableAdapter.setColumns(columns);
        vRedeemDisableTable.setAdapter(disableAdapter);

    }

    /**
     * 载入赎回数据
     */
    private void loadRedeemData() {
        // With no position there is no request and both tables stay empty.
        if(position ==null)return;
        // Cleared before requesting so that orders from an earlier response are not kept.
        enableOrders.clear();

        // The dialog is dismissed in both onError and handleResult, so it closes whether the
        // request fails or returns.
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance().getNoticeApi().getRedemptionTable(this.position.getPortfolioId())
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((ApiBaseMessage<RoboRedeemData>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        // The error text is shown in a confirm dialog; both tables keep whatever
                        // rows they had.
                        DialogToastHelper.showConfirmDialog(RoboRedeemOrderActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                    void handleResult(ApiBaseMessage<RoboRedeemData> data) {
                        LoadingDialog.dismiss();

                        // A null payload leaves both tables and enableOrders unchanged.
                        if(data.getData() !=null){
                            List<RoboRedeemOrderDetail> detailList = data.getData().getRows();

                            List<SimpleArrayMap<String, CommonQueryValueCell>> enableRows = new ArrayList<>();
                            List<SimpleArrayMap<String, CommonQueryValueCell>> disableRows = new ArrayList<>();

                            for(RoboRedeemOrderDetail o : detailList){
                                SimpleArrayMap<String, CommonQueryValueCell> dI = new SimpleArrayMap();
                                dI.put("taName", new CommonQueryValueCell(o.getTaName(), textColor, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                                dI.put("fundCode", new CommonQueryValueCell(o.getFundCode(), textColor, Gravity.CENTER));
                                dI.put("fundName", new CommonQueryValueCell(o.getFundName(), textColor, Gravity.CENTER));
                                dI.put("currencyVol", new CommonQueryValueCell(o.getCurrencyVol(), textColor,Gravity.CENTER));
                                dI.put("enableVol", new CommonQueryValueCell(o.getEnableVol(), textColor, Gravity.CENTER));
                                dI.put("statusValue", new CommonQueryValueCell(o.getStatusValue(), textColor, Gravity.CENTER));

                                // Only status "0" is placed in the enable table, and the order
                                // itself is kept so withdraw entries can be built from it later.
                                if(o.getStatus().equals("0")){
                                    enableRows.add(dI);
                                    enableOrders.add(o);
                                }else{
                                    disableRows.add(dI);
                                }

                            }

                            // Rows are replaced, not appended, in both tables.
                            enableAdapter.setRows(enableRows);
                            disableAdapter.setRows(disableRows);
                        }

                    }
                }));
    }



    /**
     * Shared cell text color for both tables, set once in initViews.
     */
    private int textColor;
    @OnClick({R.id.all_withdraw_order_btn, R.id.cancel_withdraw_btn})
    public void onClick(View view) {
        // Both buttons are routed here by the binding class; the view id chooses the action.
        int id = view.getId();
        if (id == R.id.all_withdraw_order_btn) {
            submitWithdrawAll();
        } else if (id == R.id.cancel_withdraw_btn) {

            finish();

        }
    }


    /**
     * 点击全部赎回按钮
     */
    private void submitWithdrawAll() {

        // Checked first so no loading dialog opens when the position extra was missing.
        if (this.position == null) {
            DialogToastHelper.showShortReusableToast(this, "缺少组合信息，请重新选择赎回");
            return;
        }

        LoadingDialog.show(this, R.string.base_requesting);

        // Makes one entry per order in enableOrders, so the list is empty if nothing had status
        // "0" or data has not loaded; each entry copies the fund code and tacode and uses the
        // fixed values 3 and "0".
        List<RoboWithdrawOrder> optList = new ArrayList<>();
        for(RoboRedeemOrderDetail order : enableOrders){
            RoboWithdrawOrder withdrawOrder = new RoboWithdrawOrder();
            withdrawOrder.setFundCode(order.getFundCode());
            withdrawOrder.setOptType(3);
            withdrawOrder.setTaCode(order.getTacode());
            withdrawOrder.setUpdateShare("0");
            optList.add(withdrawOrder);
        }

        // Gson writes the list as a JSON array, with one object for each entry.
        String jsonList = new Gson().toJson(optList);

        // The body is built with a JSON media type in UTF-8.
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonList);
        LoadingDialog.dismiss();



    }
}
