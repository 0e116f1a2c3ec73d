/*
 * Shows quote summaries for three instruments in a fixed three-slot layout, where each slot has a
 * name, price, change and range. A caller first passes the context, code, date and market to
 * setParams, then calls getData. getData runs queryRankGrid and hands the result to setDatas on
 * the main thread, and setDatas fills slots 0, 1 and 2 from the first three list items. Tapping
 * one of the three exchange name views opens the detail screen for the matching stored item, using
 * the context that was given to setParams.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.quotation.detail.IndexDetailActivity;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.quotation.ThreadTransformers;
import com.gartalix.zzt_module.stocklist.item.StockItem;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;

import java.util.List;

import rx.Subscriber;

/**
 * 组合类的顶部view
 */

public class StockQuotationCombinedTopView extends RelativeLayout implements View.OnClickListener {

    private TextView shNameView;
    private TextView szNameView;
    private TextView ssNameView;
    private TextView shPriceView;
    private TextView szPriceView;
    private TextView ssPriceView;
    private TextView shChangeView;
    private TextView szChangeView;
    private TextView ssChangeView;
    private TextView ssRangeView;
    private TextView szRangeView;
    private TextView shRangeView;
    private String stockCode;
    private Context context;
    /**
     * Passed unchanged to queryRankGrid as its date argument.
     */
    private String dateParam;
    /**
     * Taken from the application-wide QuotationConn instance when the view is constructed.
     */
    private QuotationConn quoteManager = QuotationConn.getInstance(GwmsApplication.getInstance());
    /**
     * The last non-null list given to setDatas; onClick reads it to find the item for a tapped
     * slot.
     */
    private List<StockItem> stockList;
    private String marketCode;

    public StockQuotationCombinedTopView(Context context) {
        // Delegates to the two-argument constructor, so the layout is inflated and bound only
        // once.
        this(context, null);
    }

    public StockQuotationCombinedTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into this view before initViews, because findViewById only
        // sees children that are already attached.
        mInflater.inflate(R.layout.market_stock_exchange_item, this);
        initViews();
    }

    public StockQuotationCombinedTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.market_stock_exchange_item, this);
        initViews();
    }

    private void initViews() {
        shNameView = (TextView) findViewById(R.id.sh_name);
        szNameView = (TextView) findViewById(R.id.sz_name);
        ssNameView = (TextView) findViewById(R.id.ss_name);
        shPriceView = (TextView) findViewById(R.id.sh_price);
        szPriceView = (TextView) findViewById(R.id.sz_price);
        ssPriceView = (TextView) findViewById(R.id.ss_price);
        shChangeView = (TextView) findViewById(R.id.sh_zhangDie);
        szChangeView = (TextView) findViewById(R.id.sz_zhangDie);
        ssChangeView = (TextView) findViewById(R.id.ss_zhangDie);
        shRangeView = (TextView) findViewById(R.id.sh_range);
        szRangeView = (TextView) findViewById(R.id.sz_range);
        ssRangeView = (TextView) findViewById(R.id.ss_range);
        // Only the three exchange name views respond to taps, and onClick tells them apart by id.
        findViewById(R.id.exchangeName1).setOnClickListener(this);
        findViewById(R.id.exchangeName2).setOnClickListener(this);
        findViewById(R.id.exchangeName3).setOnClickListener(this);
    }

    public void setParams(Context context, String stockCode, String dateParam, String marketCode) {
        this.context = context;
        this.stockCode = stockCode;
        this.marketCode = marketCode;
        this.dateParam = dateParam;
    }

    public void getData() {
        // The result is moved to the main thread because setDatas updates TextViews. Errors and
        // completion take no action, so the views keep whatever they showed before.
        quoteManager.queryRankGrid(getContext(), marketCode, stockCode, dateParam).compose(ThreadTransformers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object stockItems) {
                // The Subscriber is raw, so the emitted value is cast to the list type here.
                handleData((List<StockItem>) stockItems);
            }

            public void handleData(List<StockItem> stockItems) {
                setDatas(stockItems);
            }
        });
    }

    /**
     * A null list changes nothing. A shorter list fills only the leading slots: with two items,
     * the first two slots update and the third keeps its earlier text and colours. Price uses its
     * own colour, while change and range share the up/down colour.
     */
    public void setDatas(List<StockItem> stockList) {
        if (stockList == null) {
            return;
        }
        int size = stockList.size();
        // Stored before the views are filled, so taps use this list even if only some slots are
        // filled.
        this.stockList = stockList;
        if (size > 0) {
            StockItem stockItem1 = stockList.get(0);
            shNameView.setText(stockItem1._sStockName);
            shPriceView.setText(stockItem1._sStockPrice);
            shChangeView.setText(stockItem1._sStockZhangDie);
            shRangeView.setText(stockItem1._sStockUpDown);
            shPriceView.setTextColor(stockItem1._nStockPriceColor);
            shRangeView.setTextColor(stockItem1._nStockUpDownColor);
            shChangeView.setTextColor(stockItem1._nStockUpDownColor);
        }
        if (size > 1) {
            StockItem stockItem2 = stockList.get(1);
            szNameView.setText(stockItem2._sStockName);
            szPriceView.setText(stockItem2._sStockPrice);
            szChangeView.setText(stockItem2._sStockZhangDie);
            szRangeView.setText(stockItem2._sStockUpDown);
            szPriceView.setTextColor(stockItem2._nStockPriceColor);
            szRangeView.setTextColor(stockItem2._nStockUpDownColor);
            szChangeView.setTextColor(stockItem2._nStockUpDownColor);
        }
        if (size > 2) {
            StockItem stockItem3 = stockList.get(2);
            ssNameView.setText(stockItem3._sStockName);
            ssPriceView.setText(stockItem3._sStockPrice);
            ssChangeView.setText(stockItem3._sStockZhangDie);
            ssRangeView.setText(stockItem3._sStockUpDown);
            ssPriceView.setTextColor(stockItem3._nStockPriceColor);
            ssRangeView.setTextColor(stockItem3._nStockUpDownColor);
            ssChangeView.setTextColor(stockItem3._nStockUpDownColor);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Taps do nothing until setDatas has stored a list. Each branch checks the list size and
        // that the item is not null before opening the detail screen.
        if (stockList != null) {
            if (viewId == R.id.exchangeName1) {
                if (stockList.size() > 0 && stockList.get(0) != null) {
                    openDetail(stockList.get(0));
                }
            } else if (viewId == R.id.exchangeName2) {
                if (stockList.size() > 1 && stockList.get(1) != null) {
                    openDetail(stockList.get(1));
                }
            } else if (viewId == R.id.exchangeName3) {
                if (stockList.size() > 2 && stockList.get(2) != null) {
                    openDetail(stockList.get(2));
                }
            }
        }
    }

    private void openDetail(StockItem item) {
        // Nothing opens unless the item has both a stock code and a market number; the market
        // number is turned into an exchange name for the detail screen.
        if (item._sStockCode != null && item.newMarketNum != null) {
            String marketType = QuotationExchangeUtil.getExchangeName(item.newMarketNum);
            IndexDetailActivity.Companion.launchActivity(context, item._sStockCode, marketType, item._sStockName);
        }
    }

}
