/*
 * Shows where one stock ranks within its industry for a chosen metric tab. The intent bundle
 * supplies the ticker, exchange code, initial tab name and a value-tab key. That key names three
 * parallel resource arrays (tab labels, request params, percent flags) and picks the toolbar
 * title. The order of calls is fixed: getIntentData, then array lookup, then initUI, then the
 * first request, because tab setup dereferences the arrays and mTabName with !!. Every tab switch
 * sends a new request, and each response redraws the list, rank label and average progress bar.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.StockRankingsBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.StockRankingsCell
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import kotlinx.android.synthetic.main.activity_stock_rankings.*
import rx.Subscriber

class StockRankingsActivity : BaseActivity(), View.OnClickListener {

    private var mTicker: String? = null
    private var mExchangeCode: String? = null
    private var mTabName: String? = null
    private var mTabNameArray: Array<String>? = null
    private var mTabParamArray: Array<String>? = null
    /**
     * Holds one flag per tab. A value of 1 at a tab's position makes its values display as
     * percentages.
     */
    private var mTabShowPercentArray: IntArray? = null
    /**
     * Set when a tab is built or selected, and read later in showItemList when the response
     * arrives.
     */
    private var mShowIndexPercent: Boolean = false
    private var mTitleMap: HashMap<String, String> = hashMapOf("guzhi" to "估值", "qingchang" to "清偿", "chengzhang" to "成长", "yingyun" to "营运", "fengxian" to "风险")
    /**
     * Used both as the prefix of the resource array names and as the key into mTitleMap for the
     * toolbar title.
     */
    private var mValueTabKey: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_rankings)
        getIntentData(intent)

        // The tab arrays are looked up by the value tab key as resource name prefix
        val tabNameId = resources.getIdentifier("${mValueTabKey}_tabname", "array", packageName)
        val paramId = resources.getIdentifier("${mValueTabKey}_param", "array", packageName)
        val showPercentId = resources.getIdentifier("${mValueTabKey}_showPercent", "array", packageName)
        mTabNameArray = resources.getStringArray(tabNameId)
        mTabParamArray = resources.getStringArray(paramId)
        mTabShowPercentArray = resources.getIntArray(showPercentId)

        initUI()
        // The first request uses the tab name from the intent rather than an entry of
        // mTabParamArray.
        getRankingsInfo(mTicker, mExchangeCode, mTabName)
    }

    private fun getRankingsInfo(ticker: String?, exchangeCode: String?, tabName: String?) {
        LoadingDialog.show(this, R.string.base_requesting)
        val api = BizRequestSet.getInstance()
        addSubscription(api.settingsApi.getStockRankings(ticker, exchangeCode, tabName)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<StockRankingsBean>>() {
                    override fun onCompleted() {}

                    override fun onNext(result: ApiBaseMessage<StockRankingsBean>) {
                        LoadingDialog.dismiss()
                        // The loading dialog is dismissed before either branch runs, so the
                        // failure branch closes it a second time.
                        when (result.isSuccess) {
                            true -> {
                                val data = result.getData()
                                showItemList(data)
                            }
                            else -> {
                                LoadingDialog.dismiss()
                                DialogToastHelper.showConfirmDialog(this@StockRankingsActivity, "行业排名请求失败")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@StockRankingsActivity, "行业排名请求失败")
                    }
                }))
    }

    private fun initUI() {
        toolbar_title.text = String.format(resources.getString(R.string.title_rankings), mTitleMap[mValueTabKey])
        // The tabs are added before the selection listener is attached, so marking the initial tab
        // as selected does not fire onTabSelected or send a duplicate request.
        mShowIndexPercent = isShowIndexPercent(getSelectedTabIndex())
        // The tab whose param equals mTabName is added as selected.
        mTabNameArray!!.forEachIndexed { index, tabName ->
            val tabMenuView = vTablayoutRank.newTab()
            tabMenuView.customView = getCustomView(index, tabName)
            if (getSelectedTabIndex() == index) {
                vTablayoutRank.addTab(tabMenuView, true)
            } else {
                vTablayoutRank.addTab(tabMenuView, false)
            }
        }

        vTablayoutRank.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeTextColor(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes both mTabShowPercentArray and mTabParamArray, so all three
                // resource arrays must have the same length.
                mShowIndexPercent = isShowIndexPercent(tab.position)
                changeTextColor(tab, true)
                getRankingsInfo(mTicker, mExchangeCode, mTabParamArray!![tab.position])
            }
        })

        toolbar_back.setOnClickListener(this)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun showItemList(stockRankingsBean: StockRankingsBean?) {
        // Each response replaces the whole list instead of appending to it.
        vRankRecyclerview.removeAllCells()
        // Stays 0 for a null or empty list, which makes the progress bar max 0.
        var maxIndexValue = 0.0
        val stockInfoList = stockRankingsBean?.stockInfoList
        if (stockInfoList != null && !stockInfoList.isEmpty()) {
            maxIndexValue = getMaxIndexValue(stockInfoList)
            stockInfoList.forEachIndexed { index, bean ->
                bean?.selected = bean?.ticker == mTicker
                bean?.maxIndex = maxIndexValue
                bean?.showPercentValue = mShowIndexPercent
                val cell = StockRankingsCell(index, bean)
                vRankRecyclerview.addCell(cell)
            }
        }

        vValueIndustry.text = stockRankingsBean?.industryName
        // Renders as rank over row count, for example "3/25". With a null bean or list, both parts
        // print as "null".
        vValueRank.text = "${stockRankingsBean?.rank}/${stockInfoList?.size}"
        // Values are scaled by 100. If the largest absolute indexValue is 0.42, max becomes 42. An
        // avgValue of -0.15 then picks the negative drawable and sets progress to 15.
        vProgressBarRate.max = (maxIndexValue * 100).toInt()

        // A missing or unparseable average counts as 0 and is drawn with the negative drawable.
        val avgValue = stockRankingsBean?.avgValue?.toDoubleOrNull() ?: 0.0
        if (avgValue > 0) {
            vProgressBarRate.progressDrawable = resources.getDrawable(R.drawable.layer_stock_rankings_progressbar_bg_positive)
        } else {
            vProgressBarRate.progressDrawable = resources.getDrawable(R.drawable.layer_stock_rankings_progressbar_bg_negative)
        }
        vProgressBarRate.progress = (Math.abs(avgValue) * 100).toInt()
        if (mShowIndexPercent) {
            vTvStockRate.text = NumberFormatter.parseToPercent2Decimal(stockRankingsBean?.avgValue)
        } else {
            vTvStockRate.text = stockRankingsBean?.avgValue
        }
    }

    private fun getCustomView(position: Int?, tabName: String?): View? {
        val tabView = LayoutInflater.from(this).inflate(R.layout.stock_value_rankings_tab_menu, null) as TextView?
        if (getSelectedTabIndex() != -1 && position == getSelectedTabIndex()) {
            tabView?.setTextColor(resources.getColor(R.color._54698D))
        } else {
            tabView?.setTextColor(resources.getColor(R.color._333333))
        }
        tabView?.text = tabName
        return tabView
    }

    private fun getIntentData(intent: Intent?) {
        val bundle = intent?.getBundleExtra("stockRankingParam")
        mValueTabKey = bundle?.getString("valueTabKey")
        mTicker = bundle?.getString("ticker")
        mExchangeCode = bundle?.getString("exchangeCode")
        mTabName = bundle?.getString("tabName")
    }

    private fun changeTextColor(tab: TabLayout.Tab, isSelected: Boolean) {
        val textView = tab.customView?.findViewById<TextView>(R.id.text_tab_menu)
        if (isSelected) {
            textView?.setTextColor(resources.getColor(R.color._54698D))
        } else {
            textView?.setTextColor(resources.getColor(R.color._333333))
        }
    }

    /**
     * Returns the last index whose param equals mTabName, or -1 if none does. It throws if
     * mTabName or mTabParamArray is null.
     */
    private fun getSelectedTabIndex(): Int {
        var tabIndex = -1
        mTabParamArray!!.forEachIndexed { index, param ->
            if (mTabName!! == param) {
                tabIndex = index
            }
        }
        return tabIndex
    }

    /**
     * Returns the largest absolute indexValue. For 0.3 and -0.5 it returns 0.5. A null indexValue
     * throws through the !! operator.
     */
    private fun getMaxIndexValue(stockInfoList: List<StockRankingsBean.StockInfoListBean>?): Double {
        var maxIndex = 0.0
        if (stockInfoList != null && !stockInfoList.isEmpty()) {
            stockInfoList.forEach {
                if (maxIndex < Math.abs(it.indexValue!!.toDouble())) {
                    maxIndex = Math.abs(it.indexValue!!.toDouble())
                }
            }
        }
        return maxIndex
    }

    /**
     * The -1 check tests the initial tab name, not the position passed in. If mTabName matches no
     * param, every tab reports false, even for tabs selected later.
     */
    private fun isShowIndexPercent(position: Int?): Boolean {
        return if (getSelectedTabIndex() != -1) {
            mTabShowPercentArray?.get(position!!) == 1
        } else {
            false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            else -> {
            }
        }
    }

    /**
     * A fixed name that identifies this screen to BaseActivity.
     */
    override fun getCiccPageName(): String {
        return "StockRankings"
    }
}
