package com.gartalix.gwms_client.fragment.stock.quotation;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.fragment.BaseFragment;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.quotation.ThreadTransformers;

import rx.Subscriber;
import rx.Subscription;

/**
 * 行情页基类: the quotation pages load their data in initGetQuotationData, refresh it once in
 * singleGetQuotationData, and ask the quotation server to push; every push runs
 * singleGetQuotationData again. The push is cancelled while the page is hidden and asked for
 * again (with one refresh) when it shows.
 */
public abstract class StockQuotationBaseFragment extends BaseFragment {

    private Subscription pushSubscription;
    private String pushStockCode;
    private String pushMarketNo;

    /**
     * 获取行情数据 (first load, and again after a reload or a stock change)
     */
    protected void initGetQuotationData() {
    }

    /**
     * 单次刷新行情 (also on every quotation push)
     */
    protected void singleGetQuotationData() {
    }

    /**
     * 刷新行情
     */
    protected void refreshQuotation() {
    }

    /**
     * 图表tab的刷新点击
     */
    protected void onRefreshEnableData() {
    }

    protected void add(Subscription subscription) {
        addSubscription(subscription);
    }

    /**
     * 设置行情推送: each push of the stock refreshes the page once; a failed push request is
     * made again.
     */
    protected void setQuotationPush(final String stockCode, final String newMarketNo) {
        if (pushSubscription != null) {
            pushSubscription.unsubscribe();
        }
        pushStockCode = stockCode;
        pushMarketNo = newMarketNo;
        pushSubscription = QuotationConn.getInstance(GwmsApplication.getInstance())
                .subscribePush(this, stockCode, newMarketNo)
                .compose(ThreadTransformers.<Boolean>mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 行情推送接口出现异常，直接重试
                        setQuotationPush(stockCode, newMarketNo);
                    }

                    @Override
                    public void onNext(Boolean pushed) {
                        singleGetQuotationData();
                    }
                });
        addSubscription(pushSubscription);
    }

    protected void subscribeQuotation(String stockCode, String newMarketNo) {
        setQuotationPush(stockCode, newMarketNo);
    }

    /**
     * 取消推送
     */
    protected void cancelQuotationPush() {
        if (pushSubscription == null) {
            return;
        }
        pushSubscription.unsubscribe();
        pushSubscription = null;
        addSubscription(QuotationConn.getInstance(GwmsApplication.getInstance())
                .requestPushState(this)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean state) {
                    }
                }));
    }

    @Override
    protected void onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible();
        if (pushSubscription == null && pushStockCode != null) {
            setQuotationPush(pushStockCode, pushMarketNo);
            singleGetQuotationData();
        }
    }

    @Override
    protected void onFragmentEveryTimeInvisible() {
        super.onFragmentEveryTimeInvisible();
        cancelQuotationPush();
    }
}
