/*
 * Supplies the deal-history variant of the paged HK history list: the base class builds each page
 * request and drives refresh and load-more, while this subclass only picks the hisBusinessQry
 * endpoint of the document API.
 */
package com.gartalix.gwms_client.fragment.hktrade;

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisBusinessQryResponse;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.hktoday.StockHkTradeHisDealCell;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 港股历史成交 (the history business of the account)
 */
public class HkTradeFundHisFragment extends HkTradeHisListFragment<OmsHkHisBusinessQryResponse> {

    @Override
    protected Observable<ApiBaseMessage<List<OmsHkHisBusinessQryResponse>>> query(RequestBody body) {
        return BizRequestSet.getInstance().getDocumentApi().hisBusinessQry(body);
    }

    @Override
    protected SimpleCell createCell(int position, OmsHkHisBusinessQryResponse item) {
        // position is the row's index across all loaded pages, as the base class computes it, not
        // its index within the current page.
        return new StockHkTradeHisDealCell(position, item);
    }
}
