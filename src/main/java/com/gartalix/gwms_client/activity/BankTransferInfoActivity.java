/*
 * Shows bank-to-securities transfer records in a fixed-header table and opens the transfer-in,
 * transfer-out and help screens. setupViews runs once from onCreate to attach the table adapter,
 * resolve the two cell colours and set the toolbar and account text. Every load path (onResume,
 * onRefresh and the refresh control) clears transferRecords and then calls loadTransferData.
 * loadTransferData resets the columns and requests the list through RxJava. handleTransferResponse
 * turns each BankTransResult into a row map keyed like the columns, gives the rows to the adapter
 * and shows the empty view when the list is empty.
 */
package com.gartalix.gwms_client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.api.model.BankTransResult;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/*
 *
 * 我的页面  转账明细页面
 * */

public class BankTransferInfoActivity extends BaseActivity2 implements OnRefreshListener {

    @BindView(R.id.bank_transfer_in_btn)
    Button vBankTransferInBtn;
    @BindView(R.id.bank_transfer_out_btn)
    Button vBankTransferOutBtn;
    @BindView(R.id.capital_account)
    AppCompatTextView vCapitalAccount;
    @BindView(R.id.empty_view)
    TextView vEmptyView;
    @BindView(R.id.trans_tips_time)
    TextView vTransTipsTime;
    @BindView(R.id.trans_tips_bank)
    TextView vTransTipsBank;
    @BindView(R.id.trans_tips_problem)
    TextView vTransTipsProblem;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

       /*表头 自适应表格 控件*/
    @BindView(R.id.swipe_target)
    TableFixHeaders vSwipeTarget;

