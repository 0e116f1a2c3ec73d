/*
 * Fills an index quote panel from events on the app's RxBus. Once the view exists, it subscribes
 * to events tagged "IndexPanKouEvent" and casts each one to StockHeaderData. It then writes that
 * event's volume, prices, ratios and rise/fall/flat counts into the layout's TextViews. Every
 * update looks the views up again through requireView, so updates depend on the fragment's view
 * still existing.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.zzt_module.StockUtils
import com.gartalix.zzt_module.detail.StockHeaderData
import rx.Subscriber

/**
 * 指数五档盘口Fragment
 */
class IndexPanKouFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_index_pankou
    }

    /**
     * Subscribing only after super.onViewCreated means even the first event can reach the inflated
     * views through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // The subscription is registered with this fragment as owner under the event tag. onError
        // and onCompleted do nothing, so after an error the stream ends and the panel stops
        // updating without any notice.
        RxBus.getInstance().subscribe(this, "IndexPanKouEvent")
                .subscribe(object : Subscriber<Any>() {

                    override fun onNext(t:Any?) {
                        // The unchecked cast means every event posted under this tag must be a
                        // non-null StockHeaderData; anything else throws here inside onNext.
                        var headerData:StockHeaderData = t as StockHeaderData
                        updateHeader(headerData)
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Each call overwrites every shown field from one headerData, so the panel shows only the
     * latest event. requireView throws IllegalStateException if the view has already been
     * destroyed.
     */
    private fun updateHeader(headerData: StockHeaderData) {

        //成交量
        requireView().findViewById<TextView>(R.id.chengJiaoLiangTextView).text = headerData.volumeText

        //昨收
        requireView().findViewById<TextView>(R.id.zuoShouTextViw).text = headerData.closePrice

        //买入
        requireView().findViewById<TextView>(R.id.buyTextView).text = headerData.bidPrice

        //卖出
        requireView().findViewById<TextView>(R.id.sellTextViw).text = headerData.askPrice

        //量比
        requireView().findViewById<TextView>(R.id.liangBiTextView)
            .text = headerData.volumeRatio

        //换手
        requireView().findViewById<TextView>(R.id.huanShouTextViw)
            .text = headerData.turnoverRate


        //上涨个股
        requireView().findViewById<TextView>(R.id.shangZhangGeGuTextView).text = headerData.riseCount
        // The rise count's colour is reapplied with StockUtils.colorUp on every update, alongside
        // its text.
        requireView().findViewById<TextView>(R.id.shangZhangGeGuTextView)
            .setTextColor(StockUtils.colorUp)


        //下跌个股
        requireView().findViewById<TextView>(R.id.xiaDieGeGuTextViw).text = headerData.fallCount
        // Falls get StockUtils.colorDown, while the flat count below keeps the layout's own
        // colour.
        requireView().findViewById<TextView>(R.id.xiaDieGeGuTextViw)
            .setTextColor(StockUtils.colorDown)

        //平盘
        requireView().findViewById<TextView>(R.id.pingPanGeGuTextViw).text = headerData.flatCount

    }
}
