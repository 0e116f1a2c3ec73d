/*
 * Shows the user's transactions for a date range and an optional keyword, loaded page by page from
 * the server into a recycler list with pull-to-refresh and load-more. The range starts as thirty
 * days before the server time up to the server time. Picking a valid date, searching and every
 * onResume call autoRefresh, whose listener calls loadTransactions(true); load-more calls
 * loadTransactions(false). Each query reads the dates and keyword straight from the views, and
 * pageIndex is shared between calls: it resets to 1 on refresh and advances after each non-empty
 * page. When the service tips enable it, a note links to a full-screen history page.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.RespondReviewModel;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.TransactionsBaseItem;
import com.gartalix.gwms_client.cell.TransactionsCell;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * 交易流水
 *
 * 查询交易流水接口
 *
 * 提交参数
 * 1、 搜索关键字
 * 2、 开始日期
 * 3、结束日期
 */

public class TransactionsActivity extends BaseActivity2 implements TableFixHeaders.OnCellClickListener{

    @BindView(R.id.begin_date)
    AppCompatTextView vBeginDate;
    @BindView(R.id.end_date)
    AppCompatTextView vEndDate;
    @BindView(R.id.search_content)
    EditText vSearchContent;
    @BindView(R.id.delete_btn)
    ImageView vDeleteBtn;
    @BindView(R.id.search_btn)
    TextView vSearchBtn;
    @BindView(R.id.query_list)
    SimpleRecyclerView vQueryList;
    @BindView(R.id.his_note)
    TextView vHisNote;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout vRefreshLayout;

    /**
     * Only used to fill the date views at setup; after that the views' text is what the query
     * sends.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * The next page to request, counting from 1.
     */
    private int pageIndex = 1;

