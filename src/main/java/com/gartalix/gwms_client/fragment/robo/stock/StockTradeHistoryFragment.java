/*
 * Supplies the stock deal history to StockHistoryListFragment. The query forwards the thirty-day
 * window and the paging to the historical deals call of the stock API, and each returned row
 * becomes a StockHisDealCell. Refreshing, paging and empty handling all come from the base class.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.stock.StockHisDealCell;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Observable;

/**
 * 历史成交 (the second tab of StockQueryDealMainFragment): the stock deals of the last thirty days,
 * 20 per page, on the order history list of DeputeHistoryFragment.
 */
public class StockTradeHistoryFragment extends StockHistoryListFragment<StockQueryHisDeal> {

    private String stockCode;
    private String exchangeCode;
    private String stockName;

    public void initParam(String stockCode, String exchangeCode, String stockName) {
        this.stockCode = stockCode;
        this.exchangeCode = exchangeCode;
        this.stockName = stockName;
    }

    /**
     * The dates and paging come from StockHistoryListFragment.loadData: the begin date is thirty
     * days before the server time, and pageSize is always its PAGE_SIZE of 20.
     */
    @Override
    protected Observable<ApiBaseMessage<List<StockQueryHisDeal>>> query(String beginDate, String endDate, int pageNo, int pageSize) {
        // All stocks of the account, as DeputeHistoryFragment asks for its orders.
        return BizRequestSet.getInstance().getApiStock().queryHisStockDeal(beginDate, endDate, "", "", pageNo, pageSize);
    }

    @Override
    protected SimpleCell cell(int index, StockQueryHisDeal row) {
        return new StockHisDealCell(index, row);
    }
}
