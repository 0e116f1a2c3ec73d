/*
 * onCreate wires every entry to a start method and then asks for the day's counts. Each count
 * posts the same query NewStockApplyActivity builds and flattens the answer with its codes helper
 * (other boards plus STAR), so the number is counted the same way the apply screen lists rows. It
 * then writes the size into a format string. The start methods and the query call are protected so
 * a subclass can open other screens or use another endpoint without changing the wiring.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQueryRequest;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 新股申购 index: the day's subscribable shares and bonds counted, and the entries to apply (shares or
 * bonds), pending payment, lucky numbers, quota and allotment numbers. Credit screens open their own variants.
 */
public class NewStockApplyIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newstock_apply_index);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ipo_title);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.vApplyStock).setOnClickListener(v -> startNewStockApplyActivity(NewStockApplyActivity.TYPE_STOCK));
        findViewById(R.id.vApplyBond).setOnClickListener(v -> startNewStockApplyActivity(NewStockApplyActivity.TYPE_BOND));
        findViewById(R.id.vPendingPayment).setOnClickListener(v -> startPendingPaymentActivity());
        findViewById(R.id.vHisLuckyInfo).setOnClickListener(v -> startHisLuckyInfoQryActivity());
        findViewById(R.id.vPlacingQuery).setOnClickListener(v -> startNewStockApplyPlacingQueryActivity());
        findViewById(R.id.vIpoDistribute).setOnClickListener(v -> startIpoDistributeQryActivity());
        // Runs after every listener is set, so the entries work while the counts are still
        // loading.
        ipoScienceTechCodeQry();
    }

    /** Counts the day's shares (query type 3) and bonds ("G1", query type 1). */
    protected void ipoScienceTechCodeQry() {
        // Two independent requests; each writes only its own view, and either may finish first.
        count(NewStockApplyActivity.codeQuery(NewStockApplyActivity.TYPE_STOCK), R.id.vNewStockNumber, R.string.trade_newstock_number);
        count(NewStockApplyActivity.codeQuery(NewStockApplyActivity.TYPE_BOND), R.id.vNewBondNumber, R.string.trade_newstock_number_bond);
    }

    private void count(NewStkCodeQueryRequest request, int viewId, int format) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
        addSubscription(getIpoScienceTechCodeQryObservable(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<IpoScienceTechCodeQryResponse>>apiTransformer())
                .subscribe(answer -> {
                    // An unsuccessful answer leaves the view's text as it was; only an error from
                    // the call sets the count to 0.
                    if (answer != null && answer.isSuccess()) {
                        ((TextView) findViewById(viewId)).setText(getString(format, NewStockApplyActivity.codes(answer.getData()).size()));
                    }
                }, error -> {
                    // On error the count shows 0 and a short toast carries the error's message.
                    DialogToastHelper.showShortToast(this, error.getMessage());
                    ((TextView) findViewById(viewId)).setText(getString(format, 0));
                }));
    }

    protected Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> getIpoScienceTechCodeQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().queryIpoScienceTechCode(SessionState.getCounterId(), body);
    }

    protected void startNewStockApplyActivity(int type) {
        // The type extra selects shares or bonds; NewStockApplyActivity falls back to shares when
        // it is missing.
        startActivity(new Intent(this, NewStockApplyActivity.class).putExtra(NewStockApplyActivity.KEY_TYPE, type));
    }

    protected void startPendingPaymentActivity() {
        startActivity(new Intent(this, PendingPaymentQryActivity.class));
    }

    protected void startHisLuckyInfoQryActivity() {
        startActivity(new Intent(this, HisLuckyInfoQryActivity.class));
    }

    protected void startNewStockApplyPlacingQueryActivity() {
        startActivity(new Intent(this, NewStockApplyPlacingQueryActivity.class));
    }

    protected void startIpoDistributeQryActivity() {
        startActivity(new Intent(this, IpoDistributeQryActivity.class));
    }

    /** Counter type 1 is the credit counter (CrdtMF screens). */
    protected int getCounterType() {
        return 0;
    }

    @Override
    protected String getCiccPageName() {
        return "NewStockApplyIndex";
    }
}
