/*
 * Shows one fund account's bank-securities transfer history as a paged table and links to the
 * transfer-in, transfer-out and FAQ screens. The integer transferType from the launching intent
 * selects the account shown in the header, the query endpoint, the table's currency and status
 * columns and the page name, and it is passed on to the transfer pages. Each resume triggers an
 * auto-refresh through the pull-to-refresh layout; its refresh and load-more callbacks call
 * loadData, whose subscriber merges results into records and redraws the whole table through
 * fillTable.
 */
package com.gartalix.gwms_client.activity.bank_transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.table.TableData;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.TransferQuestionsActivity;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockOptStatusText;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptClientLoginResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferQryRequest;
import com.gartalix.gwms_client.api.model.my.BankTransferQryResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.MFClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.view.RankTable;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * 银证转账页面
 */
public class BankTransferInfoActivityNew extends BaseActivity2 {

    /**
     * Type 2 gets its own page name; types 0 and 1 both report "BankTransfer".
     */
    @Override
    protected String getPageName() {
        if (transferType == 2) {
            return "StockHundSunOptBankDerivativeTransfer";
        }
        return "BankTransfer";
    }

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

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

    @BindView(R.id.vSmartRefreshLayout)
    SmartRefreshLayout vSmartRefreshLayout;

    @BindView(R.id.table)
    RankTable vTable;

    /**
     * Rows currently in the table; a refresh replaces the list and a load-more appends to it, and
     * fillTable always redraws it in full.
     */
    private List<BankTransferQryResponse> records = new ArrayList<>();

