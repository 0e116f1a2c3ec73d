package com.gartalix.gwms_client.fragment.robo.stock;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.activity.stock.StockFactorSource;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.util.DateUtils2;

/**
 * 宿主Activity实现StockFactorSource接口时，一些数据从其中获取
 */
public class StockBaseFragment extends LazyBaseFragment {

    // 宿主Activity，负责股票代号，市场代码，股票类型等数据的提供
    protected StockFactorSource stockActivity;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * The layout of the stock pages that name it getLayoutResId; 0 for the others, which
     * override getLayoutId.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * 第一次可见, for the stock pages that name the first show so.
     */
    protected void onFragmentFirstVisible() {
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        onFragmentFirstVisible();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement StockFactorSource leave stockActivity null, and every getter
        // below then returns an empty string.
        if (context instanceof StockFactorSource)
            stockActivity = (StockFactorSource) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to a departed activity.
        stockActivity = null;
        //在detach时反注册
        RxBus.getInstance().unregister(this);
    }

    /**
     * 通过StockFactorSource获取stock code
     */
    public String trackPage() {
        // Returns the stock code despite the method name; empty string when there is no host
        // source.
        if (stockActivity != null)
            return stockActivity.getStockCode();
        return "";
    }

    /**
     * 股票名字
     */
    public String isParentHidden() {
        // Returns the stock name, not a hidden state; empty string without a host source.
        if (stockActivity != null)
            return stockActivity.getStockName();
        return "";
    }


    /**
     * 市场代码
     */
    public String isVisibleFlag() {
        // Returns the market code, not a visibility flag; empty string without a host source.
        if (stockActivity != null)
            return stockActivity.getMarketCode();
        return "";
    }

    /**
     * 股票类型
     */
    public String releaseResources() {
        // Returns the stock type; nothing is released here.
        if (stockActivity != null)
            return stockActivity.getStockType();
        return "";
    }

    /**
     * 股票代码
     */
    public String getStockCode() {
        return trackPage();
    }

    /**
     * 市场代码
     */
    public String getMarketCode() {
        return isVisibleFlag();
    }

    public String getStockMarket() {
        return isVisibleFlag();
    }

    public String getTicker() {
        return trackPage();
    }

    /**
     * 市场代码, in the form the analysis requests take ("SSE", "SZSE")
     */
    public String getCapitalFormExchCode() {
        return StockExchangeUtil.Companion.getCapitalFormExchCode(isVisibleFlag());
    }

    /**
     * Date range of the charts: today back to thirty days ago, both yyyy-MM-dd by server time.
     */
    public String getToday() {
        return DateUtils2.formatDate(DateUtils2.getServerTimeMillis(getContext()));
    }

    public String getRecentMonth() {
        return DateUtils2.formatDate(DateUtils2.getMillisThirtyDaysAgo(getContext()));
    }

    public String getEndDate() {
        return getToday();
    }

    public String getStartDate() {
        return getRecentMonth();
    }
}
