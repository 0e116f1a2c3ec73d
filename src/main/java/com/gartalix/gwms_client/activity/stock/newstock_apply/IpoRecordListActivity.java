/*
 * onCreate titles the toolbar from the subclass, wires back and pull-to-refresh, and issues the
 * first query. query builds a page-1, size-100 PendingPaymentQryRequest, sends it as JSON through
 * the subclass's getRecords, and on a successful answer clears the list and calls addCells once
 * per row. Subclasses supply only the title, the endpoint and the cell; getCounterType defaults to
 * 0 and is passed on by their cells.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import android.os.Bundle;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.PendingPaymentQryRequest;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * What the IPO record lists share (lucky numbers, allotment numbers, placing quotas): one page of up to
 * 100 rows asked on open and on pull, one cell per row, a refusal shown in a dialog.
 */
public abstract class IpoRecordListActivity<T> extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_payment_qry);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getTitleText());
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).setOnRefreshListener(layout -> query());
        query();
    }

    private void query() {
        PageRequest page = new PageRequest();
        // Always the first page of 100 rows; no later page is requested, so a longer history is
        // limited to what this page returns.
        page.setPageNo(1);
        page.setPageSize(100);
        PendingPaymentQryRequest request = new PendingPaymentQryRequest();
        request.setPageRequest(page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        addSubscription(getRecords(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<List<T>>>apiTransformer())
                .subscribe(answer -> {
                    ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishRefresh();
                    // A null or unsuccessful answer keeps the previous rows and only reports the
                    // error; the refresh has already been ended above, as it is on the error path
                    // too.
                    if (answer == null || !answer.isSuccess()) {
                        DialogToastHelper.showErrorDialog(this, answer == null ? null : answer.getError());
                        return;
                    }
                    SimpleRecyclerView list = findViewById(R.id.query_list);
                    // Clearing before adding makes a pull-to-refresh replace the rows instead of
                    // appending to them.
                    list.removeAllCells();
                    List<T> rows = answer.getData();
                    // The null check sits in the loop condition, so a null data list just leaves
                    // the cleared list empty.
                    for (int i = 0; rows != null && i < rows.size(); i++) {
                        addCells(list, i, rows.get(i));
                    }
                }, error -> {
                    ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishRefresh();
                    DialogToastHelper.showErrorDialog(this, error.getMessage());
                }));
    }

    /** Counter type 1 (credit counter) shows the rows' init date and its STAR quota field. */
    protected int getCounterType() {
        return 0;
    }

    protected abstract String getTitleText();

    /**
     * Receives the JSON page request built by query and must answer with the rows of that page.
     */
    protected abstract Observable<ApiBaseMessage<List<T>>> getRecords(RequestBody body);

    protected abstract void addCells(SimpleRecyclerView list, int index, T row);
}
