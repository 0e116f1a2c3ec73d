/*
 * Adapts the base trade fragment for after-hours block trading orders that name a counterparty.
 * During view setup it hides the price-strategy spinner, the level spinner and the normal order
 * button. It then inflates a stub layout with three counterparty inputs and its own submit button.
 * That button's clicks go to toSubmitEntrust, which checks the inputs before handing off to the
 * base flow. Every place that needs an order property uses the fixed mStbEntrustPropString: the
 * property setup, the quantity query and the final request. The final request is sent as a JSON
 * body that includes the three input values.
 */
package com.gartalix.gwms_client.activity.stock.stb

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustRequest
import com.gartalix.gwms_client.api.model.stock.stb.StbEntrustResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

/**
 * 新三板-盘后大宗交易-买入or卖出
 */
class StbNewOTCMarketAfterHourTradingFragment : StbNewOTCMarketTradeFragment() {

	init {
		setShowHoldingInfo(false)
	}

	/**
	 * This constant replaces the spinner-selected property in setPriceStrategySpinner,
	 * requestEnableBuyQty and requestSubmitEntrust.
	 */
	private val mStbEntrustPropString = "ABT" //股转委托属性
	override val mIsAfterHourTrading = true //是否是盘后大宗交易

	/**
	 * An entrustBs of "1" selects the Buy page name, and any other value, including null, selects
	 * Sell.
	 */
	override fun getCiccPageName(): String =
		if ("1" == getEntrustBs()) "StbNewOTCMarketAfterHourTradingBuy"
		else "StbNewOTCMarketAfterHourTradingSell"

	override fun initUIWithoutStockType() {
		super.initUIWithoutStockType()

		//隐藏委托价格策略spinner、股转层级选择spinner、委托按钮
		view!!.findViewById<MaterialSpinner>(R.id.vStbLevelInfo).visibility = View.GONE
		view!!.findViewById<MaterialSpinner>(R.id.vPriceStrategy).visibility = View.GONE
		view!!.findViewById<Button>(R.id.vEntrustButton).visibility = View.GONE

		//显示对方填写部分布局，设置提交按钮背景颜色和点击事件
		view!!.findViewById<ViewStub>(R.id.vViewStubOppositeLayout).visibility = View.VISIBLE
		// Buy orders get the red from StockColors and sell orders get the green colour resource.
		if ("1" == getEntrustBs()) {
			view!!.findViewById<Button>(R.id.vOppositeEntrustButton).setBackgroundColor(StockColors.getRedColor())
		} else {
			view!!.findViewById<Button>(R.id.vOppositeEntrustButton).setBackgroundColor(ContextCompat.getColor(activity!!, R.color.s_stock_button_green))
		}
		(view!!.findViewById<Button>(R.id.vOppositeEntrustButton)).text = getEntrustButtonText()

		// Each click runs this class's toSubmitEntrust, so the counterparty checks come before the
		// base submission.
		ClickObservables.onClick(view!!.findViewById<Button>(R.id.vOppositeEntrustButton)).subscribe(object : Action1<Void> {
			override fun call(v: Void?) {
				toSubmitEntrust()
			}
		})
	}

	override fun setPriceStrategySpinner() {
		//使用盘后大宗交易固定的委托属性
		secuCodeEnter_333000(mStbEntrustPropString)
	}

	/**
	 * The caller's argument is ignored; for example, a null or any other property still queries
	 * with the fixed one.
	 */
	override fun requestEnableBuyQty(entrustPropString: String?): Subscription? {
		//盘后大宗交易，忽略传入的委托属性，按固定委托属性查询可用数量
		return super.requestEnableBuyQty(mStbEntrustPropString)
	}

	/**
	 * The checks run in order: agreement number, then counterparty shareholder, then seat. The
	 * first empty field shows a dialog and stops submission. isNullOrEmpty does not trim, so a
	 * value of only spaces passes.
	 */
	override fun toSubmitEntrust() {
		//验证三个新增的文本框内容是否为空
		val input1 = view!!.findViewById<EditText>(R.id.vOppositeInput1).text
		if (input1.isNullOrEmpty()) {
			DialogToastHelper.showConfirmDialog(context, "请输入约定序号")
			return
		}
		val input2 = view!!.findViewById<EditText>(R.id.vOppositeInput2).text
		if (input2.isNullOrEmpty()) {
			DialogToastHelper.showConfirmDialog(context, "请输入对方股东")
			return
		}
		val input3 = view!!.findViewById<EditText>(R.id.vOppositeInput3).text
		if (input3.isNullOrEmpty()) {
			DialogToastHelper.showConfirmDialog(context, "请输入对方席位")
			return
		}
		super.toSubmitEntrust()
	}

