/*
 * Supplies the stock order history to StockHistoryListFragment. The base class computes the
 * thirty-day window and the page number and size, and handles the list. This class forwards those
 * values to the order history call of the stock API and wraps each returned row in a
 * StockHisOrderCell.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.trade.StockEntrustHisQueryItem;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.StockHisOrderCell;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Observable;

/**
 * 历史委托: the stock orders of the last thirty days, newest page first, 20 per page.
 */
public class DeputeHistoryFragment extends StockHistoryListFragment<StockEntrustHisQueryItem> {

    @Override
    protected Observable<ApiBaseMessage<List<StockEntrustHisQueryItem>>> query(String beginDate, String endDate, int pageNo, int pageSize) {
        // The two leading arguments are passed as empty strings; the dates, page number and page
        // size arrive from loadData unchanged.
        return BizRequestSet.getInstance().getApiStock().queryStockOrderHis("", "", beginDate, endDate, pageNo, pageSize);
    }

    @Override
    protected SimpleCell cell(int index, StockEntrustHisQueryItem row) {
        return new StockHisOrderCell(index, row);
    }
}
