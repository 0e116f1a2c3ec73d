/*
 * Shows one account's assets as a donut chart and a row-per-category legend of amounts and shares.
 * A UserAsset comes either from the intent extra written by launchActivity or from the
 * profile-overview request that onAuthChanged fires. Either way initUI sets which rows are
 * visible, and fillData then sums the shown categories and hands that total to fillLegendData and
 * fillChartData. Three settings decide which categories appear: mSupportZjb, mSupportMini50 and
 * ServiceUtils.isRestrictedAccount(). All four methods read them, so a category shown as a row is
 * also counted in the total and drawn as a slice.
 */
package com.gartalix.gwms_client.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.api.model.ProfileOverview
import com.gartalix.gwms_client.api.model.UserAsset
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.PercentValueFormatter
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import java.io.Serializable

import kotlinx.android.synthetic.main.my_asset_main.*

import rx.Subscriber

class MyAssetActivity : BaseActivity() {
    /**
     * Null until onCreate reads the intent extra, and null for good if no extra was passed. Each
     * successful profile-overview response replaces it.
     */
    var mUserAsset: UserAsset? = null
    /**
     * Starts as true, but initUI overwrites it from the channel code before fillData reads it.
     */
    var mSupportZjb = true
    /**
     * Set in onCreate and again in onAuthChanged from the "Mini50-Trade"/"View" permission, always
     * before initUI runs.
     */
    var mSupportMini50 = false

