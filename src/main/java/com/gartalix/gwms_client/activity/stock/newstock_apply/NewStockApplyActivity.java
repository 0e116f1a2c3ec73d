/*
 * onCreate reads the share/bond type, then zips three calls (the subscription quota, the stock
 * accounts and the day's codes) so show runs only once all three have arrived. show fills
 * marketPrices with the quota per exchange plus "kcb" for the Shanghai STAR quota, and accounts
 * with one stock account per exchange, then adds one NewStkCodeQryCell per code, each holding
 * those shared maps and checkedStates. apply reads checkedStates and checks each chosen code's buy
 * amount against its high amount; after confirmation, entrust sends them as one batch and counts
 * the per-code results.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.BatchSecuEntrustRequest;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.IpoScienceTechCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQryResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.NewStkCodeQueryRequest;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustRequest;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuEntrustResponse;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.new_stock_apply.NewStkCodeQryCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockType;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 新股/新债申购: the day's codes with the account's quota (one cell each, amounts capped by the quota of
 * their market), the checked ones sent as one batch entrust after confirmation, one result per code.
 * Credit screens swap the endpoints.
 */
public class NewStockApplyActivity extends BaseActivity {

    public static final String KEY_TYPE = "KEY_TYPE_NEWAPPLY";
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_BOND = 1;

    /**
     * TYPE_STOCK or TYPE_BOND from the intent; it picks the code query, the title and whether
     * cells start checked.
     */
    private int type;
    /**
     * Quota keyed by exchange type, or "kcb" for the STAR Market. Cells hold this same map, and
     * show presets every code's keys to 0 so each key a cell uses is present.
     */
    private final Map<String, Double> marketPrices = new HashMap<>();
    /**
     * Exchange type to the stock account that entrust puts into each request for that exchange.
     */
    private final Map<String, String> accounts = new HashMap<>();
    /**
     * Checked flags by list position, which is also the index in codes because cells are added in
     * the same order; the cells hold this same array.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Rows behind the cells, in display order; apply reads buy amounts from these objects, not
     * from the views.
     */
    private final List<NewStkCodeQryResponse> codes = new ArrayList<>();

    /** The code query of the IPO index and this screen: shares (query type 3) or bonds ("G1", 1). */
    static NewStkCodeQueryRequest codeQuery(int type) {
        // Shared with the index screen so its counts are built from the same query this screen
        // lists.
        return type == TYPE_BOND ? new NewStkCodeQueryRequest(null, "G1", 1, null) : new NewStkCodeQueryRequest(null, null, 3, null);
    }

    /** Other boards' codes, then the STAR Market's (marked as such). */
    static List<NewStkCodeQryResponse> codes(IpoScienceTechCodeQryResponse data) {
        List<NewStkCodeQryResponse> all = new ArrayList<>();
        // Null data or null lists give an empty result rather than failing; e.g. 2 other-board
        // codes and 1 STAR code give a list of 3 with the STAR code last.
        if (data != null && data.getExt() != null) {
            all.addAll(data.getExt());
        }
        if (data != null && data.getScienceTech() != null) {
            for (NewStkCodeQryResponse code : data.getScienceTech()) {
                // The flag is set on the response object itself; show later uses it to look up the
                // "kcb" quota key for that code.
                code.setKCbFlag(true);
                all.add(code);
            }
        }
        return all;
    }

