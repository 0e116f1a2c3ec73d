/*
 * Base screen for a paged list of portfolio trade records, where subclasses supply the layout, the
 * portfolio type, the page query and the row cell. onCreate loads page 1, and each scroll to the
 * end loads the next page while one exists. Three fields (page, pageCount and loading) are shared
 * by the load-more listener and the response handlers, and together they keep only one request
 * running at a time. withdraw posts a withdraw order for one record and, on success, reloads from
 * page 1.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.api.model.robo.RoboRedeemResponse;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

/**
 * 交易记录 of the robo or WSC portfolios, a page of {@link #PAGE_SIZE} at a time; a row opens its detail
 * or, while it can still be withdrawn, withdraws it.
 */
public abstract class GroupRecordListActivity extends BaseActivity2 {

    /**
     * The same value is sent as the query's page size and is used to turn the total record count
     * into pageCount.
     */
    private static final int PAGE_SIZE = 20;

    private SimpleRecyclerView vRecordList;
    /**
     * page is 1-based and names the page last asked for; pageCount starts at 1, so load-more stays
     * off until the first answer sets the real count.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * loading is true while a page request is open, and it keeps load-more from sending a second
     * request at the same time.
     */
    private boolean loading;

    /** The layout, the portfolio type placeOrder is told ("1" robo, "2" WSC), a page of records and a row's cell. */
    protected abstract int recordLayout();

    /**
     * The value is passed as the first argument of placeOrder when a record is withdrawn.
     */
    protected abstract String portfolioType();

    protected abstract Observable<ApiBaseMessage<RecordResult>> queryRecords(int page, int pageSize);

    /**
     * index is the row's position across all pages loaded, not its position within one page.
     */
    protected abstract SimpleCell recordCell(int index, RoboRecord record);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(recordLayout());
        ((TextView) findViewById(R.id.toolbar_title)).setText("交易记录");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vRecordList = findViewById(R.id.vRecordList);
        vRecordList.setOnLoadMoreListener(new SimpleRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 45 records pageCount is 3, so after page 3 the guard stops further
                // requests.
                if (!loading && page < pageCount) {
                    page++;
                    loadRecords(false);
                }
            }
        });
        loadRecords(true);
    }

    /**
     * refresh=true starts over at page 1 and replaces the rows, while refresh=false appends the
     * page already advanced by the load-more listener.
     */
    private void loadRecords(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        loading = true;
        addSubscription(queryRecords(page, PAGE_SIZE)
                .compose(SchedulerTransformers.<ApiBaseMessage<RecordResult>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RecordResult>>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // A failed load-more gives back its page number, so the next scroll asks
                        // for the same page again.
                        if (!refresh) {
                            page--;
                        }
                        DialogToastHelper.showConfirmDialog(GroupRecordListActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<RecordResult> message) {
                        if (!message.isSuccess() || message.getData() == null) {
                            if (!refresh) {
                                page--;
                            }
                            DialogToastHelper.showConfirmDialog(GroupRecordListActivity.this, message.getError());
                            return;
                        }
                        RecordResult result = message.getData();
                        // Ceiling division: 45 records gives (45+19)/20 = 3, and 40 gives 59/20 =
                        // 2. With 0 records it gives 0, so load-more never fires.
                        pageCount = (result.getRecords() + PAGE_SIZE - 1) / PAGE_SIZE;
                        if (refresh) {
                            // The old rows are cleared only after a successful answer, so a
                            // refresh that fails leaves them on screen.
                            vRecordList.removeAllCells();
                        }
                        List<RoboRecord> rows = result.getRows();
                        if (rows == null) {
                            return;
                        }
                        // Numbering carries on from the rows already shown. For example, the first
                        // row of page 2 gets index 20.
                        int index = vRecordList.getItemCount();
                        for (RoboRecord record : rows) {
                            SimpleCell cell = recordCell(index++, record);
                            vRecordList.addCell(cell);
                        }
                    }
                }));
    }

    /** Places the withdraw (task flag "4") of the record's batch, then reloads the list. */
    protected void withdraw(RoboRecord record) {
        // The body is a JSON array holding just this one record.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(Collections.singletonList(record)));
        LoadingDialog.show(this, R.string.base_requesting);
        // The arguments are the portfolio type, the record's portfolio id, task flag "4", and the
        // portfolio name.
        addSubscription(ServiceLocator.getInstance2().getNoticeApi()
                .placeOrder(portfolioType(), record.getPortfolio_id(), "4", record.getPortfolio_name(), body)
                .compose(SchedulerTransformers.<ApiBaseMessage<RoboRedeemResponse>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<RoboRedeemResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(GroupRecordListActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<RoboRedeemResponse> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // The list is reloaded from page 1 so that the withdrawn record's new
                            // state replaces its old row.
                            loadRecords(true);
                        } else {
                            DialogToastHelper.showConfirmDialog(GroupRecordListActivity.this, message.getError());
                        }
                    }
                }));
    }

    @Override
    protected String getPageName() {
        return "RoboGroupRecordList";
    }
}
