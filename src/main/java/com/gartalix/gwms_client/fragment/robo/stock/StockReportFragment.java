/*
 * Shows the research reports for the host's stock as a list of cells. On first show and on every
 * account change, loadReportData sends a request and hands a usable reply to showReports, which
 * rebuilds the list. Tapping a report opens its summary page when the report's detail flag is "1".
 * Otherwise it goes through NewAuthHelper.ensureLogin and, once that passes, shows a notice.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.stock.StockReportCell;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import rx.Subscriber;

public class StockReportFragment extends StockBaseFragment {
    /**
     * Shown instead of the list when the reply is missing, unsuccessful or has no reports.
     */
    @BindView(R.id.nullDataTextView)
    TextView nullDataTextView;

    @BindView(R.id.reportSimpleRecyclerView)
    SimpleRecyclerView reportSimpleRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.item_stoke_report_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        loadReportData();
    }

    private void loadReportData() {

        // The argument is isVisibleFlag(), which returns the host's market code, or an empty
        // string when no StockFactorSource host is attached; the subscription goes to
        // addSubscription.
        addSubscription(ServiceLocator.getInstance2().getSettingsApi()
                .b(isVisibleFlag())
                .compose(SchedulerTransformers.<ApiBaseMessage<StockBasicInfo>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<StockBasicInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<StockBasicInfo> stockNoticeApi) {
                        onMessage(stockNoticeApi);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; the cells and the empty-state text
                        // stay as they were.
                        DialogToastHelper.showShortReusableToast(getContext(), "获取研报失败");
                    }

                    public void onMessage(ApiBaseMessage<StockBasicInfo> message) {
                        // Any reply that is null, unsuccessful, without data or with an empty
                        // report list shows the empty-state text and leaves earlier cells in
                        // place.
                        if (message != null && message.isSuccess() &&
                                message.getData() != null && !message.getData().getReportList().isEmpty()) {
                            nullDataTextView.setVisibility(View.GONE);
                            showReports(message.getData());
                        } else {
                            nullDataTextView.setVisibility(View.VISIBLE);
                        }

                    }
                }));
    }

    private void showReports(final StockBasicInfo info) {

        // Cleared first so that a reload after an account change replaces the cells instead of
        // appending to them.
        reportSimpleRecyclerView.removeAllCells();
        for (int i = 0; i < info.getReportList().size(); i++) {
            final StockBasicInfo.ReportListBean report = info.getReportList().get(i);
            StockReportCell cell = new StockReportCell(i, report);
            cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<StockReportCell, StockReportCell.ViewHolder, StockBasicInfo.ReportListBean>() {
                @Override
                public void onCellClicked(final StockReportCell stockReportCell, StockReportCell.ViewHolder viewHolder, final StockBasicInfo.ReportListBean item) {
                    // Comparing against the literal sends a null flag, like any value other than
                    // "1", to the login branch.
                    if("1".equals(report.getHasDetailAuth())){
                        // For reportId 42 and reportType 3 the path is
                        // /research/summary?mobile=&reportId=42&reportType=3; UrlBuilder builds
                        // the URL, which opens full screen under the report title.
                        InfoFullScreenActivity.start(getActivity(), UrlBuilder.buildUrl("/research/summary?mobile=&reportId="+item.getReportId()+"&reportType="+item.getReportType()) , item.getTitle());
                    } else {
                        // Requires the host activity to be a BaseActivity2, or the cast throws.
                        NewAuthHelper.getInstance().ensureLogin((BaseActivity2) getActivity(), (new ActionCallback() {
                            @Override
                            public void onPass() {
                                // The confirm callback is empty, so this dialog only serves as a
                                // notice.
                                DialogToastHelper.showConfirmWithTitle(getContext(), getString(R.string.notice_title), getString(R.string.news_auth_notice), "关闭", new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            }
                        }));
                    }
                }
            });
            reportSimpleRecyclerView.addCell(cell);
        }
    }

    @Override
    protected void onAccountChanged() {
        super.onAccountChanged();
        // Runs the same request again; showReports clears the old cells before adding the new
        // ones.
        loadReportData();
    }
}
