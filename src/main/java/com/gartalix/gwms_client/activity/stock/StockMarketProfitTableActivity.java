/*
 * Shows a table of stocks with their market profit-holding ratio and keeps it current by polling
 * the settings API on a timer. onCreate binds the views and starts the first load. Pull-down
 * reloads with the same row count, while pull-up enlarges pageSize by 20 and reloads. Every load
 * replaces the previous timer, and each tick cancels the request still in flight and asks for page
 * 1 with pageSize rows, so more rows come from a bigger first page rather than a second page. A
 * successful reply stores the total record count, which the load-more checks read, and rebuilds
 * the table; the filter drawer only opens and closes.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.data.table.TableData;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockMarketCount;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * class: StockMarketProfitTableActivity
 *
 * description: 市场获利持仓表
 * 支持分页功能
 */
public class StockMarketProfitTableActivity extends BaseActivity2 {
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

    @BindView(R.id.drawer_title)
    TextView vDrawerTitle;
    @BindView(R.id.profit_table)
    RankTable vProfitTable;

    /**
     * Rows requested from page 1 on each poll. It starts at 20 and grows by 20 per accepted
     * load-more. It is read when a tick fires, so a change takes effect on the next tick.
     */
    private int pageSize = 20;
    /**
     * Total rows the server reported in the last successful reply. It stays 0 until then, so a
     * load-more before the first reply gets the last-page toast.
     */
    private long totalRecords;
    /**
     * The current polling timer, kept so that the next load can cancel it before starting its own.
     */
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_market_insight_profit_table_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("今日市场获利持仓");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();
        loadProfitData(true);
    }

    private void initViews() {
        vDrawerTitle.setText("排序");
        // Pull-down reloads without touching pageSize, so the rows already shown are fetched again
        // rather than trimmed back to 20.
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadProfitData(true);
            }
        });
        // With auto load-more off, more rows are requested only by an explicit pull-up.
        vRefreshLayout.setEnableAutoLoadMore(false);
        vRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The size only grows while it does not exceed the known total. For example, with
                // a page size of 40 and 45 records it grows to 60, and the next attempt stops
                // with the last-page toast.
                if (pageSize <= totalRecords) {
                    pageSize += 20;
                    loadProfitData(false);
                } else {
                    finishRefresh(false);
                    DialogToastHelper.showShortReusableResToast(StockMarketProfitTableActivity.this, R.string.query_last_page_already);
                }
            }
        });
    }

    /**
     * Loads the table. A refresh keeps the current page size, while a load-more relies on the
     * caller having already enlarged it. Each call cancels the earlier timer before it starts a
     * new one.
     */
    private void loadProfitData(final boolean isRefresh) {
        // This guard stops a load-more once the page before it grew already held every record.
        // It finishes the load-more spinner and tells the user they are on the last page.
        if (!isRefresh && pageSize - 20 >= totalRecords) {
            // For example, with 40 records and a page size of 40, onLoadMore grows the size to 60;
            // here 60 - 20 = 40 is not below 40, so the request is skipped.
            finishRefresh(false);
            DialogToastHelper.showShortReusableResToast(
                    this, R.string.query_last_page_already);
            return;
        }
        // The dialog stays up until the first tick, about a second later, or until the timer
        // fails.
        LoadingDialog.show(this, R.string.base_requesting);
        // Cancelling the old timer stops it from polling alongside the new one with a stale
        // isRefresh flag, since each timer captures the flag of the load that created it.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Re-queries the data every 10 seconds after a 1 second delay
        addSubscription(timerSubscription = Observable.interval(1L, 10L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // The in-flight request of this timer. Each tick cancels it before issuing the
                    // next, so at most one reply per timer is pending.
                    Subscription subscription;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error only dismisses the dialog; polling stops and no message is
                        // shown.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) {
                        LoadingDialog.dismiss();
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                        // Always asks for page 1 with the current pageSize, so each tick returns
                        // the whole list from the top.
                        subscription = ServiceLocator.getInstance2()
                                .getSettingsApi()
                                .queryMarketProfit(1, pageSize)
                                .compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<StockMarketCount>>>getApiTransformer())
                                .subscribe(new Subscriber<ApiBaseMessage<JsonModelGeneric<StockMarketCount>>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Closes the spinner of the load that started this timer
                                        // and shows the error text in a confirm dialog. The timer
                                        // keeps running, so the next tick tries again.
                                        finishRefresh(isRefresh);
                                        DialogToastHelper.showConfirmDialog(
                                                StockMarketProfitTableActivity.this, e.getMessage());
                                    }

                                    @Override
                                    public void onNext(ApiBaseMessage<JsonModelGeneric<StockMarketCount>> jsonModelGenericApiBaseMessage) {
                                        onMessage(jsonModelGenericApiBaseMessage);
                                    }

                                    public void onMessage(ApiBaseMessage<JsonModelGeneric<StockMarketCount>> jsonModelGenericApiBaseMessage) {
                                        // Runs on every reply, including the periodic ones after
                                        // the first, using the flag captured when this timer was
                                        // created.
                                        finishRefresh(isRefresh);
                                        if (jsonModelGenericApiBaseMessage.isSuccess()) {
                                            // The total is updated only on success and before the
                                            // table is rebuilt, so the load-more checks see the
                                            // latest count.
                                            totalRecords = jsonModelGenericApiBaseMessage.getData().getRecords();
                                            showProfitTable(jsonModelGenericApiBaseMessage.getData().getRows());

                                        } else {
                                            // An unsuccessful reply leaves the table and the
                                            // stored total as they were.
                                            DialogToastHelper.showConfirmDialog(
                                                    StockMarketProfitTableActivity.this, jsonModelGenericApiBaseMessage.getError());
                                        }

                                    }
                                });
                        addSubscription(subscription);
                    }
                }));
    }

    /**
     * Rebuilds the whole table from the rows of one reply. Each column reads the named property of
     * StockMarketCount, and the colour rules index the same list by row.
     */
    private void showProfitTable(final List<StockMarketCount> data) {
        com.bin.david.form.data.column.Column<String> nameColumn = new com.bin.david.form.data.column.Column<>("股票名称", "stockName");
        // The name column stays fixed while the others scroll sideways, and equal adjacent names
        // are merged into one cell.
        nameColumn.setFixed(true);
        nameColumn.setAutoMerge(true);
        com.bin.david.form.data.column.Column<String> codeColumn = new com.bin.david.form.data.column.Column<>("股票代码", "stockCode");
        com.bin.david.form.data.column.Column<String> changePercentageColumn = new com.bin.david.form.data.column.Column<>("涨跌幅", "changePercentage");
        com.bin.david.form.data.column.Column<String> latestColumn = new com.bin.david.form.data.column.Column<>("最新价(元)", "latest");
        com.bin.david.form.data.column.Column<String> closeColumn = new com.bin.david.form.data.column.Column<>("昨收(元)", "close");
        com.bin.david.form.data.column.Column<String> openColumn = new com.bin.david.form.data.column.Column<>("今开(元)", "open");
        com.bin.david.form.data.column.Column<String> highColumn = new com.bin.david.form.data.column.Column<>("最高价(元)", "high");
        com.bin.david.form.data.column.Column<String> lowColumn = new com.bin.david.form.data.column.Column<>("最低价(元)", "low");
        com.bin.david.form.data.column.Column<String> volumeColumn = new com.bin.david.form.data.column.Column<>("成交额(亿元)", "volume");
        volumeColumn.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object value) {
                // Scales the raw amount down by 100,000,000 to the 亿 unit, so 250000000 becomes
                // 2.5 before four-decimal formatting.
                return NumberFormatter.toFixed4Decimal(Double.valueOf(NumberParser.parseDouble(value.toString()) / 100000000.0));
            }
        });

        com.bin.david.form.data.column.Column<String> amountColumn = new com.bin.david.form.data.column.Column<>("市值(亿元)", "amount");
        amountColumn.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object value) {
                // Uses the same scaling to the 亿 unit as the volume column.
                return NumberFormatter.toFixed4Decimal(Double.valueOf(NumberParser.parseDouble(value.toString()) / 100000000.0));
            }
        });
        com.bin.david.form.data.column.Column<String> rateColumn = new com.bin.david.form.data.column.Column<>("获利持仓", "marketRatio");
        rateColumn.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object value) {
                // The ratio is shown as received with a percent sign appended, so 12.5 is shown as
                // 12.5%.
                return value + "%";
            }
        });

        // The order of the columns here fixes the indexes used by the colour rules below: 2 is the
        // change, 3 latest, 4 previous close, 5 open, 6 high and 7 low.
        TableData stockPositionModelTableData = new TableData<>(
                "", data, nameColumn, codeColumn, changePercentageColumn,
                latestColumn, closeColumn, openColumn, highColumn,
                lowColumn, volumeColumn, amountColumn, rateColumn);
        vProfitTable.setTableData(stockPositionModelTableData);
        vProfitTable.getConfig().setContentCellBackgroundFormat(new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.col == 2) {
                    // A change value containing a minus sign is green, an exact 0.00% keeps the
                    // default colour, and anything else is red.
                    if (cellInfo.value.contains("-")) {
                        return StockColors.getGreenColor();
                    } else if ("--".equals(cellInfo.value) || "0.00%".equals(cellInfo.value)) {
                        return super.getTextColor(cellInfo);
                    } else {
                        return StockColors.getRedColor();
                    }
                } else if (cellInfo.col == 3 || cellInfo.col == 5 ||
                        cellInfo.col == 6 || cellInfo.col == 7) {
                    // Latest, open, high and low are compared with the row's previous close. With
                    // a close of 10.00, a high of 10.50 is red, 9.80 is green and 10.00 keeps the
                    // default. The close column itself is not coloured.
                    if (NumberParser.parseFloat(cellInfo.value) > data.get(cellInfo.row).getClose()) {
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
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }
        });
    }

    /**
     * Closes whichever spinner started the load: the pull-down refresh header or the pull-up
     * load-more footer.
     */
    private void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            vRefreshLayout.finishRefresh();
        } else {
            vRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.filter_button, R.id.filter_reset, R.id.filter_ok})
    public void onClick(View v) {
        // Only the filter button and OK act: one opens the sort drawer and the other closes it.
        // Reset reaches the empty default branch and does nothing.
        switch (v.getId()) {
            case R.id.filter_button: {
                vDrawerLayout.openDrawer(vDrawerView);
            }
            break;
            case R.id.filter_ok: {
                vDrawerLayout.closeDrawer(vDrawerView);
            }
            break;
            default: {
            }
        }
    }

    @Override
    protected String getPageName() {
        return "StockMarketProfitTable";
    }
}
