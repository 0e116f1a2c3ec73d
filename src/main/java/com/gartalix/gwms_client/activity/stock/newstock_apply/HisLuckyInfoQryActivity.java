/*
 * Fills the shared IPO record list with won-allotment rows. getRecords forwards the base's JSON
 * page request to the report API's lucky-info query under the session's counter id, and addCells
 * turns each row into a HisLuckyInfoQryCell that is also given getCounterType.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.HisLuckyInfoQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.new_stock_apply.HisLuckyInfoQryCell;
import com.gartalix.gwms_client.config.SessionState;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/** 历史中签查询: the won allotments of the normal account; credit screens swap the endpoint. */
public class HisLuckyInfoQryActivity extends IpoRecordListActivity<HisLuckyInfoQryResponse> {

    /**
     * Kept apart from getRecords so a subclass can replace only the endpoint while the list logic
     * stays in the base class.
     */
    protected Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> getHisLuckyInfoQryObservable(RequestBody body) {
        return BizRequestSet.getInstance().getReportApi().queryHisLuckyInfo(SessionState.getCounterId(), body);
    }

    @Override
    protected Observable<ApiBaseMessage<List<HisLuckyInfoQryResponse>>> getRecords(RequestBody body) {
        return getHisLuckyInfoQryObservable(body);
    }

    @Override
    protected void addCells(SimpleRecyclerView list, int index, HisLuckyInfoQryResponse row) {
        // index is the row's position in the answer; the counter type is read per cell, so an
        // override applies to every row.
        list.addCell(new HisLuckyInfoQryCell(index, row, getCounterType()));
    }

    @Override
    protected String getTitleText() {
        return "历史中签查询";
    }

    @Override
    protected String getCiccPageName() {
        return "HisLuckyInfoQry";
    }
}