    companion object {
        /**
         * The asset goes in as a Serializable extra under the same key onCreate reads. A non-null
         * asset whose class is not Serializable fails at this cast. Passing null opens the page
         * with no data until a profile-overview response arrives.
         */
        fun launchActivity(context: Context, asset: UserAsset?) {
            val intent = Intent(context, MyAssetActivity::class.java)
            intent.putExtra("KEY_USER_ASSET", asset as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun getCiccPageName(): String {
        return "MyAsset"
    }

    override fun onAuthChanged() {
        // The permission is re-read before the request so that the initUI run triggered by the
        // response shows or hides the Mini50 row by the current permission.
        super.onAuthChanged()
        mSupportMini50 = NewAuthHelper.getInstance().hasPermission("Mini50-Trade", "View")
        toGetProfileOverview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_asset_main)
        // A missing extra gives null, and initUI then skips fillData, leaving the chart's no-data
        // text in place.
        mUserAsset = intent.getSerializableExtra("KEY_USER_ASSET") as UserAsset?
        mSupportMini50 = NewAuthHelper.getInstance().hasPermission("Mini50-Trade", "View")
        initUI(mUserAsset)
    }

    /**
     * Runs from onCreate and again after each successful response, so every step here must be
     * repeatable. The zjb, bank, ptf and fof rows are only ever made visible here, never hidden.
     * The Mini50 row is set both ways, so it follows a permission change between runs.
     */
    private fun initUI(userAsset: UserAsset?) {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = getString(R.string.my_chart_title)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        val vCapitalAccount = findViewById<TextView>(R.id.vCapitalAccount)
        vCapitalAccount.text = "资金账号" + SessionState.accountId
        // Only channel code "03" turns zjb on. Every other value, including the listed "04" and
        // "22", turns it off.
        mSupportZjb = when (SessionState.getChannelCode()) {
            "03" -> true
            "04" -> false
            "22" -> false
            else -> false
        }
        if (mSupportZjb) {
            val layout = findViewById<RelativeLayout>(R.id.zjb_layout)
            layout.visibility = View.VISIBLE
        }

        // A restricted account shows the bank and ptf rows, and any other account shows the fof
        // row. fillData, fillLegendData and fillChartData branch on the same check, so these rows,
        // the sum and the slices stay in step.
        if (ServiceUtils.isRestrictedAccount()) {
            val layout = findViewById<RelativeLayout>(R.id.bank_layout)
            layout.visibility = View.VISIBLE
            val ptfLayout = findViewById<RelativeLayout>(R.id.ptf_market_layout)
            ptfLayout.visibility = View.VISIBLE
        } else {
            val ptfLayout = findViewById<RelativeLayout>(R.id.fof_layout)
            ptfLayout.visibility = View.VISIBLE
        }

        if (mSupportMini50) {
            val mini50Layout = findViewById<RelativeLayout>(R.id.vPortfolioMini50MarketValueLayout)
            mini50Layout.visibility = View.VISIBLE
        } else {
            val mini50Layout = findViewById<RelativeLayout>(R.id.vPortfolioMini50MarketValueLayout)
            mini50Layout.visibility = View.GONE
        }

        //PieChart Setting
        chart.setHighlightPerTapEnabled(false)
        chart.centerText = this.getString(R.string.my_chart_title)
        chart.setCenterTextColor(Color.WHITE)
        chart.setCenterTextSize(8F)
        chart.transparentCircleRadius = 55F
        chart.holeRadius = 62F
        // Entries built in fillChartData are already fractions of the total, so the chart must not
        // turn them into percentages again.
        chart.setUsePercentValues(false)

        val description = chart.description
        description.isEnabled = false
        // Color int 0 is fully transparent, so the screen background shows through the hole behind
        // the white center text.
        chart.setHoleColor(0)
        chart.setNoDataText(this.getString(R.string.base_no_data))
        chart.setDrawEntryLabels(false)
        // A touch on the left half stops scroll_view from taking over the gesture, and a touch on
        // the right half lets it scroll. With a view 1000 px wide, x = 300 keeps the gesture and x
        // = 700 releases it. Returning false still passes every event on to the chart.
        chart.setOnTouchListener { view, motionEvent ->
            if (motionEvent.x.toInt() < view.width / 2) {
                scroll_view.requestDisallowInterceptTouchEvent(true)
            } else {
                scroll_view.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        val l = chart.legend
        // The layout's own rows act as the legend, with matching icon colors, so the chart's
        // built-in legend stays off.
        l.isEnabled = false

        // Data is filled only once an asset exists; the settings above still apply when it is
        // null.
        userAsset?.let {
            fillData(userAsset)
        }
    }

    /**
     * Requests the "default" profile overview and registers the subscription through
     * addSubscription. On success with data, it swaps in the new asset and reruns initUI.
     */
    private fun toGetProfileOverview() {
        val qsm = BizRequestSet.getInstance()
        addSubscription(qsm.quoteApi.getQueryProfileOverview("default").compose(SchedulerTransformers.apiTransformer()).subscribe(object : Subscriber<ApiBaseMessage<ProfileOverview>>() {
            override fun onError(e: Throwable) {
                // Shows only the throwable's message as a toast. mUserAsset and the screen are
                // left as they were.
                DialogToastHelper.showShortReusableToast(this@MyAssetActivity, e.message)
            }

            // Nothing is needed on completion, because onNext already handled the single result.
            override fun onCompleted() {

            }

            override fun onNext(result: ApiBaseMessage<ProfileOverview>) {
                if (result.isSuccess && result.data != null) {
                    val data = result.data
                    // The response's userAsset may itself be null, in which case initUI skips
                    // fillData and the previous chart and rows stay on screen.
                    mUserAsset = data!!.userAsset
                    initUI(mUserAsset)
                } else {
                    // Covers both a failed result and a successful one without data, and puts
                    // result.error into the message.
                    DialogToastHelper.showConfirmDialog(this@MyAssetActivity, getString(R.string.my_assert_tip_fail, result.error))
                }
            }

        }))
    }

    /**
     * Sets the description text, computes the total of the shown categories and passes that same
     * total to both the legend and the chart, so row percentages equal slice shares.
     */
    private fun fillData(userAsset: UserAsset) {
        vDesc.text = userAsset.certificateText
        // The total is the sum of exactly the slices that are shown, so the slice shares add up to
        // 1. A restricted account adds bank and ptf values instead of fof; zjb counts only
        // when mSupportZjb is set, and Mini50 only with the permission. For example, currentAmt
        // 300 and marketValue 700 with every other term 0 give a total of 1000, so the slices are
        // 0.3 and 0.7. A new slice added to the legend or chart must also be added to every branch
        // here.
        val totalMarketValue: Double = when {
            // In this branch fof is counted while bank and ptf are not, and zjb and Mini50 each
            // depend on their own setting.
            false == ServiceUtils.isRestrictedAccount() -> when {
                mSupportZjb -> when {
                    mSupportMini50 -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.zjbAmt + userAsset.fofMarketValue + userAsset.portfolioInsMarketValue + userAsset.portfolioMini50MarketValue
                    else -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.zjbAmt + userAsset.fofMarketValue + userAsset.portfolioInsMarketValue
                }
                else -> when {
                    mSupportMini50 -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.fofMarketValue + userAsset.portfolioInsMarketValue + userAsset.portfolioMini50MarketValue
                    else -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.fofMarketValue + userAsset.portfolioInsMarketValue
                }
            }
            else -> when {
                // Here bank and ptf replace fof, and zjb is added inline by the same mSupportZjb
                // test.
                mSupportMini50 -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.bankMarketValue + userAsset.ptfMarketValue + userAsset.portfolioInsMarketValue + userAsset.portfolioMini50MarketValue + (if (mSupportZjb) userAsset.zjbAmt else 0.0)
                else -> userAsset.currentAmt + userAsset.needSettleAmt + userAsset.marketValue + userAsset.otcmarketValue + userAsset.otcmarketValueUnSale + userAsset.pofMarketValue + userAsset.otclnMarketValue + userAsset.bankMarketValue + userAsset.ptfMarketValue + userAsset.portfolioInsMarketValue + (if (mSupportZjb) userAsset.zjbAmt else 0.0)
            }

        }
        fillLegendData(userAsset, totalMarketValue)
        fillChartData(userAsset, totalMarketValue)
    }

    private fun fillLegendData(userAsset: UserAsset, totalAsset: Double) {

        // The headline amount is fundTotalAsset from the response, not the computed sum, so it can
        // differ from the total of the rows below it.
        this.vTotalAsset.text = NumberFormatter.formatAmount(userAsset.fundTotalAsset)
        // A zero total shows "--" instead of dividing. With currentAmt 250 and a total of 1000,
        // formatPercent receives 0.25. The same guard repeats for each row below.
        this.vCurrentAmtPercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.currentAmt / totalAsset)
        this.vCurrentAmt.text = NumberFormatter.formatAmount(userAsset.currentAmt)
        // Each icon uses the same theme attribute as its slice in fillChartData, so row colors
        // match slice colors.
        this.vCurrentIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_currentAmt))


        this.vNeedSettleAmtPercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.needSettleAmt / totalAsset)
        this.vNeedSettleAmt.text = NumberFormatter.formatAmount(userAsset.needSettleAmt)
        this.vNeedSettleAmtIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_needSettleAmt))


        this.vMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.marketValue / totalAsset)
        this.vMarketValue.text = NumberFormatter.formatAmount(userAsset.marketValue)
        this.vMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_marketValue))


        this.vOtcmarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.otcmarketValue / totalAsset)
        this.vOtcmarketValue.text = NumberFormatter.formatAmount(userAsset.otcmarketValue)
        this.vOtcmarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otcmarketValue))


        this.vOtcmarketValueUnSalePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.otcmarketValueUnSale / totalAsset)
        this.vOtcmarketValueUnSale.text = NumberFormatter.formatAmount(userAsset.otcmarketValueUnSale)
        this.vOtcmarketValueUnSaleIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otcmarketValueUnSale))


        this.vOtclnMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.otclnMarketValue / totalAsset)
        this.vOtclnMarketValue.text = NumberFormatter.formatAmount(userAsset.otclnMarketValue)
        this.vOtclnMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otclnMarketValue))


        this.vPofMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.pofMarketValue / totalAsset)
        this.vPofMarketValue.text = NumberFormatter.formatAmount(userAsset.pofMarketValue)
        this.vPofMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_pofMarketValue))

        // Filled only when mSupportZjb is set, matching the zjb row made visible in initUI and the
        // zjb term in the total.
        if (mSupportZjb) {
            this.vZjbAmtPercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.zjbAmt / totalAsset)
            this.vZjbAmt.text = NumberFormatter.formatAmount(userAsset.zjbAmt)
            this.vZjbAmtIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_zjbAmt))
        }

        this.vPortfolioInsMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.portfolioInsMarketValue / totalAsset)
        this.vPortfolioInsMarketValue.text = NumberFormatter.formatAmount(userAsset.portfolioInsMarketValue)
        this.vPortfolioInsMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_portfolioInsMarketValue))

        // Exactly one of these row groups is filled, the same one initUI made visible: fof for an
        // unrestricted account, or bank and ptf for a restricted one.
        if (false == ServiceUtils.isRestrictedAccount()) {
            this.vFofMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.fofMarketValue / totalAsset)
            this.vFofMarketValue.text = NumberFormatter.formatAmount(userAsset.fofMarketValue)
            this.vFofMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_fofMarketValue))
        } else {
            this.vBankMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.bankMarketValue / totalAsset)
            this.vBankMarketValue.text = NumberFormatter.formatAmount(userAsset.bankMarketValue)
            this.vBankMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_bankMarketValue))

            this.vPtfMarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.ptfMarketValue / totalAsset)
            this.vPtfMarketValue.text = NumberFormatter.formatAmount(userAsset.ptfMarketValue)
            this.vPtfMarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_ptfMarketValue))
        }

        // Mini50 values are written only with the permission. The row itself is hidden otherwise.
        if (mSupportMini50) {
            this.vPortfolioMini50MarketValuePercent.text = if (totalAsset == 0.0) "--" else NumberFormatter.formatPercent(userAsset.portfolioMini50MarketValue / totalAsset)
            this.vPortfolioMini50MarketValue.text = NumberFormatter.formatAmount(userAsset.portfolioMini50MarketValue)
            this.vPortfolioMini50MarketValueIcon.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.c_my_asset_portfolioMini50MarketValue))
        }
    }

    /**
     * Builds one pie slice per shown category, each valued at its share of the total. The list
     * named colors actually holds the entries, and every entry is followed by its addColor call,
     * so the i-th color belongs to the i-th slice. Any new slice must add its entry and its color
     * together, in the same position.
     */
    private fun fillChartData(userAsset: UserAsset, totalAsset: Double) {
        val colors = ArrayList<PieEntry>()
        val dataSet = PieDataSet(colors, "")
        dataSet.sliceSpace = 0F
        dataSet.selectionShift = 4F
        // A text size of 0 keeps slice values from being drawn, since the legend rows carry the
        // percentages.
        dataSet.valueTextSize = 0F
        dataSet.valueFormatter = PercentValueFormatter()
        // Clears the data set's default color list so that the addColor calls below are its only
        // colors, one per entry.
        dataSet.resetColors()

        val colorCurrentAmt = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_currentAmt)
        val colorNeedSettleAmt = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_needSettleAmt)
        val colorMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_marketValue)
        val colorOtcmarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otcmarketValue)
        val colorOtcmarketValueUnSale = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otcmarketValueUnSale)
        val colorPofMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_pofMarketValue)
        val colorOtclnMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_otclnMarketValue)
        val colorZjbAmt = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_zjbAmt)
        val colorFofMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_fofMarketValue)
        val colorBankMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_bankMarketValue)
        val colorPtfMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_ptfMarketValue)
        val colorPortfolioInsMarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_portfolioInsMarketValue)
        val colorPortfolioMini50MarketValue = ThemeUtils.getThemeColor(this, R.attr.c_my_asset_portfolioMini50MarketValue)

        // The first seven slices are always present; the ones after them depend on the same three
        // settings as the sum. An unrestricted account with zjb and Mini50 gets 11 slices: these
        // seven, then zjb, fof, portfolioIns and Mini50.
        colors.add(PieEntry((userAsset.currentAmt / totalAsset).toFloat(), ""))
        dataSet.addColor(colorCurrentAmt)
        colors.add(PieEntry((userAsset.needSettleAmt / totalAsset).toFloat(), ""))
        dataSet.addColor(colorNeedSettleAmt)
        colors.add(PieEntry((userAsset.marketValue / totalAsset).toFloat(), ""))
        dataSet.addColor(colorMarketValue)
        colors.add(PieEntry((userAsset.otcmarketValue / totalAsset).toFloat(), ""))
        dataSet.addColor(colorOtcmarketValue)
        colors.add(PieEntry((userAsset.otcmarketValueUnSale / totalAsset).toFloat(), ""))
        dataSet.addColor(colorOtcmarketValueUnSale)
        colors.add(PieEntry((userAsset.pofMarketValue / totalAsset).toFloat(), ""))
        dataSet.addColor(colorPofMarketValue)
        colors.add(PieEntry((userAsset.otclnMarketValue / totalAsset).toFloat(), ""))
        dataSet.addColor(colorOtclnMarketValue)

        if (mSupportZjb) {
            colors.add(PieEntry((userAsset.zjbAmt / totalAsset).toFloat(), ""))
            dataSet.addColor(colorZjbAmt)
        }

        // Same split as the total: fof alone for an unrestricted account, or bank then ptf for a
        // restricted one.
        if (false == ServiceUtils.isRestrictedAccount()) {
            colors.add(PieEntry((userAsset.fofMarketValue / totalAsset).toFloat(), ""))
            dataSet.addColor(colorFofMarketValue)
        } else {
            colors.add(PieEntry((userAsset.bankMarketValue / totalAsset).toFloat(), ""))
            dataSet.addColor(colorBankMarketValue)

            colors.add(PieEntry((userAsset.ptfMarketValue / totalAsset).toFloat(), ""))
            dataSet.addColor(colorPtfMarketValue)
        }


        colors.add(PieEntry((userAsset.portfolioInsMarketValue / totalAsset).toFloat(), ""))
        dataSet.addColor(colorPortfolioInsMarketValue)

        if (mSupportMini50) {
            colors.add(PieEntry((userAsset.portfolioMini50MarketValue / totalAsset).toFloat(), ""))
            dataSet.addColor(colorPortfolioMini50MarketValue)
        }


        val data = PieData(dataSet)
        // Adds 10 units of extra space above and below the chart.
        chart.setExtraOffsets(0F, 10F, 0F, 10F)
        chart.contentRect.set(0f, 0f, chart.width.toFloat(), chart.height.toFloat())
        chart.data = data
        // Clears any highlight left from an earlier data set before the chart is redrawn with the
        // new slices.
        chart.highlightValues(null)
        chart.invalidate()
    }

}
