/*
 * Shows a ranked table of stock heat figures that keeps itself current by polling. loadData
 * cancels any running poll, shows a loading dialog and starts a main-thread timer; each tick
 * requests page 1 with pageSize rows for the current filterType, and every successful reply stores
 * totalRecords and rebuilds the table through showHotTable. The initial onCreate call,
 * pull-to-refresh and the sort radio group reload with refresh true, while load-more first grows
 * pageSize by 20 and reloads with refresh false. finishLoading closes whichever indicator that
 * flag names.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.table.TableData;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockMarketInsightHot;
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

public class StockHotTableActivity extends BaseActivity2 {

    /**
     * Each value is sent unchanged as the first argument of getMarketInsightHot; the radio group
     * picks one, and MIX_TYPE is the starting value.
     */
    private final static String WORD_TYPE = "word";
    private final static String MIX_TYPE = "mix";
    private final static String NUM_TYPE = "num";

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
    @BindView(R.id.mix_btn)
    RadioButton vMixBtn;
    @BindView(R.id.word_btn)
    RadioButton vWordBtn;
    @BindView(R.id.num_btn)
    RadioButton vNumBtn;
    @BindView(R.id.radio_group)
    RadioGroup vRadioGroup;
    @BindView(R.id.drawer_title)
    TextView vDrawerTitle;
    @BindView(R.id.hot_table)
    RankTable vHotTable;

    /**
     * Rows requested from the server, always as page 1, so a larger page replaces pagination; it
     * starts at 20 and only grows, 20 per accepted load-more, and neither a refresh nor a sort
     * change resets it, so those reload with the grown size.
     */
    private int pageSize = 20;
    /**
     * Total record count from the latest successful reply; compared with pageSize to decide
     * whether another load-more may run.
     */
    private long totalRecords;
    private String filterType = MIX_TYPE;
    /**
     * The running poll timer, kept so the next loadData can cancel it before starting another.
     */
    private Subscription pollSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each bound view
        // by id in it and fails on any that is missing.
        setContentView(R.layout.stock_market_insight_hot_table_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("个股热度");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initViews runs before the first load so the refresh, load-more and sort listeners exist;
        // the first load passes true, so its reply closes the refresh header.
        initViews();
        loadData(true);
    }

    private void initViews() {
        vDrawerTitle.setText("排序");
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        // Load-more then runs only when the user pulls the footer, not on merely reaching the end
        // of the list.
        vRefreshLayout.setEnableAutoLoadMore(false);

        vRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Grows the page only while the current size is below the server's total.
                // Otherwise the load-more indicator is closed and the last-page toast is shown.
                if (pageSize < totalRecords) {
                    // Example: with totalRecords 35 and pageSize 20, 20 < 35 so pageSize becomes
                    // 40 and all 35 rows come back in one page-1 request; the next pull finds 40 <
                    // 35 false and shows the last-page toast.
                    pageSize = pageSize + 20;
                    loadData(false);
                } else {
                    finishLoading(false);
                    DialogToastHelper.showShortReusableResToast(StockHotTableActivity.this, R.string.query_last_page_already);
                }
            }
        });

        vRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id keeps the current filterType, yet the reload below still
                // runs.
                if (checkedId == R.id.mix_btn) {
                    filterType = MIX_TYPE;
                } else if (checkedId == R.id.word_btn) {
                    filterType = WORD_TYPE;
                } else if (checkedId == R.id.num_btn) {
                    filterType = NUM_TYPE;
                }
                // A sort change reloads as a refresh, so its reply closes the refresh header
                // rather than the load-more footer.
                loadData(true);
            }
        });
    }

    private void loadData(boolean refresh) {
        // A load-more whose previous page already reached the known total ends the footer and
        // shows a toast, with no request.
        // totalRecords is 0 until the first reply, so any load-more before that stops in the
        // load-more handler.
        if (!refresh && pageSize - 20 >= totalRecords) {
            finishLoading(false);
            DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already);
            return;
        }

        // The dialog is dismissed at every timer tick, so it covers only the wait before the first
        // request, about one second.
        LoadingDialog.show(this, R.string.base_requesting);

        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }

        // The first tick comes 1 second after subscribing and then one every 10 seconds, delivered
        // on the Android main thread, so onTick runs there; polling continues until the next
        // loadData cancels this timer.
        Subscription delay = Observable.interval(1l, 10l, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // The latest request started by this timer; a tick cancels only this timer's
                    // own previous request.
                    Subscription subscription;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error only removes the dialog; no further request or message
                        // follows.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The tick count is passed on but onTick does not use it.
                        Long aLong = (Long) o;
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) {
                        // On every tick the previous request is cancelled before a new one is issued
                        LoadingDialog.dismiss();
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }

                        // filterType and pageSize are read on each tick, not when the timer
                        // starts.
                        subscription = ServiceLocator.getInstance2().getSettingsApi().getMarketInsightHot(filterType, 1, pageSize)
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // refresh is the flag captured when this timer started, so
                                        // every polled reply, not just the first, closes that same
                                        // indicator again.
                                        finishLoading(refresh);
                                        DialogToastHelper.showConfirmDialog(StockHotTableActivity.this, e.getMessage());
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>> apiMessage = (ApiBaseMessage<JsonModelGeneric<StockMarketInsightHot>>) o;
                                        // The indicator is closed before the success check, so a
                                        // failed reply also ends it.
                                        finishLoading(refresh);
                                        if (apiMessage.isSuccess()) {
                                            // The total is replaced on each successful reply, so
                                            // the next load-more check sees the server's latest
                                            // count.
                                            totalRecords = apiMessage.getData().getRecords();
                                            showHotTable(apiMessage.getData().getRows());

                                        } else {
                                            // A failed reply keeps the current table and shows the
                                            // server's error text; the timer keeps polling.
                                            DialogToastHelper.showConfirmDialog(StockHotTableActivity.this, apiMessage.getError());
                                        }
                                    }
                                });
                        addSubscription(subscription);
                    }
                });

        // Each loadData starts a new timer and cancels the previous one, so only one timer polls.
        pollSubscription = delay;
        addSubscription(delay);
    }

    private void showHotTable(List<StockMarketInsightHot> stockMarketInsightHotList) {
        // Columns are added in this order, and the text color logic below picks them by index: 2
        // change percentage, 3 latest, 4 close, 5 open, 6 high, 7 low. setFixed keeps the name
        // column in place while the others scroll sideways.
        Column<String> stockNameColumn = new Column<>("股票名称", "stockName");
        stockNameColumn.setFixed(true);
        stockNameColumn.setAutoMerge(true);
        Column<String> stockCodeColumn = new Column<>("股票代码", "stockCode");
        Column<String> changePercentageColumn = new Column<>("涨跌幅", "changePercentage");
        Column<String> latestPriceColumn = new Column<>("最新价(元)", "latest");
        Column<String> closePriceColumn = new Column<>("昨收(元)", "close");
        Column<String> openPriceColumn = new Column<>("今开(元)", "open");
        Column<String> highPriceColumn = new Column<>("最高价(元)", "high");
        Column<String> lowPriceColumn = new Column<>("最低价(元)", "low");
        Column<String> volumeColumn = new Column<>("成交额(亿元)", "volume");
        volumeColumn.setFormat(new IFormat() {
            @Override
            public String format(Object value) {
                // The raw value is divided by 1E08 so the column reads in hundred-million units as
                // its header says; for example 123456789 becomes 1.23456789 before NumberFormatter
                // renders it with four decimals.
                double volume = NumberParser.parseDouble(value.toString());
                double newVolume = volume / 1E08;
                return NumberFormatter.toFixed4Decimal(newVolume);
            }
        });

        Column<String> amountColumn = new Column<>("市值(亿元)", "amount");
        amountColumn.setFormat(new IFormat() {
            @Override
            public String format(Object t) {
                // Same hundred-million scaling and four-decimal rendering as the volume column.
                double amount = NumberParser.parseDouble(t.toString());
                double newAmount = amount / 1E08;
                return NumberFormatter.toFixed4Decimal(newAmount);
            }
        });

        Column<String> hotColumn = new Column<>("热度", "hot");

        TableData<StockMarketInsightHot> tableData = new TableData<>("", stockMarketInsightHotList, stockNameColumn, stockCodeColumn,
                changePercentageColumn, latestPriceColumn, closePriceColumn, openPriceColumn, highPriceColumn, lowPriceColumn,
                volumeColumn, amountColumn, hotColumn);

        // Each call replaces the table data and installs a new color format that reads the list
        // passed to this call.
        vHotTable.setTableData(tableData);
        vHotTable.getConfig().setContentCellBackgroundFormat(new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getTextColor(CellInfo cellInfo) {

                // Change-percentage column: text containing a minus sign is green, exactly "0.00%"
                // keeps the default color, and any other value is red.
                if (cellInfo.col == 2) {
                    String str = cellInfo.value;
                    if(str.contains("-")) {
                        return StockColors.getGreenColor();
                    } else if("--".equals(str) || "0.00%".equals(str)){
                        return super.getTextColor(cellInfo);
                    } else {
                        return StockColors.getRedColor();
                    }
                } else {
                    // Latest, open, high and low prices are compared with the same row's close:
                    // for example latest "10.50" against close 10.20 is red, "10.00" is green, and
                    // an equal price keeps the default color.
                    if (cellInfo.col == 3 || cellInfo.col == 5 || cellInfo.col == 6 || cellInfo.col == 7) {
                        String str = cellInfo.value;
                        // cellInfo.row indexes the list given to showHotTable, whose order matches
                        // the table's rows.
                        StockMarketInsightHot insightHot = stockMarketInsightHotList.get(cellInfo.row);

                        float strFloat = NumberParser.parseFloat(str);
                        float closeFloat = (float) insightHot.getClose();
                        if (strFloat > closeFloat) {
                            return StockColors.getRedColor();
                        } else if (strFloat < closeFloat) {
                            return StockColors.getGreenColor();
                        } else {
                            return super.getTextColor(cellInfo);
                        }
                    }
                }

                return super.getTextColor(cellInfo);
            }

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Every cell gets the same background value, so this format never varies
                // background by cell.
                return 0;
            }
        });
    }

    /**
     * The flag selects which indicator to close: the pull-down header for a refresh, the footer
     * for a load-more.
     */
    private void finishLoading(boolean refresh) {
        if (refresh) {
            vRefreshLayout.finishRefresh();
        } else {
            vRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected String getPageName() {
        return "StockHotTable";
    }

    /**
     * filter_button opens the sort drawer and filter_ok only closes it; checking a radio button
     * has already reloaded the data, so closing needs no request.
     */
    @OnClick({R.id.filter_button, R.id.filter_reset, R.id.filter_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.filter_button) {
            vDrawerLayout.openDrawer(vDrawerView);
        } else if (id == R.id.filter_ok) {
            vDrawerLayout.closeDrawer(vDrawerView);
        }
    }
}
