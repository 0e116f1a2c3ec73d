/*
 * Holds the request settings for one of three list kinds and turns them into a request in getData.
 * setParams and the first a overload choose a ranking, the four-argument a chooses the entrust
 * list, and b chooses the offer list. Each of these stores its fields and sets the title. getData
 * picks the QuotationConn call by kind, delivers the result on the main thread and passes non-null
 * rows to setData. Until one of the setters has stored a context, getData does nothing.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.zzt_module.constant.RankKeys;
import com.gartalix.zzt_module.grid.GridPage;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.quotation.ThreadTransformers;

import rx.Observable;
import rx.Subscriber;

/**
 * A titled, collapsible quote list (StockQuotationCombinedView) that loads its rows itself: a
 * ranking (setParams / a with a stock type), the NEEQ entrust list (a with a trade state) or the
 * tender offer list (b). getData asks again, e.g. on each tick of the page's refresh loop.
 */
public class StockQuotationCombinedListView extends StockQuotationCombinedView {

    private static final String JUMP_TO_STOCK_DETAIL = "Jump_To_Stock_Detail";
    private static final int KIND_RANK = 0;
    private static final int KIND_ENTRUST = 1;
    private static final int KIND_OFFER = 2;
    /** Index of the change rate in a quote row (name, price, change rate, ...). */
    private static final int CHANGE_RATE_INDEX = 2;

    private final QuotationConn quoteManager = QuotationConn.getInstance(GwmsApplication.getInstance());
    private Context context;
    /**
     * Selects which request getData sends; the default kind is a ranking.
     */
    private int kind = KIND_RANK;
    private int actionCode;
    private String accountIndex;
    private String stockCode;
    private String jumpTo = JUMP_TO_STOCK_DETAIL;
    private String direction = "1";
    private RankKeys.RankType rankType = RankKeys.RankType.涨幅;
    private String lead = "0";
    private String stockType = "";
    /**
     * Shared by the entrust and offer kinds: it holds the trade state for one and the offer type
     * for the other.
     */
    private String state;

    public StockQuotationCombinedListView(Context context) {
        this(context, null);
    }

    public StockQuotationCombinedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A ranking of the given markets, highest first. */
    public void setParams(Context context, String title, int actionCode, String accountIndex, String stockCode) {
        // Each shorter overload fills in the next default in turn: jumpTo, then direction "1",
        // then the 涨幅 rank type, then lead "0".
        setParams(context, title, actionCode, accountIndex, stockCode, JUMP_TO_STOCK_DETAIL, "1");
    }

    public void setParams(Context context, String title, int actionCode, String accountIndex, String stockCode,
                          String jumpTo) {
        setParams(context, title, actionCode, accountIndex, stockCode, jumpTo, "1");
    }

    public void setParams(Context context, String title, int actionCode, String accountIndex, String stockCode,
                          String jumpTo, String direction) {
        setParams(context, title, actionCode, accountIndex, stockCode, jumpTo, direction, RankKeys.RankType.涨幅);
    }

    public void setParams(Context context, String title, int actionCode, String accountIndex, String stockCode,
                          String jumpTo, String direction, RankKeys.RankType rankType) {
        setParams(context, title, actionCode, accountIndex, stockCode, jumpTo, direction, rankType, "0");
    }

    /**
     * @param accountIndex the field ranked by
     * @param stockCode    the markets ranked, comma separated
     * @param direction    "1" highest first, "0" lowest first
     */
    public void setParams(Context context, String title, int actionCode, String accountIndex, String stockCode,
                          String jumpTo, String direction, RankKeys.RankType rankType, String lead) {
        // Storing the context is what lets getData send a request at all.
        this.context = context;
        this.kind = KIND_RANK;
        this.actionCode = actionCode;
        this.accountIndex = accountIndex;
        this.stockCode = stockCode;
        this.jumpTo = jumpTo;
        this.direction = direction;
        this.rankType = rankType;
        this.lead = lead;
        setTitleText(title);
    }

    /** A ranking of the NEEQ stocks of one class (stockType, e.g. a tier and transfer type). */
    public void a(Context context, String title, int actionCode, String accountIndex, String stockType) {
        // setParams never touches stockType, so it must be set after that call. A later plain
        // setParams call keeps this stockType as well.
        setParams(context, title, actionCode, accountIndex, "");
        this.stockType = stockType;
    }

    /** The NEEQ entrust list (action 20174) of one trade state. */
    public void a(Context context, String title, int actionCode, String tradeState) {
        // Only the kind, action, title and state change here, so ranking fields set earlier stay
        // in place but are not used by this kind's request.
        this.context = context;
        this.kind = KIND_ENTRUST;
        this.actionCode = actionCode;
        this.state = tradeState;
        setTitleText(title);
    }

    /** The tender offer list (action 20173) of one offer type. */
    public void b(Context context, String title, int actionCode, String offerType) {
        this.context = context;
        this.kind = KIND_OFFER;
        this.actionCode = actionCode;
        this.state = offerType;
        setTitleText(title);
    }

    /** Asks for the rows and shows them; an error leaves the rows shown before. */
    public void getData() {
        // Nothing is asked for before a setter has run, so a list that was never configured stays
        // as it is.
        if (context == null) {
            return;
        }
        Observable<GridPage> request;
        if (kind == KIND_ENTRUST) {
            // The request uses the view's own context, while the stored context is used for the
            // null check and for setData.
            request = quoteManager.queryEntrustPage(getContext(), state);
        } else if (kind == KIND_OFFER) {
            request = quoteManager.queryOfferPage(getContext(), state);
        } else {
            // Every ranking request sends the stored action, field, direction, lead, markets and
            // stockType, along with the fixed arguments "0" and "10".
            request = quoteManager.sendRankRequest(quoteManager.hqLink, getContext(), actionCode, accountIndex,
                    direction, lead, stockCode, "0", "10", stockType);
        }
        request.compose(ThreadTransformers.<GridPage>mainThread()).subscribe(new Subscriber<GridPage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GridPage page) {
                // A null page, or one without rows, leaves the current rows in place instead of
                // clearing them.
                if (page != null && page.getRows() != null) {
                    setData(page.getRows(), CHANGE_RATE_INDEX, context);
                }
            }
        });
    }
}
