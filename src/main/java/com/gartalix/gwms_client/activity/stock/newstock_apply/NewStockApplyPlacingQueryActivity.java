/*
 * Supplies the stock-account quota rows to the IpoRecordListActivity base. getRecords hands the
 * request body to getSecusubequityQryObservable, which calls the report API's querySecusubequity
 * under the session's counter id. addCells turns each returned row into one or two
 * ClientStkacctQryCell entries that share the row's index.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.new_stock_apply.ClientStkacctQryCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 新股额度查询: the subscription quota of each stock account; a Shanghai account gets a second row with
 * its STAR Market quota. Credit screens swap the endpoint.
 */
public class NewStockApplyPlacingQueryActivity extends IpoRecordListActivity<SecusubequitQryResponse> {

    /**
     * getRecords delegates to this method, so an override changes the request for every load while
     * keeping the response type and the cells.
     */
    protected Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> getSecusubequityQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().querySecusubequity(SessionState.getCounterId(), body);
    }

    @Override
    protected Observable<ApiBaseMessage<List<SecusubequitQryResponse>>> getRecords(RequestBody body) {
        return getSecusubequityQryObservable(body);
    }

    @Override
    protected void addCells(SimpleRecyclerView list, int index, SecusubequitQryResponse row) {
        list.addCell(new ClientStkacctQryCell(index, row, row.isKcb(), getCounterType()));
        // The first cell uses the row's own kcb flag. Only when that flag is false and the
        // exchange type equals the Shanghai entrust code does a second cell reuse the same row and
        // index with the flag forced to true. A row already flagged kcb, or on another exchange,
        // yields a single cell.
        if (!row.isKcb() && StockExchangeUtil.Companion.getForEntrust_SH().equals(row.getExchangeType())) {
            list.addCell(new ClientStkacctQryCell(index, row, true, getCounterType()));
        }
    }

    @Override
    protected String getTitleText() {
        return "新股额度查询";
    }

    @Override
    protected String getCiccPageName() {
        return "NewStockApplyPlacingQuery";
    }
}
