/*
 * Shows a paged table of robo position records and lets the user open a record's detail screen or
 * withdraw an order. Refresh and load more both go through setVisibleState: updateQueryPage first
 * resets or advances currentPage, then one page of 100 records is requested, and handleResult
 * appends the rows to tableRows and tableRecords. tableRows feeds the table adapter, while
 * tableRecords keeps the matching RoboRecord at the same index for the cell click listener. A tap
 * opens a bottom sheet whose menu depends on the record's withdraw flag. From that sheet the user
 * can start the detail activity, or confirm and send a withdraw request.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.util.SimpleArrayMap;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.adapter.QueryTableAdapter;
import com.gartalix.gwms_client.activity.robo.RoboQueryRecordDetailActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.e.ColumnSpec;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 *
 * Robo持仓--记录
 */
public class PositionRecordFragment extends LazyBaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Each key is used twice, once in the ColumnSpec list built in trackPage and once in the row
     * map built in handleResult.
     */
    private static final String COLUMN_PORTFOLIO_ID = "portfolio_id";
    private static final String COLUMN_CREATED_TIME = "createdTime";
    private static final String COLUMN_AMOUNT = "amount";
    private static final String COLUMN_VOL = "vol";
    private static final String COLUMN_ORIGINAL_TASK = "originaltask";
    private static final String COLUMN_STATUS = "status";

    @BindView(R.id.swipe_refresh_header)
    CommonQueryRefreshHeaderView vSwipeRefreshHeader;

    @BindView(R.id.swipe_target)
    TableFixHeaders vRecordTable;

    @BindView(R.id.swipe_load_more_footer)
    CommonQueryLoadMoreFooterView vSwipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout vSwipeToLoadLayout;

    Unbinder unbinder2;

    private QueryTableAdapter recordAdapter;
    /**
     * Resolved from theme attributes in trackPage; handleResult reads textBlackColor for every
     * cell, so trackPage must run before the first response arrives.
     */
    private int textBlackColor;
    private int textBlueColor;

    //查询条件的当前页
    private int currentPage = 1;
    //查询返回的总页数
    private int pageCount;

    /**
     * Grows in step with tableRecords, so index i of one matches index i of the other. The cell
     * click listener depends on this, and both lists are cleared together only on refresh.
     */
    private List<SimpleArrayMap<String, CommonQueryValueCell>> tableRows = new ArrayList<>();

    private List<RoboRecord> tableRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.robo_position_record_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setVisibleState, because the response handler uses recordAdapter and the
        // text colours set up here.
        trackPage();

        // The first load is treated as a refresh, so it starts from page 1 with empty lists.
        setVisibleState(true);
    }

    private void trackPage() {
        List<ColumnSpec> pendingColumnSpecs = new ArrayList<>();
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_PORTFOLIO_ID, "组合名称", 19));
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_CREATED_TIME, "日期", 21));
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_AMOUNT, "金额（元）", 21));
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_VOL, "份额", 21));
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_ORIGINAL_TASK, "类别", 21));
        pendingColumnSpecs.add(new ColumnSpec(COLUMN_STATUS, "状态", 21));
        recordAdapter = new QueryTableAdapter(getActivity(), true);
        recordAdapter.setColumns(pendingColumnSpecs);

        // The fragment registers itself as both listeners, so pull gestures arrive at onRefresh
        // and onLoadMore.
        vRecordTable.setAdapter(recordAdapter);
        vSwipeToLoadLayout.setOnRefreshListener(this);
        vSwipeToLoadLayout.setOnLoadMoreListener(this);

        textBlackColor = ThemeUtils.getThemeColor(getActivity(), R.attr.c_pof_fund_text_black);
        textBlueColor = ThemeUtils.getThemeColor(getActivity(), R.attr.c_pof_fund_text_blue);
    }


    private void setVisibleState(final boolean visible) {

        // Returns false only for load more when currentPage has reached pageCount. It is also
        // false before any record count is known, since pageCount starts at 0 and 1 >= 0.
        if (!updateQueryPage(visible)) {
            //上拉到最后一页
            DialogToastHelper.showShortReusableResToast(getActivity(), R.string.query_last_page_already);
            stopLoadingIndicator(visible);
            return;
        }

        // The page size 100 must equal the divisor in updatePageCount, or the computed page count
        // will not match the pages the server returns.
        addSubscription(ServiceLocator.getInstance2().getNoticeApi().queryRecordResults(currentPage, 100)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object apiMessage) {
                        handleResult((ApiBaseMessage) apiMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load more undoes the increment from updateQueryPage, so the
                        // next pull asks for the same page again. A failed refresh leaves the page
                        // at 1 with the lists already emptied.
                        if (!visible) {
                            currentPage--;
                        }
                        stopLoadingIndicator(visible);
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    public void handleResult(ApiBaseMessage<RecordResult> apiMessage) {
                        stopLoadingIndicator(visible);

                        // When the data is null, only the indicator is stopped and the adapter is
                        // not given new rows.
                        if (apiMessage.getData() != null) {
                            // The server's total record count, not the rows on this page, sets
                            // pageCount.
                            updatePageCount(apiMessage.getData().getRecords());
                            final List<RoboRecord> rows = apiMessage.getData().getRows();
                            for (RoboRecord row : rows) {
                                SimpleArrayMap<String, CommonQueryValueCell> tableRow = new SimpleArrayMap<>();

                                tableRow.put(COLUMN_PORTFOLIO_ID, new CommonQueryValueCell(row.getPortfolio_name(), textBlackColor, 19));
                                tableRow.put(COLUMN_CREATED_TIME, new CommonQueryValueCell(DateUtils2.formatCompactDateTime(row.getCreatedTime()), textBlackColor, 21));
                                tableRow.put(COLUMN_AMOUNT, new CommonQueryValueCell(row.getAmount(), textBlackColor, 21));
                                tableRow.put(COLUMN_VOL, new CommonQueryValueCell(row.getVol(), textBlackColor, 21));
                                tableRow.put(COLUMN_ORIGINAL_TASK, new CommonQueryValueCell(describeOriginalTask(row.getOriginaltask()), textBlackColor, 21));
                                tableRow.put(COLUMN_STATUS, new CommonQueryValueCell(describeStatus(row), textBlackColor, 21));

                                tableRows.add(tableRow);
                            }
                            // The adapter receives the whole accumulated list, so on load more the
                            // earlier pages stay in the table ahead of the new rows.
                            recordAdapter.setRows(tableRows);
                            tableRecords.addAll(rows);

                            // The listener reads the records of all loaded pages by the row index
                            // of the table.
                            vRecordTable.setOnCellClickListener(new TableFixHeaders.OnCellClickListener() {
                                @Override
                                public void onCellClick(int cellType, int row, int column) {

                                    // Flag "0" and flag "1" choose between two menu resources;
                                    // with any other value no sheet is shown.
                                    if (tableRecords.get(row).getWithdrawFlag().equals("0")) {
                                        showRecordMenu(R.menu.menu_robo_record_bottomsheet, tableRecords.get(row));
                                    } else if (tableRecords.get(row).getWithdrawFlag().equals("1")) {
                                        showRecordMenu(R.menu.menu_robo_record_detail_bottomsheet, tableRecords.get(row));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onCompleted() {
                        stopLoadingIndicator(visible);
                    }
                }));
    }


    private String describeStatus(RoboRecord row) {

        // A null row or task flag gives an empty status cell.
        if (row == null || row.getTaskflag() == null) {
            return "";
        }


        // Any task flag that is a substring of "123", such as "2", takes this branch. Status "0",
        // "1" and "2" each map to a label, and any other combination falls through to the empty
        // string.
        if ("123".contains(row.getTaskflag())) {
            if (row.getStatus().equals("0")) {
                return "未完成";
            }

            if (row.getStatus().equals("1")) {
                return "完成";
            }

            if (row.getStatus().equals("2")) {
                return "失败";
            }
        } else if (row.getTaskflag().equals("4")) {
            if (row.getStatus().equals("0")) {
                return "撤单失败";
            }

            if (row.getStatus().equals("1")) {
                return "撤单成功";
            }
        }
        return "";
    }

    /**
     * The page count is the ceiling of the total over 100. For 250 records, 250 / 100 = 2 and the
     * remainder 50 adds 1, giving 3; 200 records give exactly 2. For 0, a no-data toast is shown
     * and pageCount keeps its previous value.
     */
    private void updatePageCount(int recordAmount) {
        if (recordAmount == 0) {
            DialogToastHelper.showShortReusableResToast(getActivity(), R.string.base_no_data);
            return;
        }
        pageCount = recordAmount / 100;
        if (recordAmount % 100 != 0) {//有余数
            pageCount += 1;
        }
    }

    /**
     * Codes "1" and "4" give the same label; null or any other code gives an empty cell.
     */
    private String describeOriginalTask(String originaltask) {
        if (originaltask == null) {
            return "";
        }

        if (originaltask.equals("1")) {
            return "购买";
        }

        if (originaltask.equals("2")) {
            return "调仓";
        }

        if (originaltask.equals("3")) {
            return "赎回";
        }

        if (originaltask.equals("4")) {
            return "购买";
        }

        return "";
    }

    /**
     * 根据上下拉刷新加载，更新查询条件的currentPage或判断是否显示
     */
    private boolean updateQueryPage(boolean refresh) {
        // The lists are emptied before the request is sent, so the response replaces the old rows
        // instead of adding to them.
        if (refresh) {
            currentPage = 1;
            tableRows.clear();
            tableRecords.clear();
        } else if (currentPage >= pageCount) {
            // Process Load More condition first
            return false;
        } else {
            // The page is advanced before the request; onError decrements it again if the request
            // fails.
            currentPage++;
        }
        return true;
    }

    /**
     * The flag picks which indicator to stop: true stops the header refresh spinner, false stops
     * the footer load-more spinner.
     */
    private void stopLoadingIndicator(boolean refresh) {
        if (!refresh) {
            vSwipeToLoadLayout.setLoadingMore(false);
        } else {
            vSwipeToLoadLayout.setRefreshing(false);
        }
    }

    private void showRecordMenu(int menuRes, final RoboRecord record) {
        BottomSheetBuilder builder = new BottomSheetBuilder(getActivity(), R.style.AppTheme_BottomSheetDialog);
        builder.setMode(0);
        builder.setMenu(menuRes);
        builder.setItemClickListener(new BottomSheetItemClickListener() {
            @Override
            public void onBottomSheetItemClick(MenuItem item) {
                int id = item.getItemId();

                // Both item ids are checked separately, so an item with either id works in
                // whichever menu resource was inflated.
                if (id == R.id.withdraw_order) {
                    confirmWithdraw(record);
                }

                if (id == R.id.record_detail) {
                    Intent intent = new Intent(getActivity(), RoboQueryRecordDetailActivity.class);
                    // The record travels to the detail activity as an extra under this key.
                    intent.putExtra("KEY_ROBO_RECORD_DETAIL", record);
                    startActivity(intent);
                }

            }
        });
        // A new dialog is built on every tap, holding the record of that tap.
        BottomSheetDialog dialog = builder.createDialog();

        dialog.show();

    }


    private void confirmWithdraw(final RoboRecord record) {
        BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
        // Only confirming sends the withdraw request; cancelling closes the dialog and does
        // nothing else.
        dialog.setContent("是否确认撤回此单", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                withdrawOrder(record);
            }

            @Override
            public void onCancel() {
            }
        });

        dialog.show(getFragmentManager(), "");
    }

    private void withdrawOrder(final RoboRecord record) {
        // Without a record there is no portfolio id or batch number to send, so nothing is
        // requested.
        if (record == null) {
            return;
        }

        // The order to withdraw is identified by the record's portfolio id together with its batch
        // number.
        addSubscription(ServiceLocator.getInstance2().getNoticeApi().checkWithdrawSuccess(record.getPortfolio_id(), record.getBatchNo())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object apiMessage) {
                        handleWithdrawResult((ApiBaseMessage) apiMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    public void handleWithdrawResult(ApiBaseMessage apiMessage) {
                        // The success toast appears only when the data equals "0000"; null or any
                        // other value shows the failure toast. The table is not reloaded after
                        // either result.
                        if (apiMessage.getData() != null && apiMessage.getData().equals("0000")) {
                            DialogToastHelper.showShortReusableToast(getActivity(), "撤单成功");
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), "撤单失败，请重试");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }


    @Override
    public void onLoadMore() {
        // After a 200 ms delay the load runs with false, which makes updateQueryPage advance the
        // page instead of resetting it.
        vSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibleState(false);
            }
        }, 200);

    }

    @Override
    public void onRefresh() {
        // After the same delay the load runs with true, which resets to page 1 and clears the
        // accumulated rows.
        vSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibleState(true);
            }
        }, 200);

    }


}
