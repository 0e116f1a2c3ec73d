/*
 * Shows a table of per-stock price-change rows fetched from the settings API and keeps it
 * refreshed automatically. loadData starts a main-thread timer. One second after it starts, and
 * then every ten seconds, the timer requests rows 1 through pageSize in the current sortOrder.
 * Each response stores the server's total record count and rebuilds the table through fillTable.
 * onCreate, pull-to-refresh and the sort drawer's confirm button restart that timer, while
 * load-more first grows pageSize by 20 and then restarts it with the larger window. sortOrder,
 * pageSize and totalRecords are shared by all of these paths, and finishLoading closes the
 * indicator that matches the gesture that started the load.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockWholeList;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StockGainTableActivity extends BaseActivity2 {

    /**
     * Values sent as the sort argument of getStockGainList; the drawer's two radio buttons choose
     * between them.
     */
    private static final String SORT_UP = "up";
    private static final String SORT_DOWN = "down";

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout vRefreshLayout;
    @BindView(R.id.filter_reset)
    TextView vFilterReset;
    @BindView(R.id.filter_ok)
    TextView vFilterOk;
    @BindView(R.id.drawer_view)
    RelativeLayout vDrawerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout vDrawerLayout;
    @BindView(R.id.up_btn)
    RadioButton vUpBtn;
    @BindView(R.id.down_btn)
    RadioButton vDownBtn;
    @BindView(R.id.drawer_title)
    TextView vDrawerTitle;
    @BindView(R.id.gain_table)
    RankTable vGainTable;

    private String sortOrder = SORT_UP;
    /**
     * Number of rows requested, always starting from page 1; it starts at 20 and only grows, in
     * steps of 20 through load-more, so later refreshes and sort changes keep requesting the
     * enlarged window.
     */
    private int pageSize = 20;
    /**
     * Record count reported by the last successful response; it stays 0 until one arrives, so a
     * load-more before then ends at once with the last-page toast, because 20 < 0 is false.
     */
    private long totalRecords;
    /**
     * Timer driving the periodic reload; loadData cancels the one held here before starting
     * another, so earlier timers stop ticking.
     */
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_market_insight_gain_table_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("个股涨跌幅");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        initRefreshLayout();
        // The initial load counts as a refresh, so its completion calls finishRefresh rather than
        // finishLoadMore.
        loadData(true);

    }

    private void initRefreshLayout() {
        vDrawerTitle.setText("排序");

        // Load-more happens only on an explicit pull-up, so pageSize grows by at most 20 per
        // gesture.
        vRefreshLayout.setEnableAutoLoadMore(false);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The window grows by 20 rows while it is below the server's total. For example,
                // with 45 records the size goes 20, 40, 60 and then stops, because 60 >= 45.
                if (pageSize < totalRecords) {
                    pageSize = pageSize + 20;
                    loadData(false);
                } else {
                    finishLoading(false);
                    DialogToastHelper.showShortReusableResToast(StockGainTableActivity.this, R.string.query_last_page_already);
                }
            }
        });
    }

    /**
     * Restarts the polling timer for the current sortOrder and pageSize. The refresh flag only
     * decides which indicator finishLoading closes; the request is the same either way, page 1
     * with pageSize rows, so a load-more replaces the table with a longer list rather than
     * appending to it.
     */
    private void loadData(final boolean refresh) {
        // A load-more whose previous page already reached the known total ends here with the
        // last-page toast.
        if (!refresh && pageSize - 20 >= totalRecords) {
            finishLoading(false);
            DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already);
            return;
        }
        // The dialog stays up until the first timer tick about one second later, which dismisses
        // it just before sending the request.
        LoadingDialog.show(this, R.string.base_requesting);
        /*每10秒重新请求一次列表*/
        Observable<Long> longObservable = Observable.interval(1, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        // Kept in timerSubscription so the next loadData call can cancel it, and also registered
        // through addSubscription from BaseActivity2.
        addSubscription(timerSubscription = longObservable.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onNext(Long aLong) {
                fetchPage(aLong);
            }

            // The request from the previous tick; each tick cancels it before sending a new one,
            // so an older reply is not applied after a newer request has started.
            Subscription subscription;

            void fetchPage(Long currentPage) {

                LoadingDialog.dismiss();

                if (subscription != null) {
                    subscription.unsubscribe();
                }

                // Always asks for page 1 with pageSize rows, so the reply covers every row loaded
                // so far, in the chosen order.
                subscription = ServiceLocator.getInstance().getSettingsApi()
                        .getStockGainList(sortOrder, 1, pageSize)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<StockWholeList>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                DialogToastHelper.showConfirmDialog(StockGainTableActivity.this, e.getMessage());
                                // On failure the message is shown in a dialog and the indicator is
                                // closed, but the timer keeps running, so the request is sent
                                // again on the next tick.
                                finishLoading(refresh);
                            }

                            @Override
                            public void onNext(ApiBaseMessage<JsonModelGeneric<StockWholeList>> stockWholeListApiBaseMessage) {
                                handleResponse(stockWholeListApiBaseMessage);
                            }

                            void handleResponse(ApiBaseMessage<JsonModelGeneric<StockWholeList>> resp) {

                                // Called for every tick's response, not only the first, with the
                                // refresh flag captured when the timer was started.
                                finishLoading(refresh);

                                if (resp.isSuccess()) {

                                    // This total is what onLoadMore and the guard at the top of
                                    // loadData use to decide whether another 20 rows exist.
                                    totalRecords = resp.getData().getRecords();

                                    fillTable(resp.getData().getRows());
                                } else {
                                    DialogToastHelper.showConfirmDialog(StockGainTableActivity.this, resp.getError());
                                }
                            }
                        });

                addSubscription(subscription);
            }
        }));
    }

    /**
     * Closes the pull-down indicator for refreshes and the pull-up one for load-more, matching the
     * gesture that started the load.
     */
    private void finishLoading(boolean refresh) {
        if (refresh) {
            vRefreshLayout.finishRefresh();
        } else {
            vRefreshLayout.finishLoadMore();
        }
    }

    private void fillTable(final List<StockWholeList> data) {
        // An empty or missing list leaves the table showing whatever it had before.
        if (data == null || data.size() == 0) {
            return;
        }
        /*股票名字*/
        Column<StockWholeList> stockName = new Column<>("股票名称", "stockName");
        // The name column stays in place while the other columns scroll sideways.
        stockName.setFixed(true);
        stockName.setAutoMerge(true);
        /*股票代码*/
        Column<StockWholeList> stockCode = new Column<>("股票代码", "stockCode");
        /*涨跌幅*/
        Column<StockWholeList> changePercentage = new Column<>("涨跌幅", "changePercentage");
        /*最新价*/
        Column<StockWholeList> latest = new Column<>("最新价(元)", "latest");
        /*昨收*/
        Column<StockWholeList> close = new Column<>("昨收(元)", "close");
        /*今开*/
        Column<StockWholeList> open = new Column<>("今开(元)", "open");
        /*最高价*/
        Column<StockWholeList> high = new Column<>("最高价(元)", "high");
        /*最低价*/
        Column<StockWholeList> low = new Column<>("最低价(元)", "low");
        /*成交额*/
        Column<StockWholeList> volume = new Column<>("成交额(亿元)", "volume");
        volume.setFormat(new IFormat() {
            @Override
            public String format(Object value) {
                // Converts the raw figure to the unit in the header by dividing by 100,000,000;
                // for example 1,234,500,000 becomes 12.345 before NumberFormatter.toFixed4Decimal
                // formats it.
                return NumberFormatter.toFixed4Decimal(Double.valueOf(NumberParser.parseDouble(value.toString()) / 100000000));
            }
        });
        /*市值*/
        Column<StockWholeList> amount = new Column<>("市值(亿元)", "amount");
        amount.setFormat(new IFormat() {
            @Override
            public String format(Object value) {
                return NumberFormatter.toFixed4Decimal(Double.valueOf(NumberParser.parseDouble(value.toString()) / 100000000));
            }
        });

        // The column order fixes the indexes the colour rules below test: 0 name, 1 code, 2 change
        // percentage, 3 latest, 4 previous close, 5 open, 6 high, 7 low, 8 volume, 9 market value.
        TableData<StockWholeList> tableInfo = new TableData<>("", data, stockName, stockCode, changePercentage, latest, close, open, high, low, volume, amount);

        vGainTable.setTableData(tableInfo);

        vGainTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getTextColor(CellInfo cellInfo) {
                // The change column is coloured by sign: any value containing a minus is green, a
                // zero change of 0.00% keeps the default colour, and anything else, such as 1.25%,
                // is red.
                if (cellInfo.col == 2) {
                    if (cellInfo.value.contains("-")) {
                        return StockColors.getGreenColor();
                    } else if ("--".equals(cellInfo.value) || "0.00%".equals(cellInfo.value)) {
                        return super.getTextColor(cellInfo);
                    } else {
                        return StockColors.getRedColor();
                    }

                } else if (cellInfo.col == 3 || cellInfo.col == 5 || cellInfo.col == 6 || cellInfo.col == 7) {
                    /*超过昨日收盘价显示红色，低于昨日收盘价显示绿色，等于昨日收盘价使用默认颜色*/
                    if (NumberParser.parseFloat(cellInfo.value) > data.get(cellInfo.row).getClose()) {
                        // Each price is compared with the same row's previous close, looked up in
                        // data by cellInfo.row; for example, with a close of 10.00 a high of 10.50
                        // gets red here and a low of 9.80 gets green below.
                        return StockColors.getRedColor();
                    } else if (NumberParser.parseFloat(cellInfo.value) < data.get(cellInfo.row).getClose()) {
                        return StockColors.getGreenColor();
                    } else {
                        return super.getTextColor(cellInfo);
                    }

                } else {
                    return super.getTextColor(cellInfo);
                }
            }

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                return 0;
            }
        });
    }

    /**
     * The filter button opens the drawer, the two sort buttons are kept mutually exclusive by
     * hand, reset clears both, and confirm applies the choice.
     */
    @OnClick({R.id.filter_reset, R.id.filter_button, R.id.up_btn, R.id.down_btn, R.id.filter_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_button:
                vDrawerLayout.openDrawer(vDrawerView);
                break;
            case R.id.filter_ok:
                // With neither button checked, as after a reset, sortOrder keeps its previous
                // value but the list is still reloaded.
                if (vUpBtn.isChecked()) {
                    sortOrder = SORT_UP;
                } else if (vDownBtn.isChecked()) {
                    sortOrder = SORT_DOWN;
                }
                // The reload keeps the current pageSize, so an enlarged window is requested again
                // in the new order.
                loadData(true);
                vDrawerLayout.closeDrawer(vDrawerView);
                break;
            case R.id.filter_reset:
                vDownBtn.setChecked(false);
                vUpBtn.setChecked(false);
                break;
            case R.id.up_btn:
                vDownBtn.setChecked(false);
                vUpBtn.setChecked(true);

                break;
            case R.id.down_btn:
                vDownBtn.setChecked(true);
                vUpBtn.setChecked(false);
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "StockGainTable";
    }
}
