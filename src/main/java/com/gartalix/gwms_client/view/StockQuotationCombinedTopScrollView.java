/*
 * a stores the index codes, the market and a context, and getData turns them into one
 * queryRankGrid request. The number of entries asked for is counted from dateParam. The result is
 * delivered on the main thread and rebuilt as one fixed-width card per item, replacing the earlier
 * cards. Each card opens the index detail through the context stored by a. Until a has stored a
 * dateParam, getData does nothing.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.activity.stock.quotation.detail.IndexDetailActivity;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.quotation.ThreadTransformers;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;
import com.gartalix.zzt_module.stocklist.item.StockItem;

import java.util.List;

import rx.Subscriber;

/**
 * The index cards at the top of a quote page, side by side in a horizontal scroll: name, price,
 * change and change rate of each index asked for. A tap on a card opens the index detail.
 * Like StockQuotationCombinedTopView, but for any number of indexes.
 */
public class StockQuotationCombinedTopScrollView extends HorizontalScrollView {

    /**
     * The single child of the scroll view; all cards are added to and removed from this layout.
     */
    private final LinearLayout cards;
    private final QuotationConn quoteManager = QuotationConn.getInstance(GwmsApplication.getInstance());
    private Context context;
    private String stockCode;
    private String dateParam;
    private String marketCode;

    public StockQuotationCombinedTopScrollView(Context context) {
        this(context, null);
    }

    public StockQuotationCombinedTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the scroll bar is hidden; the cards can still be scrolled sideways.
        setHorizontalScrollBarEnabled(false);
        cards = new LinearLayout(context);
        cards.setOrientation(LinearLayout.HORIZONTAL);
        addView(cards);
    }

    /**
     * Same order as StockQuotationCombinedTopView.setParams; dateParam lists the indexes as
     * "code|market," entries.
     */
    public void a(Context context, String stockCode, String dateParam, String marketCode) {
        this.context = context;
        this.stockCode = stockCode;
        this.dateParam = dateParam;
        this.marketCode = marketCode;
    }

    /** Asks for the indexes and shows them; an error keeps the cards shown before. */
    public void getData() {
        // Nothing is asked for until a has stored a list of indexes.
        if (dateParam == null) {
            return;
        }
        int count = 0;
        // Empty entries are not counted. For example, "A|1,,B|2," splits into "A|1", "" and "B|2",
        // because split drops trailing empty strings, which gives a count of 2.
        for (String entry : dateParam.split(",")) {
            if (entry.length() > 0) count++;
        }
        quoteManager.queryRankGrid(getContext(), marketCode, stockCode, dateParam, count)
                .compose(ThreadTransformers.<List<StockItem>>mainThread())
                .subscribe(new Subscriber<List<StockItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<StockItem> stockItems) {
                        // The callback already runs on the main thread because of mainThread(), so
                        // the views can be rebuilt directly.
                        setDatas(stockItems);
                    }
                });
    }

    private void setDatas(List<StockItem> stockItems) {
        // A null list keeps the old cards; an empty list removes them all.
        if (stockItems == null) {
            return;
        }
        // Old cards are removed first, so every response shows exactly its own items.
        cards.removeAllViews();
        int padding = dp(12);
        for (final StockItem item : stockItems) {
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(padding, padding, padding, padding);
            card.addView(text(item._sStockName, Color.DKGRAY, 13));
            card.addView(text(item._sStockPrice, item._nStockPriceColor, 18));
            // Change and change rate share one line, separated by two spaces and shown in the
            // item's up/down colour.
            card.addView(text(item._sStockZhangDie + "  " + item._sStockUpDown, item._nStockUpDownColor, 12));
            // The item is captured final, so each card opens the index it shows.
            card.setOnClickListener(v -> openDetail(item));
            // Every card is 120 dp wide, so a long name wraps instead of widening the card.
            cards.addView(card, new LinearLayout.LayoutParams(dp(120), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void openDetail(StockItem item) {
        // An item without a code or a market number does not open a detail screen.
        if (item._sStockCode != null && item.newMarketNum != null) {
            // The market number is turned into an exchange name before the detail screen is
            // launched with it.
            String marketType = QuotationExchangeUtil.getExchangeName(item.newMarketNum);
            IndexDetailActivity.Companion.launchActivity(context, item._sStockCode, marketType, item._sStockName);
        }
    }
}
