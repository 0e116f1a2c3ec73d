/*
 * Fills the shared IPO record list with allotment-number rows. getRecords forwards the base's JSON
 * page request to the report API's match-info query under the session's counter id, and addCells
 * turns each row into an IpoDistributeQryCell that is also given getCounterType.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisMatchInfoQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.new_stock_apply.IpoDistributeQryCell;
import com.gartalix.gwms_client.config.SessionState;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/** 配号查询: the allotment numbers given to the normal account's subscriptions; credit screens swap the endpoint. */
public class IpoDistributeQryActivity extends IpoRecordListActivity<HisMatchInfoQryResponse> {

    /**
     * Kept apart from getRecords so a subclass can replace only the endpoint while the list logic
     * stays in the base class.
     */
    protected Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> getHisMatchInfoQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().queryHisMatchInfo(SessionState.getCounterId(), body);
    }

    @Override
    protected Observable<ApiBaseMessage<List<HisMatchInfoQryResponse>>> getRecords(RequestBody body) {
        return getHisMatchInfoQryObservable(body);
    }

    @Override
    protected void addCells(SimpleRecyclerView list, int index, HisMatchInfoQryResponse row) {
        // index is the row's position in the answer; the counter type is read per cell, so an
        // override applies to every row.
        list.addCell(new IpoDistributeQryCell(index, row, getCounterType()));
    }

    @Override
    protected String getTitleText() {
        return "配号查询";
    }

    @Override
    protected String getCiccPageName() {
        return "IpoDistributeQry";
    }
}