    private int loadState = 0;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page.
     */
    private int pageNo = 1;
    /**
     * 0 is the default when the intent carries no type; 1 and 2 take the branches marked as credit
     * and option accounts in loadData.
     */
    private int transferType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_bank_transfer_info_new_main);
        ButterKnife.bind(this);
        // Must be read before initViews, because the header, title and listeners depend on it.
        transferType = getIntent().getIntExtra("KEY_BANK_TRANSFER_TYPE", 0);
        initBaseViews();
        initViews();
    }

    /**
     * Builds the intent with the same extra key that onCreate and openPage use.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BankTransferInfoActivityNew.class);
        intent.putExtra("KEY_BANK_TRANSFER_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        vToolbarTitle.setText("银证转账");

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (transferType == 1) {
            // The same biometric-and-channel-"03" test is repeated in loadData and fillTable;
            // changing one without the others would query one endpoint but read columns meant for
            // another.
            if (AppConfig.ENABLE_BIOMETRIC && "03".equalsIgnoreCase(SessionState.getChannelCode())) {
                CrdtClientLoginResponse crdtLoginResponse = SessionState.getCrdtLoginResponse();
                if (crdtLoginResponse != null) {
                    vCapitalAccount.setText(crdtLoginResponse.getFundAccount());
                } else {
                    vCapitalAccount.setText("");
                }
            } else {
                MFClientLoginResponse loginResponse = SessionState.getMfLoginResponse();
                if (loginResponse != null) {
                    vCapitalAccount.setText(loginResponse.getAccountContent());
                } else {
                    vCapitalAccount.setText("");
                }
            }
        } else if (transferType == 2) {
            vToolbarTitle.setText(R.string.stock_hund_sun_option_bank_transfer);
            OptClientLoginResponse optLoginResponse = SessionState.getOptLoginResponse();

            if (optLoginResponse != null) {
                vCapitalAccount.setText(optLoginResponse.getFundAccount());
            } else {
                vCapitalAccount.setText("");
            }

        } else {
            // For the ordinary account the session's device id is the fund account: login stores the
            // capital account id there, or the entered account when the reply has none.
            vCapitalAccount.setText(SessionState.getDeviceId());
        }

        // Both gestures go through loadData; the boolean tells it whether to restart from page 1
        // and which spinner to stop afterwards.
        vSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        vSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // Channel "22" gets only the first page, because without load-more pageNo never passes 1.
        if (SessionState.getChannelCode().equals("22")) {
            vSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            vSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Queries one page for the current account type and hands the reply to handleResponse; with
     * refresh true it first resets pageNo, so a pull or a resume always reloads page 1.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }

        BankTransferQryRequest request = new BankTransferQryRequest();
        request.setSortDirection("1");
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageNo(pageNo);
        // With 100 rows per page, a first refresh that returns 100 rows sets pageNo to 2, and the
        // next load-more asks for page 2 and appends it.
        pageRequest.setPageSize(100);
        request.setPageRequest(pageRequest);

        // The request object is sent as a JSON body; only the channel code travels as a separate
        // argument.
        Gson gson = new Gson();
        String data = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Observable<ApiBaseMessage<List<BankTransferQryResponse>>> qryObservable = null;
        // Picks one of four endpoints; every branch assigns qryObservable, so the compose call
        // below never sees null.
        if (transferType == 1) {
            //信用账户资金流水
            if (AppConfig.ENABLE_BIOMETRIC && "03".equalsIgnoreCase(SessionState.getChannelCode())) {
                 qryObservable = ServiceLocator.getInstance2().getQuestionnaireApi().queryBankTransfer(SessionState.getChannelCode(), requestBody);
            } else {
                 qryObservable = ServiceLocator.getInstance2().getAgreementApi().crdtBankTransferQry(SessionState.getChannelCode(), requestBody);
            }
        } else if (transferType == 2) {
            //期权账户资金流水
            qryObservable = ServiceLocator.getInstance2().getMessageCenterApi().queryBankTransfer(SessionState.getChannelCode(), requestBody);
        } else {
            //普通账户资金流水
            qryObservable = ServiceLocator.getInstance2().getBankApi().bankTransferQry(SessionState.getChannelCode(), requestBody);
        }
        // onCompleted and onError both call finishRefresh, so the refresh or load-more spinner
        // stops whether the call succeeds or fails.
        addSubscription(qryObservable.compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<BankTransferQryResponse>>>() {
                    @Override
                    public void onNext(ApiBaseMessage<List<BankTransferQryResponse>> o) {
                        handleResponse(o);
                    }

                    @Override
                    public void onCompleted() {
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showErrorDialog(BankTransferInfoActivityNew.this, e.getMessage());
                        finishRefresh(refresh);
                    }

                    // Decides between the table, the empty view and a dialog; the error branch
                    // also hides the table, so a failed load-more replaces rows already shown with
                    // the empty view.
                    public void handleResponse(ApiBaseMessage<List<BankTransferQryResponse>> data) {
                        if (data != null && data.isSuccess()) {
                            List<BankTransferQryResponse> result = data.getData();

                            // An empty first page shows the empty view, while an empty later page
                            // only shows a "no more data" dialog and keeps the table and pageNo as
                            // they are.
                            if (result == null || result.size() == 0) {
                                if (refresh) {
                                    vEmptyView.setVisibility(View.VISIBLE);
                                    vTable.setVisibility(View.GONE);
                                } else {
                                    DialogToastHelper.showConfirmDialog(BankTransferInfoActivityNew.this, "暂无更多数据");
                                }
                            } else {
                                vEmptyView.setVisibility(View.GONE);
                                vTable.setVisibility(View.VISIBLE);
                                if (refresh) {
                                    // On refresh the response list itself becomes records, so
                                    // later load-more pages are added to that list.
                                    records = result;
                                } else {
                                    records.addAll(result);
                                }
                                fillTable(records);

                                pageNo += 1;
                            }

                        } else {
                            // When the reply is null the fixed failure text is shown; otherwise
                            // the server's error text is shown.
                            DialogToastHelper.showConfirmDialog(BankTransferInfoActivityNew.this, data != null ? data.getError() : "流水获取失败");

                            vEmptyView.setVisibility(View.VISIBLE);
                            vTable.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Rebuilds every column on each call, so the currency and status columns always match the
     * current transferType and channel.
     */
    private void fillTable(List<BankTransferQryResponse> responses) {
        if (responses == null) return;
        // The second Column argument names the BankTransferQryResponse field that fills the
        // column; the time is fixed during horizontal scrolling and merges equal adjacent cells.
        Column colTime = new Column<BankTransferQryResponse>("转账时间", "entrustTime");
        colTime.setFormat(new IFormat() {
            @Override
            public String format(Object value) {
                return DateUtils2.formatTimeHHmmss(value.toString());
            }
        });
        colTime.setFixed(true);
        colTime.setAutoMerge(true);
        Column colBankName = new Column<BankTransferQryResponse>("银行名称", "bankName");
        Column colCurrencyName = null;
        // Credit accounts read a ready-made currency name, and which field holds it depends on the
        // endpoint chosen in loadData; other types format the raw moneyType code through
        // StockMoneyTypeHelper.
        if (transferType == 1) {
            if (AppConfig.ENABLE_BIOMETRIC && "03".equalsIgnoreCase(SessionState.getChannelCode())) {
                colCurrencyName = new Column<BankTransferQryResponse>("币种", "moneyTypeName");
            } else {
                colCurrencyName = new Column<BankTransferQryResponse>("币种", "moneyName");
            }
        } else {
            colCurrencyName = new Column<BankTransferQryResponse>("币种", "moneyType");
            colCurrencyName.setFormat(new IFormat() {
                @Override
                public String format(Object value) {
                    return StockMoneyTypeHelper.Companion.showDisplayString(value.toString());
                }
            });
        }
        Column colOccurBalance = new Column<BankTransferQryResponse>("转账金额", "occurBalance");
        Column colTransName = new Column<BankTransferQryResponse>("业务名称", "transName");
        // As with currency, credit accounts show a status name from the reply, while other types
        // turn the raw bktransStatus code into text through StockOptStatusText.
        Column colBkstatus = null;
        if (transferType == 1) {
            if (AppConfig.ENABLE_BIOMETRIC && "03".equalsIgnoreCase(SessionState.getChannelCode())) {
                colBkstatus = new Column<BankTransferQryResponse>("状态说明", "bktransStatusName");
            } else {
                colBkstatus = new Column<BankTransferQryResponse>("状态说明", "entrustName");
            }

        } else {
            colBkstatus = new Column<BankTransferQryResponse>("状态说明", "bktransStatus");
            colBkstatus.setFormat(new IFormat() {
                @Override
                public String format(Object value) {
                    return StockOptStatusText.INSTANCE.getBusinessStatusString(value.toString());
                }
            });
        }

        Column colEntrustNo = new Column<BankTransferQryResponse>("银行流水号", "entrustNo");

        // The table has an empty title, and its columns appear left to right in the order listed
        // here.
        TableData tableData = new TableData<>("", responses,
                colTime, colBankName, colCurrencyName, colOccurBalance, colTransName, colBkstatus, colEntrustNo);
        vTable.setTableData(tableData);
    }

    /**
     * Closes the screen directly, and the toolbar back arrow leads here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Stops any refresh that is still running before autoRefresh starts a new one, so returning
     * from a transfer page reloads page 1.
     */
    @Override
    protected void onResume() {

        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.autoRefresh();
        super.onResume();
    }

    /**
     * Stops only the spinner that matches the request type; stopping the wrong one would leave the
     * other spinning.
     */
    private void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            vSmartRefreshLayout.finishRefresh();
        } else {
            vSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The refresh button starts the same auto-refresh as a pull, so it also reloads from page 1.
     */
    @OnClick({R.id.refresh_transfer_data, R.id.trans_tips_problem, R.id.bank_transfer_in_btn, R.id.bank_transfer_out_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trans_tips_problem:
                startActivity(new Intent(this, TransferQuestionsActivity.class));
                break;
            case R.id.refresh_transfer_data:
                vSmartRefreshLayout.autoRefresh();
                break;

            case R.id.bank_transfer_in_btn://银行转账到证券
                openPage(TransferInActivityNew.class);
                break;

            case R.id.bank_transfer_out_btn://证券转账到银行
                openPage(TransferOutActivityNew.class);
                break;

        }
    }


    /**
     * Passes the current transferType on, so the transfer page works with the same account type as
     * this list.
     */
    private void openPage(Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("KEY_BANK_TRANSFER_TYPE", transferType);
        startActivity(intent);
    }
}
