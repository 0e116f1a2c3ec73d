/*
 * Shows the user's robo portfolio positions in a fixed-header table and offers actions for each
 * row. When the view is created, the columns, adapter and theme colors are set up first, and then
 * the portfolio query is subscribed. Each successful result replaces the rows: one map per
 * position, keyed by the column keys, goes to the adapter. Tapping a cell opens a bottom sheet
 * whose items open the redeem screen or the fund list screen for the tapped position.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.activity.robo.RoboQueryPortfolioFundListActivity;
import com.gartalix.gwms_client.activity.robo.RoboRedeemOrderActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.PofPortfolio;
import com.gartalix.gwms_client.api.model.robo.RoboPosition;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PositionInfoFragment extends LazyBaseFragment {

    /**
     * These keys are shared by the ColumnSpecs built in setupTable and the row maps built in
     * onPortfolioLoaded, so the two must stay in step.
     */
    private static final String PORTFOLIO_NAME_KEY = "portfolioName";
    private static final String MARKET_VALUE_KEY = "marketValue";
    private static final String LAST_DAY_REVENUE_KEY = "lastDayRevenue";
    private static final String ACCUMULATIVE_REVENUE_KEY = "accumulativeRevenue";

    @BindView(R.id.position_table) TableFixHeaders vPositionTable;

    private QueryTableAdapter positionAdapter;
    private int blackTextColor;
    private int blueTextColor;
    /**
     * Reused across loads. It is cleared and refilled on each non-null result, and the same list
     * instance is handed to the adapter each time.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> positionRows = new ArrayList<>();

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.robo_position_info_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. The adapter and blackTextColor are set before the query starts,
        // because the result handler reads both.
        setupTable();
        loadPositions();
    }

    private void setupTable() {
        List<ColumnSpec> cols = new ArrayList<>();

        // Each column's third argument is repeated in the cells built in onPortfolioLoaded: 19 for
        // the name column and 17 for the amount columns. A change here should be mirrored there.
        cols.add(new ColumnSpec(PORTFOLIO_NAME_KEY, "组合名称", 19));
        cols.add(new ColumnSpec(MARKET_VALUE_KEY, "持仓市值（元）", 17));
        cols.add(new ColumnSpec(LAST_DAY_REVENUE_KEY, "昨日盈亏（元）", 17));
        cols.add(new ColumnSpec(ACCUMULATIVE_REVENUE_KEY, "累计盈亏（元）", 17));

        positionAdapter = new QueryTableAdapter(getActivity(), true);
        positionAdapter.setColumns(cols);

        vPositionTable.setAdapter(positionAdapter);

        // Both colors are resolved from theme attributes of the hosting activity, so they follow
        // whichever theme is active.
        blackTextColor = ThemeUtils.getThemeColor(getActivity(), R.attr.c_pof_fund_text_black);
        blueTextColor = ThemeUtils.getThemeColor(getActivity(), R.attr.c_pof_fund_text_blue);
    }

    private void loadPositions() {
        // The subscription goes through addSubscription. Failures show the exception message in a
        // confirm dialog, and completion does nothing.
        addSubscription(ServiceLocator.getInstance()
                .getNoticeApi()
                .queryPortfolio()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object. The cast assumes queryPortfolio
                        // emits ApiBaseMessage<PofPortfolio>; any other type throws
                        // ClassCastException here.
                        onPortfolioLoaded((ApiBaseMessage<PofPortfolio>) o);
                    }

                    public void onPortfolioLoaded(ApiBaseMessage<PofPortfolio> result) {
                        // A null payload changes nothing, so the table keeps the rows and click
                        // listener from the previous load.
                        if (result.getData() != null) {
                            positionRows.clear();
                            final List<RoboPosition> rows = result.getData().getRows();

                            // One row map is built per position, in the order received, so table
                            // row n shows rows.get(n).
                            for (RoboPosition position : rows) {
                                SimpleArrayMap<String, CommonQueryValueCell> row = new SimpleArrayMap<>();

                                row.put(PORTFOLIO_NAME_KEY, new CommonQueryValueCell(position.getPortfolioName(), blackTextColor, 19));
                                row.put(MARKET_VALUE_KEY, new CommonQueryValueCell(position.getMarketValue(), blackTextColor, 17));
                                row.put(LAST_DAY_REVENUE_KEY, new CommonQueryValueCell(position.getLastDayRevenue(), blackTextColor, 17));
                                row.put(ACCUMULATIVE_REVENUE_KEY, new CommonQueryValueCell(position.getAccumulativeRevenue(), blackTextColor, 17));

                                positionRows.add(row);
                            }

                            positionAdapter.setRows(positionRows);

                            // The listener is replaced on every load, so it captures this load's
                            // rows list. Its row argument is used directly as an index into that
                            // list to get the tapped position.
                            vPositionTable.setOnCellClickListener(new TableFixHeaders.OnCellClickListener() {
                                @Override
                                public void onCellClick(int cellType, int row, int column) {
                                    showPositionActions(R.menu.menu_robo_position_info_bottomsheet, rows.get(row));
                                }
                            });
                        }
                    }
                })
        );
    }

    /**
     * Builds a bottom sheet from the given menu resource, styled with the app's bottom sheet
     * theme, and shows it at once. The item listener compares the item id against the two known
     * actions and ignores any other id.
     */
    private void showPositionActions(int menu, final RoboPosition position) {
        new BottomSheetBuilder(getActivity(), R.style.AppTheme_BottomSheetDialog)
                .setMode(0)
                .setMenu(menu)
                .setItemClickListener(new BottomSheetItemClickListener() {
                    @Override
                    public void onBottomSheetItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();

                        if (id == R.id.redeem_order) {
                            Intent intent = new Intent(getActivity(), RoboRedeemOrderActivity.class);
                            // The whole position is passed as an extra. This compiles only because
                            // RoboPosition matches one of Intent.putExtra's Serializable or
                            // Parcelable overloads.
                            intent.putExtra("KEY_ROBO_POSITION_INFO_REDEEM", position);
                            startActivity(intent);
                        }

                        if (id == R.id.record_detail) {
                            Intent intent = new Intent(getActivity(), RoboQueryPortfolioFundListActivity.class);
                            intent.putExtra("KEY_ROBO_POSITION_INFO_DETAIL", position);
                            startActivity(intent);
                        }
                    }
                })
                .createDialog()
                .show();
    }
}