    /**
     * Formats dates chosen in the picker; validateDateRange parses them back after removing the
     * dashes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_main);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both ends come from DateUtils2 with this context, so the default range follows server
        // time rather than the device clock.
        startDate = DateUtils2.formatDate(DateUtils2.getMillisThirtyDaysAgo(this));
        endDate = DateUtils2.formatDate(DateUtils2.getServerTimeMillis(this));
        vToolbarTitle.setText("交易流水");
        // 上拉加载更多，下拉刷新从服务端获取交易流水数据
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTransactions(true);
            }

        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadTransactions(false);
            }
        });

        vSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts IME_ACTION_UNSPECIFIED, which an Enter key can report. A blank
                // keyword shows a toast and returns false, while the search button at the bottom
                // refreshes even with no keyword.
                if(actionId== EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED){

                    if(!TextUtils.isEmpty(vSearchContent.getText().toString().trim())){
                        vRefreshLayout.autoRefresh();
                        hideKeyboard();
                    }else{
                        DialogToastHelper.showShortReusableToast(TransactionsActivity.this, "请输入搜索关键字");
                        return false;
                    }

                    return true;
                }
                return false;
            }
        });

        setupDatePicker(vBeginDate, true);
        setupDatePicker(vEndDate, false);

        // Each link of the chain is checked for null, and the note appears only when getOpenStatus
        // is true.
        if (SessionState.getServiceTips() != null && SessionState.getServiceTips().getHistoryOrder() != null && SessionState.getServiceTips().getHistoryOrder().getOpenStatus()) {
            vHisNote.setVisibility(View.VISIBLE);
            vHisNote.setText(SessionState.getServiceTips().getHistoryOrder().getDealOrderTitle());
            vHisNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoFullScreenActivity.start(TransactionsActivity.this,
                            SessionState.getServiceTips().getHistoryOrder().getDealOrderUrl(),
                            "交易流水",
                            true,
                            false, false);
                }
            });
        }
    }

    private void setupDatePicker(final TextView target, final boolean isBeginDate)
    {
        // The picker's starting date uses the device clock. The begin picker opens 30 days back
        // and the end picker opens on today.
        final Calendar initialDate = Calendar.getInstance();
        if (isBeginDate) {
            target.setText(startDate);
            initialDate.getTimeInMillis();
            initialDate.add(Calendar.DATE, -30);
        } else {
            target.setText(endDate);
        }

        // 日期选择控件
        final TimePickerView datePicker = new TimePickerBuilder(TransactionsActivity.this, new OnTimeSelectListener(){
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the view that was tapped changes; the check then compares it with the other
                // view's current text.
                target.setText(dateFormat.format(date));
                // 校验起始日期、终止日期关系
                validateDateRange();
            }
        })
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent_default))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent_default))
                .build();
        datePicker.setDate(initialDate);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                datePicker.show();
            }
        });
    }

    /**
     * 校验起始日期与终止日期关系
     */
    private void validateDateRange() {
        String startDateStr = vBeginDate.getText().toString();
        String endDateStr = vEndDate.getText().toString();
        // Text shaped like yyyy-MM-dd becomes yyyyMMdd, and each side becomes a Date at the start
        // of its day.
        String startDateStr2 = startDateStr.replace("-", "");
        String endDateStr2 = endDateStr.replace("-", "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date startTimeDate = sdf.parse(startDateStr2);
            Date endTimeDate = sdf.parse(endDateStr2);

            // Equal dates are allowed. When start is after end, only a dialog appears, no reload
            // happens, and the list keeps its previous rows.
            if(startTimeDate.getTime() > endTimeDate.getTime()){
                DialogToastHelper.showConfirmDialog(TransactionsActivity.this,
                        "起始日期需早于终止日期，请重新选择区间");
            } else {
                // 正常选择范围,从服务端获取相应的交易流水
                vRefreshLayout.autoRefresh();
            }

        } catch (ParseException e) {
            // Reached when a date view holds text that does not parse as yyyyMMdd once the dashes
            // are gone.
            DialogToastHelper.showConfirmDialog(TransactionsActivity.this,
                    "日期解析出错 " + e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes each time the screen returns to the foreground, including just after creation,
        // so the list restarts from page 1.
        if(vRefreshLayout != null){
            vRefreshLayout.autoRefresh();
        }

    }

    /**
     * 从服务端获取历史交易流水数据
     */
    private void loadTransactions(final boolean isFromRefresh) {
        if (isFromRefresh) {
            pageIndex = 1;
        }

        // Requests 100 rows per page; the keyword is sent as typed and may be empty.
        addSubscription(ServiceLocator.getInstance().getQuoteApi()
                .getRespondReview(vSearchContent.getText().toString(),
                        vBeginDate.getText().toString(),
                        vEndDate.getText().toString(),
                        pageIndex,
                        100)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<TransactionsBaseItem>>() {
                    @Override
                    public void onCompleted() {
                        finishRefresh(isFromRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefresh(isFromRefresh);
                        DialogToastHelper.showConfirmDialog(TransactionsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<TransactionsBaseItem> message) {
                        finishRefresh(isFromRefresh);
                        // 交易流水获取成功
                        if (message != null && message.isSuccess()) {
                            if(isFromRefresh){
                                // Old rows are cleared only after a successful reply, so a failed
                                // refresh leaves the previous list on screen.
                                vQueryList.removeAllCells();
                            }

                            if(message.getData() != null && message.getData().getResult() != null &&
                                    !message.getData().getResult().isEmpty()){
                                List<RespondReviewModel> transactionsList = message.getData().getResult();
                                for(int i=0;i<transactionsList.size();i++){
                                    final RespondReviewModel model = transactionsList.get(i);
                                    // i restarts at 0 on every page, so cell indexes repeat across
                                    // pages.
                                    TransactionsCell cell = new TransactionsCell(i, model);
                                    vQueryList.addCell(cell);
                                }
                                // Advances only after a non-empty page. For example, a refresh
                                // sets 1 and gets rows, so the next load-more asks for page 2; if
                                // that page is empty, the index stays 2 and a no-more-data toast
                                // appears.
                                pageIndex ++;
                            }else{
                                // 无更多数据
                                if(isFromRefresh){
                                    // 刷新不触发无更多数据提示
                                    vQueryList.hideLoadMoreView();
                                    // An empty result on refresh shows the empty-state view
                                    // instead of the no-more-data toast.
                                    vQueryList.showEmptyStateView();
                                }else {
                                    DialogToastHelper.showShortReusableToast(TransactionsActivity.this,
                                            getString(R.string.no_data_more));
                                }
                            }
                        } else {
                            // A reply that is not a success shows the server's error and leaves
                            // the list as it was.
                            DialogToastHelper.showConfirmDialog(TransactionsActivity.this,
                                    message.getError());
                        }
                    }
                }));
    }

    @OnClick({R.id.delete_btn, R.id.search_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.delete_btn:
                // Clearing the keyword does not reload; the next refresh sends an empty keyword.
                vSearchContent.getText().clear();
                break;

            case R.id.search_btn:
                vRefreshLayout.autoRefresh();
                hideKeyboard();
                break;
        }

    }

    /**
     * 结束刷新 加载动作
     */
    private void finishRefresh(final boolean isFromRefresh) {
        // Must close the animation that started this load: the refresh header for a refresh, the
        // load-more footer otherwise.
        if(isFromRefresh){
            vRefreshLayout.finishRefresh();
        }else{
            vRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected String getPageName() {
        return "Transactions";
    }

    @Override
    public void onCellClick(int cellType, int row, int column) {

    }

}
