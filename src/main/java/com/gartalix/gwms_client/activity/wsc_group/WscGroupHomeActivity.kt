/*
 * Shows the fund-portfolio home screen: a header with the total market value, which can be hidden,
 * and one tappable card for each portfolio returned by the server. onCreate runs initUI first,
 * which reads the per-account show/hide preference and draws the header with the default value,
 * then initData, whose two requests fill in the value and the cards later. The field value is
 * shared by the value request, changeAsset and the next-page click. The show/hide state is kept
 * both in isShowAssert and in shared preferences under a key tied to the current account id.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.JsonRows
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.wscgroup.WSCCombinedType
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.ItemWithContent
import com.facebook.drawee.view.SimpleDraweeView
import rx.functions.Action1

class WscGroupHomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Masked text shown in the header in place of the real value while the value is hidden.
     */
    private val nullData = "市值：***"//默认数据

    /**
     * Holds the formatted total, not a raw number; it stays "0.00" until the value request
     * succeeds and is passed on as is when the next page opens.
     */
    var value = "0.00"
    private var isShowAssert: Boolean = false//是否展示资产

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_home_main)
        initUI()
        initData()
    }

    /**
     * Starts two independent requests whose results can arrive in either order, since each
     * callback only touches its own views; both are registered through addSubscription and show
     * their error in a confirm dialog.
     */
    private fun initData() {

        //获取市值
        addSubscription(BizRequestSet.getInstance().apiWscGroup.totalValue
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1<ApiBaseMessage<JsonRows<Map<String, String>>>> { data ->
                    if (data.isSuccess) {
                        val data1 = data.data
                        if (data1 != null && !data1.rows.isNullOrEmpty()) {
                            // If the first row lacks "totalvalue", the previous value is kept, but
                            // the header is still redrawn.
                            if (data1.rows[0]["totalvalue"] != null) {
                                value = NumberFormatter.parseToThousandSeparate2Decimal(data1.rows[0]["totalvalue"]?:"0")
                            }
                            // Redraws with the saved visibility so a hidden value stays masked
                            // after it arrives; when rows are empty this is skipped and the header
                            // keeps what initUI drew.
                            changeAsset(isShowAssert)
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(this@WscGroupHomeActivity, data.error)
                    }
                }, Action1<Throwable> { throwable -> DialogToastHelper.showConfirmDialog(this@WscGroupHomeActivity, throwable.message) }))

        //获取基金组合
        addSubscription(BizRequestSet.getInstance().apiWscGroup.getPortfolioMobile("")
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1<ApiBaseMessage<JsonRows<WSCCombinedType>>> { data ->
                    if (data.isSuccess) {
                        val data1 = data.data
                        if (data1 != null && !data1.rows.isNullOrEmpty()) {
                            addCell(data1.rows)
                            // The declaration text comes from the first portfolio only, even when
                            // several are listed.
                            findViewById<TextView>(R.id.declaration).text = data1.rows[0].declaration
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(this@WscGroupHomeActivity, data.error)
                    }
                }, Action1<Throwable> { throwable -> DialogToastHelper.showConfirmDialog(this@WscGroupHomeActivity, throwable.message) }
                ))

    }

    /**
     * Inflates one card per portfolio and appends it to wscGroupLinearLayout; nothing is removed
     * first, so calling it again would add the cards a second time.
     */
    private fun addCell(list: List<WSCCombinedType>) {
        val size = list.size

        for (i in 0 until size) {

            val thisCombined = list[i]
            val contentView = View.inflate(this, R.layout.wsc_group_home_item, null)
            contentView.findViewById<TextView>(R.id.nameTextView).text = thisCombined.PORTFOLIO_NAME
            contentView.findViewById<TextView>(R.id.descTextView).text = thisCombined.intro
            contentView.findViewById<ItemWithContent>(R.id.wscItem1).setText(thisCombined.annualized_return)
            contentView.findViewById<ItemWithContent>(R.id.wscItem2).setText(thisCombined.annualized_volatility)
            contentView.findViewById<ItemWithContent>(R.id.wscItem3).setText(thisCombined.max_drawdown)
            contentView.findViewById<TextView>(R.id.wsnInfo1).text = "${thisCombined.RISK_LEVEL_STR}"+" | "
            contentView.findViewById<TextView>(R.id.wsnInfo2).text = thisCombined.suit
            contentView.findViewById<ItemWithContent>(R.id.wscItem1).setInfoText("${resources.getString(R.string.year_income)}")
            contentView.findViewById<ItemWithContent>(R.id.wscItem2).setInfoText("${resources.getString(R.string.year_fluctuate)}")
            contentView.findViewById<ItemWithContent>(R.id.wscItem3).setInfoText("${resources.getString(R.string.max_redeem)}")

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // Left and right margins use the _15 dimension and the top margin uses _10, which
            // spaces out the stacked cards.
            params.setMargins(resources.getDimension(R.dimen._15).toInt(), resources.getDimension(R.dimen._10).toInt(), resources.getDimension(R.dimen._15).toInt(), 0)
            contentView.layoutParams = params

            // Without a server image path, a bundled picture is chosen by position: index 0, 1 and
            // 2 get pictures 1, 2 and 3, and index 3 or later falls back to picture 1, so the
            // fourth card repeats the first.
            if(thisCombined.PATH.isNullOrEmpty()) {

                val uri = when (i) {
                    0 -> {
                        UrlBuilder.buildResourceUri(this@WscGroupHomeActivity, R.drawable.b_wsc_combined_1)
                    }
                    1 -> {
                        UrlBuilder.buildResourceUri(this@WscGroupHomeActivity, R.drawable.b_wsc_combined_2)
                    }
                    2 -> {
                        UrlBuilder.buildResourceUri(this@WscGroupHomeActivity, R.drawable.b_wsc_combined_3)
                    }
                    else -> {
                        UrlBuilder.buildResourceUri(this@WscGroupHomeActivity, R.drawable.b_wsc_combined_1)
                    }
                }

                contentView.findViewById<SimpleDraweeView>(R.id.combinedDraweeView).setImageURI(uri)

            }else {

                val uri = UrlBuilder.buildApiUrl(thisCombined.PATH)
                contentView.findViewById<SimpleDraweeView>(R.id.combinedDraweeView).setImageURI(uri)

            }

            // The lambda captures this card's portfolio, so each card opens its own detail page.
            contentView.setOnClickListener { v -> startWscGroupActivity(thisCombined.PORTFOLIO_ID, thisCombined.PORTFOLIO_NAME) }

            findViewById<LinearLayout>(R.id.wscGroupLinearLayout).addView(contentView)

        }
    }

    /**
     * A null id leaves the tap without effect; a null name is passed on as an empty string.
     */
    private fun startWscGroupActivity(id: String?, name: String?) {
        val productName = name ?: ""
        if (id != null) {
            WscGroupProductDetailActivity.launchActivity(this@WscGroupHomeActivity, id, productName)
        }

    }

    /**
     * 初始化UI
     */
    private fun initUI() {
        //设置标题
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "基金组合"
        //返回
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        // This row and the eye icon share the onClick handler below and are told apart by view id.
        findViewById<LinearLayout>(R.id.nextLinearLayout).setOnClickListener(this)
        //切换市值显示
        findViewById<ImageView>(R.id.amtStatusImg).setOnClickListener(this)

        //是否显示资产
        isShowAssert =
                SharedPrefsUtils.getBooleanPref(this, "COMBINED_ASSERT_VISIBLE_${SessionState.getAccountId()}", true)
        // Drawn here with the default "0.00" so the header is never blank before the value request
        // returns.
        changeAsset(isShowAssert)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextLinearLayout -> WscGroupCombineActivity.launchActivity(this@WscGroupHomeActivity, value)
            R.id.amtStatusImg -> {
                // The preference is read again rather than trusting the field, so the toggle
                // always starts from the stored state; it defaults to visible.
                isShowAssert = SharedPrefsUtils.getBooleanPref(
                        this,
                        "COMBINED_ASSERT_VISIBLE_${SessionState.getAccountId()}", true)
                isShowAssert = !isShowAssert

                //更改UI
                changeAsset(isShowAssert)

                // The new state is saved after the UI changes, so it applies to later visits under
                // the same account.
                SharedPrefsUtils.putBooleanPref(
                        this,
                        "COMBINED_ASSERT_VISIBLE_${SessionState.getAccountId()}",
                        isShowAssert)
            }
        }
    }

    /**
     * 改变资产数据
     */
    private fun changeAsset(isVisible: Boolean) {
        // The image shows the current visibility, so it changes together with the text.
        if (isVisible) {
            findViewById<TextView>(R.id.yesterday_income).text = "市值：$value"
            findViewById<ImageView>(R.id.amtStatusImg).setImageResource(R.drawable.v_amt_show)
        } else {
            findViewById<TextView>(R.id.yesterday_income).text = nullData
            findViewById<ImageView>(R.id.amtStatusImg).setImageResource(R.drawable.v_amt_hide)
        }
    }

    override fun getCiccPageName(): String {
        return "WscTotalValue"
    }
}
