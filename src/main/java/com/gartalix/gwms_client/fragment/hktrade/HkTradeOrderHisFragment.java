/*
 * Supplies the order-history variant of the paged HK history list: the base class builds the page
 * request and drives refresh and load-more, while this subclass picks the hisEntrustQry endpoint
 * of the document API and turns each record into a StockHkTradeHisOrderCell.
 */
package com.gartalix.gwms_client.fragment.hktrade;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisEntrustQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.hktoday.StockHkTradeHisOrderCell;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 港股历史委托
 */
public class HkTradeOrderHisFragment extends HkTradeHisListFragment<OmsHkHisEntrustQryResponse> {

    @Override
    protected Observable<ApiBaseMessage<List<OmsHkHisEntrustQryResponse>>> query(RequestBody body) {
        return BizRequestSet.getInstance().getDocumentApi().hisEntrustQry(body);
    }

    @Override
    protected SimpleCell createCell(int position, OmsHkHisEntrustQryResponse item) {
        return new StockHkTradeHisOrderCell(position, item);
    }
}
