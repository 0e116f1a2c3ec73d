/*
 * Shows the user's current fund positions and three totals: market value, holding profit and
 * last-day profit. onCreate wires the toolbar, the links to orders and transactions, and
 * pull-to-refresh, then calls loadPositions, which is also what every refresh runs. loadPositions
 * requests one page and passes its rows to fillPositions, which rebuilds the list cells and sums
 * the totals in BigDecimal. showTotal then writes each total, adding a sign and a colour to the
 * two profit figures. A failed request shows an error dialog and leaves the previous list and
 * totals in place.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.FundPosition;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.my.PositionItemModel;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.asset.PositionCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的持仓 (the older screen, shown when AppConfig.ENABLE_NOTIFICATION is off): the current
 * positions of /api/otcQuery/getCurrentPosition with their totals, on the layout of
 * NewMyPositionActivity; pull to refresh.
 */
public class MyPositionActivity extends BaseActivity {

    /**
     * Page size of the single request: only page 1 is asked for, so the list and the totals cover
     * at most the first 100 positions.
     */
    private static final int ROWS = 100;

    private SmartRefreshLayout refreshLayout;
    private SimpleRecyclerView positionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_position);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.my_position));
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPositionActivity.this, MyOrdersActivity.class));
            }
        });
        findViewById(R.id.ll_transaction_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPositionActivity.this, TransactionsActivity.class));
            }
        });
        positionList = findViewById(R.id.rv_position_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Only pull-down refresh is used, because all rows come from one page and there is nothing
        // further to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPositions();
            }
        });
        // The first load runs directly on create; later loads come only from the pull-down
        // listener.
        loadPositions();
    }

    @Override
    protected String getCiccPageName() {
        return "MyPosition";
    }

    private void loadPositions() {
        addSubscription(BizRequestSet.getInstance().getMyApi()
                .getCurrentPositions(1, ROWS, "default", null, null)
                .compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<FundPosition>>>getApiTransformer())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        refreshLayout.finishRefresh();
                    }
                })
                .subscribe(new Action1<ApiBaseMessage<JsonModelGeneric<FundPosition>>>() {
                    @Override
                    public void call(ApiBaseMessage<JsonModelGeneric<FundPosition>> message) {
                        // A null message, a failed flag and missing data are all treated as
                        // failure; with a null message the dialog gets a null text.
                        if (message == null || !message.isSuccess() || message.getData() == null) {
                            DialogToastHelper.showErrorDialog(MyPositionActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // The row list may be null; fillPositions treats that the same as an empty
                        // list.
                        fillPositions(message.getData().getRows());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport and parsing errors arrive here rather than as a message, and
                        // their text is shown as is.
                        DialogToastHelper.showErrorDialog(MyPositionActivity.this, throwable.getMessage());
                    }
                }));
    }

    private void fillPositions(List<FundPosition> rows) {
        // The cells are cleared first so that a refresh replaces the list instead of appending to
        // it.
        positionList.removeAllCells();
        // The totals start at zero, so an empty or null row list still writes all three totals.
        BigDecimal totalAsset = BigDecimal.ZERO;
        BigDecimal totalHoldRevenue = BigDecimal.ZERO;
        BigDecimal totalLastRevenue = BigDecimal.ZERO;
        if (rows == null || rows.isEmpty()) {
            positionList.showEmptyStateView();
        } else {
            for (int i = 0; i < rows.size(); i++) {
                FundPosition position = rows.get(i);
                PositionItemModel model = new PositionItemModel();
                model.setFundCode(position.getFundCode());
                model.setFundName(position.getFundName());
                // A position without a market value adds nothing to the asset total and leaves the
                // model's market value unset.
                if (position.getMarketValue() != null) {
                    model.setMarketValue(position.getMarketValue());
                    // Summing in BigDecimal keeps decimal amounts exact: 0.1 plus 0.2 gives 0.3,
                    // not the binary double result 0.30000000000000004.
                    totalAsset = totalAsset.add(BigDecimal.valueOf(position.getMarketValue()));
                }
                model.setPositionPl(position.getHoldRevenue());
                model.setDayPl(position.getLastRevenue());
                // Revenues arrive as text; toDecimal turns missing or non-numeric text into zero,
                // so one bad row cannot break the sum.
                totalHoldRevenue = totalHoldRevenue.add(toDecimal(position.getHoldRevenue()));
                totalLastRevenue = totalLastRevenue.add(toDecimal(position.getLastRevenue()));
                positionList.addCell(new PositionCell(i, model));
            }
        }
        // The market value is shown plain; the two profit totals get a sign and a colour.
        showTotal(R.id.tv_market_value_value, totalAsset.doubleValue(), false);
        showTotal(R.id.tv_profit_value, totalHoldRevenue.doubleValue(), true);
        showTotal(R.id.tv_yesterday_profit_value, totalLastRevenue.doubleValue(), true);
    }

    /** Revenue text that is not a number counts as nothing. */
    private static BigDecimal toDecimal(String value) {
        // Examples: null gives 0, "abc" gives 0 through the caught exception, and "12.50" gives
        // 12.50.
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void showTotal(int viewId, double value, boolean signed) {
        TextView view = findViewById(viewId);
        String text = NumberFormatter.toGroupedFixedDecimalOrDash(value, 2);
        if (!signed) {
            view.setText(text);
            return;
        }
        // Only a positive value gets an explicit "+"; zero and negative values get no prefix here.
        view.setText((value > 0 ? "+" : "") + text);
        // The colour is taken from the value rounded to two decimals, so a value that displays as
        // 0.00 gets the flat colour.
        double shown = Double.parseDouble(NumberFormatter.toFixed2Decimal(value));
        // The colour constants are shared with NewMyPositionActivity, so both screens colour their
        // totals the same way.
        view.setTextColor(shown > 0 ? NewMyPositionActivity.UP_COLOR
                : shown < 0 ? NewMyPositionActivity.DOWN_COLOR : NewMyPositionActivity.FLAT_COLOR);
    }
}