    private Context context;
    //表格控件内容填充
    private QueryTableAdapter adapter;
    /**
     * Rows are appended by handleTransferResponse and passed to the adapter with setRows. Every
     * reload path must clear this list first, or the previous rows appear again.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> transferRecords =
            new ArrayList<>();//查询到 的转账信息
    /**
     * Theme colours are resolved once in setupViews. normalTextColor is used for the date, serial
     * number and status-text cells; highlightTextColor is used for all other cells.
     */
    private int normalTextColor;
    private int highlightTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank_transfer_info_main);
        // Binding must follow setContentView so the @BindView lookups find inflated views, and it
        // must precede setupViews, which uses those fields.
        ButterKnife.bind(this);
        context = this;
        setupViews();

    }

    private void setupViews() {

        //初始化表格
        adapter = new QueryTableAdapter(this);
        vSwipeTarget.setAdapter(adapter);
        normalTextColor = ThemeUtils.getThemeColor(this, R.attr.c_query_cell_text_color2);
        highlightTextColor = ThemeUtils.getThemeColor(this, R.attr.c_query_cell_text_color3);

        //设置 标题
        vToolbarTitle.setText("银证转账");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //初始化 资金账号
        vCapitalAccount.setText(SessionState.getDeviceId());


    }

    /**
     * 请求表格数据
     */
    private void loadTransferData() {
        // Each key must match a key that handleTransferResponse puts into the row maps, so that
        // the column and the cell pair up. Add order sets the column order left to right.
        final List<ColumnSpec> columnSpecs = new ArrayList<>();
        columnSpecs.add(new ColumnSpec("transferDate", "转账日期"));
        columnSpecs.add(new ColumnSpec("entrustTime", "转账时间"));
        columnSpecs.add(new ColumnSpec("bankName", "银行名称"));
        columnSpecs.add(new ColumnSpec("currencyId", "币种"));
        columnSpecs.add(new ColumnSpec("transAmt", "转账金额"));
        columnSpecs.add(new ColumnSpec("businessType", "业务名称"));
        columnSpecs.add(new ColumnSpec("transferStatus", "状态说明"));
        columnSpecs.add(new ColumnSpec("bankId", "银行流水号"));
        columnSpecs.add(new ColumnSpec("backInfo", "返回信息"));

        // The columns are reset on every load, so they are in place before the response adds rows.
        adapter.setColumns(columnSpecs);

        // The shared API transformer is applied before subscribing. A failed request shows an
        // error dialog with the exception message, and nothing else changes.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getBankTransfers()
                .compose(SchedulerTransformers.<ApiBaseMessage<List<BankTransResult>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<BankTransResult>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showErrorDialog(BankTransferInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<BankTransResult>> apiBaseMessage) {
                        handleTransferResponse(apiBaseMessage);
                    }
                }));


    }

    private void handleTransferResponse(ApiBaseMessage<List<BankTransResult>> message) {
        // When the response is not a success, the server error is confirmed and the empty view
        // shown; setRows is not called on this path.
        if (message.isSuccess()) {
            List<BankTransResult> list = message.getData();
            if (list.size() == 0) {
                setEmptyViewVisible(true);
            } else {
                setEmptyViewVisible(false);
            }

            for (int i = 0; i < list.size(); i++) {
                BankTransResult transfer = list.get(i);
                final SimpleArrayMap<String, CommonQueryValueCell> row = new SimpleArrayMap<>();
                // Business type "1" gets the transfer-in label and "2" the transfer-out label. Any
                // other value keeps the "- -" placeholder.
                String operation = "- -";
                if (transfer.getBusinessType().equals("1")) {
                    operation = "银行转证券(转入)";
                } else if (transfer.getBusinessType().equals("2")) {
                    operation = "证券转银行(转出)";
                }
                String statues;
                // A sendFlag of 0 maps to success and -1 to failure. Any other value, such as 3,
                // maps to the pending label 待确认.
                if (transfer.getSendFlag() == 0) {
                    statues = "成功";
                } else if (transfer.getSendFlag() == -1) {
                    statues = "失败";
                } else {
                    statues = "待确认";
                }

                //货币名称
                String currencyId = "其他";
                // Only currency code "00" is labelled as RMB; every other code shows 其他.
                if (transfer.getCurrencyId().equals("00")) {
                    currencyId = "人民币";
                }
                //日期时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The date cell formats the time at which the response is handled, as yyyy-MM-dd.
                // It is not read from the transfer.
                row.
                        put("transferDate",
                                new CommonQueryValueCell(sdf.format(new Date()), normalTextColor));

                row.put("entrustTime",
                        new CommonQueryValueCell(DateUtils.formatTime(transfer.getEntrustTime()), highlightTextColor));
                row.put("bankName",
                        new CommonQueryValueCell(transfer.getBankName(), highlightTextColor));
                row.put("currencyId",
                        new CommonQueryValueCell(currencyId, highlightTextColor));
                // The amount string is parsed with Double.valueOf before NumberFormatter formats
                // it.
                row.put("transAmt",
                        new CommonQueryValueCell(NumberFormatter.toThousandSeparate2Decimal(Double.valueOf(transfer.getTransAmt())), highlightTextColor));
                row.put("businessType",
                        new CommonQueryValueCell(operation, highlightTextColor));
                // The 状态说明 column shows entrustName. The sendFlag label built above goes into the
                // 返回信息 column.
                row.put("transferStatus",
                        new CommonQueryValueCell(transfer.getEntrustName(), highlightTextColor));
                row.put("bankId",
                        new CommonQueryValueCell(transfer.getSerialNum(), normalTextColor));
                row.put("backInfo",
                        new CommonQueryValueCell(statues, normalTextColor));
                transferRecords.add(row);
            }
            // The adapter receives the full accumulated list once per response, after the loop.
            adapter.setRows(transferRecords);
        } else {
            DialogToastHelper.showConfirmDialog(this, message.getError());
            setEmptyViewVisible(true);

        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    // 刷新转账记录
    @Override
    public void onRefresh() {
       // The list is cleared before the reload because handleTransferResponse only appends.
       transferRecords.clear();
        loadTransferData();
    }

    private void setEmptyViewVisible(boolean visibility) {
        if (visibility) {
            vEmptyView.setVisibility(View.VISIBLE);
        } else {
            vEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the table after returning from the transfer-in or
        // transfer-out screens. The request is started before super.onResume runs.
        transferRecords.clear();
        loadTransferData();
        super.onResume();
    }


    /**
     * One handler serves four ids and dispatches on view.getId(). refresh_transfer_data has no
     * bound field and is only reached through this click.
     */
    @OnClick({R.id.bank_transfer_in_btn, R.id.bank_transfer_out_btn, R.id.refresh_transfer_data,
            R.id.trans_tips_problem})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bank_transfer_in_btn) {
            startActivityOf(TransferInActivity.class);
        } else if (id == R.id.bank_transfer_out_btn) {
            startActivityOf(TransferOutActivity.class);
        } else if (id == R.id.refresh_transfer_data) {
            transferRecords.clear();
            loadTransferData();
        } else if (id == R.id.trans_tips_problem) {
            startActivity(new Intent(this, TransferQuestionsActivity.class));
        }
    }

    private void startActivityOf(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected String getPageName() {
        // Page identifier supplied to the base activity.
        return "BankTransfer";
    }

}
