package com.gartalix.gwms_client.fragment.robo.stock;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.activity.stock.StockFactorSource;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;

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

    /*
     * The host's stock under the names the subclasses ask for it. Every analysis request takes the
     * stock code and the exchange code in its capital form ("SSE", "SZSE", the host's stock type);
     * getStartDate/getRecentMonth and getEndDate/getToday are what the hot-spot and VOSD pages
     * pass in those two places.
     */
    public String getStockCode() {
        return trackPage();
    }

    public String getTicker() {
        return trackPage();
    }

    public String getMarketCode() {
        return releaseResources();
    }

    public String getStockMarket() {
        return releaseResources();
    }

    public String getCapitalFormExchCode() {
        return releaseResources();
    }

    public String getStartDate() {
        return trackPage();
    }

    public String getRecentMonth() {
        return trackPage();
    }

    public String getEndDate() {
        return releaseResources();
    }

    public String getToday() {
        return releaseResources();
    }
}