    private static RequestBody json(Object request) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newstock_apply);
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_STOCK);
        ((TextView) findViewById(R.id.toolbar_title)).setText((isMarginStockApply() ? "信用" : "") + (type == TYPE_BOND ? "新债申购" : "新股申购"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.vApply).setOnClickListener(v -> apply());
        // The quota and account queries both take an empty JSON object as body.
        RequestBody empty = json(new HashMap<String, Object>());
        // zip waits for all three answers, and an error in any one shows a single dialog with no
        // cells built. The combiner only wraps show in a Runnable, so show runs in subscribe after
        // apiTransformer's scheduling, not inside the zip function.
        addSubscription(Observable.zip(getSecusubequityQryObservable(empty), getClientStkacctQryObservable(empty),
                getIpoScienceTechCodeQryObservable(json(codeQuery(type))),
                (quota, stkaccts, found) -> (Runnable) () -> show(quota, stkaccts, found))
                .compose(SchedulerTransformers.<Runnable>apiTransformer())
                .subscribe(Runnable::run, error -> DialogToastHelper.showErrorDialog(this, error.getMessage())));
    }

    private void show(ApiBaseMessage<List<SecusubequitQryResponse>> quota,
                      ApiBaseMessage<List<ClientStkacctQryResponse>> stkaccts,
                      ApiBaseMessage<IpoScienceTechCodeQryResponse> found) {
        // All three answers are checked before anything is filled, so one failure leaves quota,
        // accounts and list untouched.
        for (ApiBaseMessage<?> answer : new ApiBaseMessage<?>[]{quota, stkaccts, found}) {
            if (answer == null || !answer.isSuccess()) {
                DialogToastHelper.showErrorDialog(this, answer == null ? null : answer.getError());
                return;
            }
        }
        for (SecusubequitQryResponse row : quota.getData()) {
            // A later row for the same exchange overwrites an earlier one.
            marketPrices.put(row.getExchangeType(), row.getEnableAmount());
            if (StockExchangeUtil.Companion.getForEntrust_SH().equals(row.getExchangeType())) {
                // The STAR quota comes from the Shanghai row through getKcbEnableAmount, so a
                // subclass can read another field for it.
                marketPrices.put("kcb", getKcbEnableAmount(row));
            }
        }
        for (ClientStkacctQryResponse account : stkaccts.getData()) {
            // The first account seen for an exchange is kept unless a later one has mainFlag "1",
            // which replaces it. E.g. A (flag 0) then B (flag 1) gives B, while B (flag 1) then C
            // (flag 0) keeps B.
            if (!accounts.containsKey(account.getExchangeType()) || "1".equals(account.getMainFlag())) {
                accounts.put(account.getExchangeType(), account.getStockAccount());
            }
        }
        codes.addAll(codes(found.getData()));
        // The empty view is shown only when neither the other boards nor the STAR Market returned
        // a code.
        findViewById(R.id.vEmpty).setVisibility(codes.isEmpty() ? View.VISIBLE : View.GONE);
        SimpleRecyclerView list = findViewById(R.id.vList);
        for (int i = 0; i < codes.size(); i++) {
            NewStkCodeQryResponse code = codes.get(i);
            // Each code needs its exchange key and its quota key ("kcb" for STAR codes); a missing
            // one is set to 0, e.g. a STAR code with no quota rows puts 0 under its exchange type
            // and under "kcb".
            for (String market : new String[]{code.getExchangeType(), code.isKCbFlag() ? "kcb" : code.getExchangeType()}) {
                if (!marketPrices.containsKey(market)) {
                    marketPrices.put(market, 0d);
                }
            }
            NewStkCodeQryCell cell = new NewStkCodeQryCell(i, code);
            // Cells are given this screen's map and array themselves, not copies.
            cell.checkedStates = checkedStates;
            cell.marketPrices = marketPrices;
            cell.needRecalc = true;
            // defaultChecked is true only on the share screen.
            cell.defaultChecked = type == TYPE_STOCK;
            list.addCell(cell);
        }
    }

    /** The checked codes, after a last check of their amounts; confirmed, then sent as one batch. */
    private void apply() {
        // Focus is dropped before the amounts are read, so whatever the focused field does on
        // losing focus happens first.
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        List<NewStkCodeQryResponse> chosen = new ArrayList<>();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < codes.size(); i++) {
            NewStkCodeQryResponse code = codes.get(i);
            // SparseBooleanArray answers false for a position never set, so untouched rows count
            // as unchecked.
            if (!checkedStates.get(i)) {
                continue;
            }
            // A valid amount is above 0 and, when the high amount is positive, no more than it; a
            // high amount of 0 or less means no cap. E.g. with a high of 10000, 0 and 10500 are
            // refused and 500 passes; the first bad code stops apply and nothing is sent.
            if (code.getBuyAmount() <= 0 || (code.getHighAmount() > 0 && code.getBuyAmount() > code.getHighAmount())) {
                DialogToastHelper.showErrorDialog(this, code.getStockName() + " 申购数量须在1至" + NumberFormatter.toFixedInt(code.getHighAmount()) + "之间");
                return;
            }
            chosen.add(code);
            // One confirmation line per code, e.g. "名称 123456 1000股"; bond codes are counted in 张.
            lines.append(code.getStockName()).append(' ').append(code.getStockCode()).append(' ')
                    .append(NumberFormatter.toFixedInt(code.getBuyAmount()))
                    .append(StockType.债券申购.getCode().equals(code.getStockType()) ? "张" : "股").append('\n');
        }
        if (chosen.isEmpty()) {
            DialogToastHelper.showShortToast(this, "请选择申购品种");
            return;
        }
        // The batch is sent only from the dialog's confirm action; cancelling sends nothing.
        DialogToastHelper.showConfirmCancelDialog(this, "确认申购:\n" + lines, () -> entrust(chosen), null);
    }

    private void entrust(List<NewStkCodeQryResponse> chosen) {
        List<SecuEntrustRequest> requests = new ArrayList<>();
        for (NewStkCodeQryResponse code : chosen) {
            // The amount is cast to long and the price is the code's last price. The account comes
            // from the exchange map and is null if no account was found for that exchange. The
            // constant "1" and the 申购 dictionary code are the same for every code.
            requests.add(new SecuEntrustRequest((long) code.getBuyAmount(), code.getLastPrice(), accounts.get(code.getExchangeType()),
                    code.getStockCode(), code.getExchangeType(), "1", Dictionaries.申购.getCode(), null));
        }
        BatchSecuEntrustRequest batch = new BatchSecuEntrustRequest();
        batch.setRequests(requests);
        addSubscription(getBatchSecuEntrustObservable(json(batch))
                .compose(SchedulerTransformers.<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>>apiTransformer())
                .subscribe(answer -> {
                    // A refusal of the whole batch shows one failure dialog and no per-code
                    // counts.
                    if (answer == null || !answer.isSuccess()) {
                        DialogToastHelper.showErrorDialog(this, "申购失败 " + (answer == null ? "" : answer.getError()));
                        return;
                    }
                    int done = 0;
                    String reason = "";
                    // Counts successes and keeps only the first failure's error as the reason.
                    // E.g. results ok, fail "X", fail "Y" give 成功1笔, 失败2笔, 原因: X.
                    for (ApiBaseMessage<SecuEntrustResponse> one : answer.getData()) {
                        if (one != null && one.isSuccess()) {
                            done++;
                        } else if (reason.isEmpty()) {
                            reason = ", 原因: " + (one == null ? "" : one.getError());
                        }
                    }
                    // Failures are the requests sent minus the successes, so a result list shorter
                    // than the batch counts the missing results as failed.
                    DialogToastHelper.showConfirmDialog(this, "已提交申购" + requests.size() + "笔, 成功" + done + "笔, 失败"
                            + (requests.size() - done) + "笔" + reason);
                }, error -> DialogToastHelper.showErrorDialog(this, "申购失败 " + error.getMessage())));
    }

    /** The STAR Market quota of the Shanghai account (credit accounts read stibEnableQuota). */
    protected double getKcbEnableAmount(SecusubequitQryResponse item) {
        return item.getEnableAmount2();
    }

    /**
     * Returning true prefixes the title with 信用.
     */
    protected boolean isMarginStockApply() {
        return false;
    }

    /** Counter type 1 is the credit counter (CrdtMF screens). */
    protected int getCounterType() {
        return 0;
    }

    /**
     * The default endpoints all call the report API with the session's counter id; each is a
     * separate overridable method.
     */
    protected Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> getSecusubequityQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().querySecusubequity(SessionState.getCounterId(), body);
    }

    protected Observable<ApiBaseMessage<IpoScienceTechCodeQryResponse>> getIpoScienceTechCodeQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().queryIpoScienceTechCode(SessionState.getCounterId(), body);
    }

    protected Observable<ApiBaseMessage<List<ApiBaseMessage<SecuEntrustResponse>>>> getBatchSecuEntrustObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().batchSecuEntrust(SessionState.getCounterId(), body);
    }

    protected Observable<ApiBaseMessage<List<ClientStkacctQryResponse>>> getClientStkacctQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().clientStkacctQry(SessionState.getCounterId(), body);
    }

    @Override
    protected String getCiccPageName() {
        return "NewStockApply";
    }
}