	/**
	 * The three input texts are appended unchecked. Seat comes before the account code and the
	 * related shareholder after it, unlike their input order.
	 */
	override fun getEntrustConfirmDialogText(
			valueDirectionString: String, directionColor: Int,
			selectedStockAccountString: String?,
			selectedStockAccount: ClientStkacctQryResponse?
	): CharSequence {
		//多了约定序号、对方股东、对方席位
		return SpanUtils.concat(
				"操作类别：",
				"盘后大宗交易${valueDirectionString}",
				"\n股票代码：", getStockCode(),
				"\n股票名称：", getStockName(),
				"\n委托价格：", NumberFormatter.toGroupedFixedDecimalString(getEntrustPrice(), getPriceDecimalDigits()),
				"\n委托数量：", NumberFormatter.toThousandSeparateLong(getEntrustAmount()),
				"\n约定序号：" + view!!.findViewById<EditText>(R.id.vOppositeInput1).text, //多加
				"\n对方席位：" + view!!.findViewById<EditText>(R.id.vOppositeInput3).text, //多加
				"\n股东代码：", selectedStockAccountString,
				"\n关联股东：" + view!!.findViewById<EditText>(R.id.vOppositeInput2).text, //多加
				"\n\n", getString(R.string.stock_entrust_confirm_tip)
		)
	}

	override fun requestSubmitEntrust(
			selectedStockAccountString: String?,
			response: ClientStkacctQryResponse?
	) {
		// The loading dialog opened here is dismissed in both onNext and onError. onCompleted does
		// not dismiss it.
		LoadingDialog.show(activity)

		val requestBody = SecuStbEntrustRequest().apply {
			entrustAmount = getEntrustAmount()
			entrustBs = getEntrustBs()
			entrustPrice = getEntrustPrice()
			exchangeType = response?.exchangeType
			stockAccount = response?.stockAccount
			stockCode = getStockCode()
			entrustProp = mStbEntrustPropString
			// The values are read again at send time, so any edits made after the confirm dialog
			// are sent.
			conferNo = view!!.findViewById<EditText>(R.id.vOppositeInput1).text.toString()
			oppoStkaccount = view!!.findViewById<EditText>(R.id.vOppositeInput2).text.toString()
			oppoSeatno = view!!.findViewById<EditText>(R.id.vOppositeInput3).text.toString()
		}
		val jsonObject = Gson().toJson(requestBody)
		// The Gson JSON string becomes the request body with an explicit UTF-8 JSON media type.
		val requestBodyObject = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject)

		addSubscription(BizRequestSet.getInstance().getAnnouncementApi().submitStbEntrust(SessionState.getChannelCode(), requestBodyObject)
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(object : Subscriber<ApiBaseMessage<StbEntrustResponse>>() {
					override fun onNext(t: ApiBaseMessage<StbEntrustResponse>) {
						LoadingDialog.dismiss()
						// On success in dialog mode, the trade dialog is closed. Otherwise a
						// refresh is flagged and the layout is refreshed in place.
						if (t.isSuccess) {
							DialogToastHelper.showResourceDialog(activity, R.string.stock_entrust_success)
							if (isShownInDialog()) {
								getTradeDialog()?.dismiss()
							} else {
								setRefreshOnLoad(true)
								view!!.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).autoRefresh()
							}
						} else {
							// The failure text is the fail string plus the server's error field.
							DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + t.error)
						}
					}

					override fun onError(e: Throwable) {
						LoadingDialog.dismiss()

						// Transport or parse failures show the exception's toString after the same
						// fail string.
						DialogToastHelper.showConfirmDialog(activity, getString(R.string.stock_entrust_fail) + e.toString())
					}

					override fun onCompleted() {
					}
				}))
	}

	/**
	 * This override only delegates and adds no behaviour.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
