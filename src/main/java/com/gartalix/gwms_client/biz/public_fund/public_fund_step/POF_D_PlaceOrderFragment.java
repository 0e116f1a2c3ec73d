/*
 * Drives the order-entry step for buying a public fund: it fills in the fund header and
 * dividend-method spinner, loads the user's usable cash, and keeps the typed amount in the shared
 * sumAmount field through a text watcher and the plus/minus buttons. Pressing the order button
 * runs the checks in submitOrder, then a confirm dialog. Trade type "default" then sends a
 * purchase request and a dividend-method request. Trade type "banking" instead asks for a
 * password, verifies it, then submits a bank purchase and a dividend update. A successful purchase
 * triggers a follow-up order request and an asset refresh.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.api.model.BankCardListItem;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFBankPurchaseResult;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.POFPurchaseResult;
import com.gartalix.gwms_client.api.model.pof.PofOrderDetail;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.dialog.PasswordDialogFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.CapitalAmountUtils;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client_app.R;

import java.util.List;

import rx.Subscriber;

/**
 * 公募下单明细界面
 */
public class POF_D_PlaceOrderFragment extends PublicFundStepFragment {
	@BindView(R.id.net_value)
	TextView vNetValue;
	@BindView(R.id.net_value_latest_title)
	TextView vNetValueLatestTitle;
	@BindView(R.id.increasement)
	TextView vIncreasement;
	@BindView(R.id.product_name)
	TextView vProductName;
	@BindView(R.id.chinese_num)
	TextView vChineseNum;
	@BindView(R.id.place_order_layout)
	ScrollView vOrderLayout;
	@BindView(R.id.sum_input_layout)
	RelativeLayout vSumInputLayout;
	@BindView(R.id.pof_available_fund)
	AutoResizeTextView vAvailableFund;
	@BindView(R.id.charge_type)
	TextView vChargeType;
	@BindView(R.id.prize_type)
	Spinner vPrizeType;
	@BindView(R.id.title_sum)
	TextView vTitleSum;
	@BindView(R.id.sum_input)
	EditText vSumInput;
	@BindView(R.id.sum_add_button)
	ImageView vSumAddButton;
	@BindView(R.id.sum_minus_button)
	ImageView vSumMinusButton;
	@BindView(R.id.place_order_button)
	Button vPlaceOrderButton;
	@BindView(R.id.refresh_asset_button)
	LinearLayout vRefreshAssetButton;
	@BindView(R.id.capital_account_layout)
	LinearLayout vCapitalAccountLayout;
	@BindView(R.id.capital_account)
	TextView vCapitalAccount;
	@BindView(R.id.pof_charge)
	TextView vPofCharge;

	/**
	 * Set from the order detail in bindFundInfo and passed to every purchase and dividend request,
	 * so bindFundInfo must run before any order is sent.
	 */
	private String fundCode;
	/**
	 * Lowest allowed amount; bindFundInfo also pre-fills the input with it, and submitOrder
	 * rejects anything below it.
	 */
	private double minSum = 1;
	/**
	 * Stays 0 until loadUserAsset succeeds, so before that any positive "default" order fails the
	 * over-available check.
	 */
	private double availableAmount;
	/**
	 * Current order amount, rewritten by readSumInput from the edit box and never negative; the
	 * confirm dialog, the password dialog and all purchase requests read it.
	 */
	private double sumAmount;
	/**
	 * Amount added or removed per tap of the plus and minus buttons in adjustSum.
	 */
	private double sumStep = 1f;
	private boolean sumInitialized = true;
	/**
	 * Kept so that a repeat bindFundInfo call adds no second listener and does not reset the input
	 * to minSum.
	 */
	private TextWatcher sumWatcher;
	/**
	 * Null means there are no documents to confirm, and hasUncheckedFiles then passes.
	 */
	private SparseBooleanArray fileCheckStates;
	/**
	 * -1 means no card has been chosen; submitOrder refuses "banking" orders in that state.
	 */
	private int bankCardIndex = -1;	// 银行卡索引

	/**
	 * Cached in trackPage; showPasswordDialog and submitBankPurchase read this field, while other
	 * methods call getOrderDetail() again.
	 */
	private PofOrderDetail orderDetail;		// 产品信息

	@Override
	protected int getLayoutId() {
		return R.layout.pof_d_place_order_main;
	}

	@Override
	protected void trackPage() {
		// The detail is cached first so that later banking steps can read orderDetail; the asset
		// request then runs on its own, in parallel with the static header set up by bindFundInfo.
		orderDetail = getOrderDetail();
		bindFundInfo();
		loadUserAsset();
	}

	/**
	 * 填充基金数据
	 */
	private void bindFundInfo() {
		// fundName always gets a trailing space, so the span below starts just after it and colors
		// only the code; for a name of 3 characters plus the space and a 6-digit code, the span
		// covers characters 4 to 10.
		fundCode = getOrderDetail().getFund().getFundCode();
		String fundName = getOrderDetail().getFund().getFundName() + " ";
		SpannableString spannableString = new SpannableString(fundName + fundCode);
		spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text))
				, fundName != null ? fundName.length() : 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		vProductName.setText(spannableString);
		// The charge link shows only when ServiceUtils.isEnabled() is false.
		if (ServiceUtils.isEnabled()){
			vPofCharge.setVisibility(View.GONE);
		}else {
			vPofCharge.setVisibility(View.VISIBLE);
		}

		// 设置净值的title
		String netValueLatest;
		// The two branches differ only in the title label; the net value text is formatted the
		// same way in both.
		if (getOrderDetail().getFund().isMF()){
			// A latestNavDate of 0 means no date, so the title is the bare label; otherwise the
			// formatted date is appended in parentheses.
			netValueLatest = getString(R.string.f_place_order_label_mf_nav)
					+ (getOrderDetail().getFund().getLatestNavDate() == 0 ? "" : ("(" + DateUtils2.formatDate(getOrderDetail().getFund().getLatestNavDate()) + ")"));
			vNetValue.setText(NumberFormatter.toFixed4Decimal(getOrderDetail().getFund().getLatestNav()));
		}else {
			netValueLatest = getString(R.string.f_place_order_label_net_value_latest)
					+ (getOrderDetail().getFund().getLatestNavDate() == 0 ? "" : ("(" + DateUtils2.formatDate(getOrderDetail().getFund().getLatestNavDate()) + ")"));
			vNetValue.setText(NumberFormatter.toFixed4Decimal(getOrderDetail().getFund().getLatestNav()));
		}
		vNetValueLatestTitle.setText(netValueLatest);
		vIncreasement.setText(NumberFormatter.toSignedGrouped2DecimalPercent(getOrderDetail().getFund().getDeltaYTD()));
		vChargeType.setText(getOrderDetail().getQuotation().getTypeName());
		// 兑现方式
		ArrayAdapter<CharSequence> prizeAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.pof_prize_type, R.layout.my_spinner_item);
		// Spinner positions must line up with R.array.pof_prize_type_value, because
		// changePrizeType and updatePrizeType index that array by the selected position.
		vPrizeType.setAdapter(prizeAdapter);// 设置自定义的样式
		vPrizeType.setSelection(0);// 选择第一个

		if (sumWatcher == null) {
			sumWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each edit re-parses the text into sumAmount, then shows the amount in
					// Chinese capital form below the input.
					readSumInput();
					vChineseNum.setText(CapitalAmountUtils.toChineseCapital(sumAmount));
				}
			};
			vSumInput.addTextChangedListener(sumWatcher);
			if (minSum != 0) {
				// setText fires the watcher just attached, so sumAmount and the capital-amount
				// text start in step with the pre-filled minimum.
				vSumInput.setText(NumberFormatter.toFixedInt(minSum));
			}
		}
	}

	/**
	 * 显示可用金额
	 */
	private void showAvailableAmount() {
		String formattedAvailable = NumberFormatter.toThousandSeparate2Decimal(availableAmount) + getString(R.string.f_place_order_label_available_unit);
		SpannableString ss = new SpannableString(formattedAvailable);
		// The highlight ends one character before the end, so the last character of the unit label
		// keeps the default color.
		ss.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		vAvailableFund.setText(ss);
	}

	/**
	 * 刷新用户资产
	 */
	private void refreshAsset() {
		// Asks the server to refresh the asset, then reloads the overview on success; errors are
		// dropped, and the shown amount stays as it was.
		addSubscription(ServiceLocator.getInstance2()
				.getQuoteApi()
				.refreshAsset()
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(ApiBaseMessage responseSuccessed){
						loadUserAsset();
					}
				}));
	}

	/**
	 * 加载用户资产
	 */
	private void loadUserAsset() {
        // The account row is shown before the request returns, so it may stay empty if no capital
        // account comes back.
        vCapitalAccountLayout.setVisibility(View.VISIBLE);
		addSubscription(ServiceLocator.getInstance2()
				.getQuoteApi()
				.getOverview("default")
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage<ProfileOverview>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						DialogToastHelper.showErrorDialog(POF_D_PlaceOrderFragment.this.getActivity(), e.getMessage());
					}

					@Override
					public void onNext(ApiBaseMessage<ProfileOverview> responseSuccessed){
						// Both the outer success flag and non-null data are needed; only then is
						// availableAmount replaced and redrawn, and the account id is filled in
						// only if the user and the account are both present.
						if (responseSuccessed.isSuccess() && responseSuccessed.getData() != null){
							ProfileOverview profileOverview = responseSuccessed.getData();
							UserAsset userAsset = profileOverview.getUserAsset();
							availableAmount = userAsset.getUsableAmt();
							showAvailableAmount();

							CurrentUser currentUser = profileOverview.getCurrentUser();
							if (currentUser != null){
								CapitalAccount capitalAccount = currentUser.getCapitalAccount();
								if (capitalAccount != null){
									vCapitalAccount.setText(capitalAccount.getAcctId());
                                }
                            }
						}else {
							DialogToastHelper.showConfirmDialog(POF_D_PlaceOrderFragment.this.getActivity(), getString(R.string.my_assert_tip_fail, responseSuccessed.getError()));
						}
					}
				}));
	}

	/**
	 * 读取编辑框内的数字
	 */
	private void readSumInput() {
		// Empty text counts as "0"; text that cannot be parsed, such as "1.2.3", and negative
		// input such as "-5" both leave sumAmount at 0.
		String data = vSumInput.getText().toString();
		if (TextUtils.isEmpty(data)) {
			data = "0";
		}
		try {
			sumAmount = Double.parseDouble(data);
			if (sumAmount < 0) {
				sumAmount = 0;
			}
		} catch (Exception e) {
			sumAmount = 0;
		}
	}

	/**
	 * 是否数字为空
	 */
	private boolean isSumEmpty() {
		// A cleared or unparseable input reads as 0 and so counts as empty.
		return sumAmount == 0;
	}

	/**
	 * 数字是否超出可用金额
	 */
	private boolean isSumOverAvailable() {
		return sumAmount > availableAmount;
	}

	/**
	 * 是否小于最低投资额
	 */
	private boolean isSumBelowMinimum() {
		return sumAmount < minSum;
	}

	/**
	 * 是否有未选中
	 */
	private boolean hasUncheckedFiles() {
		// Stops at the first false entry and shows the unchecked-file tip itself, so callers only
		// need to return.
		if (fileCheckStates != null) {
			for (int i = 0; i < fileCheckStates.size(); i++) {
				if (!fileCheckStates.get(i)) {
					DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_file_no_check);
					return true;
				}
			}
		}

		return false;
	}

	private void submitOrder() {
		// The checks run in a fixed order and each shows its own tip and stops. The over-available
		// check applies only to "default" orders; with 500 usable and 1000 entered, a "default"
		// order stops there, while a "banking" order moves on to the minimum and card checks.
		if (hasUncheckedFiles()) {
			return;
		}
		// Re-read here so the checks use the text as it stands, not a value left from an earlier
		// step.
		readSumInput();
		if (isSumEmpty()) {
			DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_empty);
			return;
		}
		if ("default".equalsIgnoreCase(getTradeType()) &&isSumOverAvailable()) {
			DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_greater_than_available);
			return;
		}
		if (isSumBelowMinimum()) {
			DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_less_than_start_point);
			return;
		}
		if ("banking".equalsIgnoreCase(getTradeType()) && bankCardIndex == -1){
			DialogToastHelper.showConfirmDialog(getActivity(), "请选择银行卡");
			return;
		}

		showConfirmDialog();
	}

	/**
	 * 弹出确认对话框
	 */
	private void showConfirmDialog() {
		String message1 = getString(R.string.f_tip_submit_order1);
		String message2 = getString(R.string.f_tip_submit_order2);
		String message3 = getString(R.string.f_tip_submit_order3);
		// The span offsets below follow the fixed layout message1 + amount + message2 + capital +
		// message3. The first span covers the amount and the second covers the capital text, so
		// reordering the pieces means recalculating both ranges.
		String dataText = NumberFormatter.toThousandSeparateIntOrDash(sumAmount);
		// 大写
		String capitalText = CapitalAmountUtils.toChineseCapital(sumAmount);

		final SpannableString spannableString = new SpannableString(message1 + dataText + message2 + capitalText + message3);
		spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)), message1.length(), message1.length() + dataText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)), message1.length() + dataText.length() + message2.length(), message1.length() + dataText.length() + message2.length() + capitalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		final BaseConfirmDialogFragment baseConfirmDialog = new BaseConfirmDialogFragment();
		baseConfirmDialog.setContent(spannableString, new ConfirmDialogListener() {
			@Override
			public void onConfirm() {

				// 获取业务路径
				String operator_code = POF_D_PlaceOrderFragment.this.getTradeType();
				// The trade type picks the path: "default" orders go straight to a purchase
				// request, "banking" orders go through the password dialog, and other values send
				// nothing besides the setAmount call below.
				if ("default".equalsIgnoreCase(operator_code)) {
					// 快速认/申购
					if (TextUtils.equals(getOrderDetail().getQuotation().getStatus(), "1")) {
						submitPurchaseByQuote();
					} else {
						submitPurchase();
					}

					// Sent right after the purchase request starts, without waiting for its
					// result.
					changePrizeType();
				} else if ("banking".equalsIgnoreCase(operator_code)) {
					// 网银下单
					showPasswordDialog();
				}

				setAmount(sumAmount);
			}

			@Override
			public void onCancel() {
			}
		});
		baseConfirmDialog.show(getFragmentManager(), "");
	}

	/**
	 * 切换兑现方式
	 */
	private void changePrizeType() {
		String[] prizeTypes = getResources().getStringArray(R.array.pof_prize_type_value);
		// The selected position indexes the value array, so the two spinner arrays must have the
		// same length and order.
		String prizeType = prizeTypes[vPrizeType.getSelectedItemPosition()];
		// The result of this call is ignored, so a failed dividend change is not reported.
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.setDividendMethod(fundCode, prizeType, "", getOrderDetail().getQuotation().getFundCompany())
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ApiBaseMessage<POFBaseResponse> responseSuccessed){

					}
				}));
	}

	/**
	 * 下单(普通)
	 */
	protected void submitPurchase() {
		// Every callback path dismisses the loading dialog before any result or error dialog is
		// shown.
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.purchaseFund(fundCode, String.valueOf(sumAmount), getOrderDetail().getQuotation().getFundCompany())
				.compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<POFPurchaseResult>>>() {
					@Override
					public void onError(Throwable e) {
						LoadingDialog.dismiss();
						DialogToastHelper.showErrorDialog(POF_D_PlaceOrderFragment.this.getActivity(), e.getMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ApiBaseMessage<POFBaseResponse<POFPurchaseResult>> response){
						LoadingDialog.dismiss();
						handlePurchaseResult(response);
					}
				}));
	}

	/**
	 * 下单(快速)
	 */
	protected void submitPurchaseByQuote() {
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.purchaseFund(fundCode, String.valueOf(sumAmount), getOrderDetail().getQuotation().getFundCompany())
				.compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<POFPurchaseResult>>>() {

					@Override
					public void onError(Throwable e) {
						LoadingDialog.dismiss();
						DialogToastHelper.showErrorDialog(POF_D_PlaceOrderFragment.this.getActivity(), e.getMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ApiBaseMessage<POFBaseResponse<POFPurchaseResult>> responseSuccessed){
						LoadingDialog.dismiss();
						handlePurchaseResult(responseSuccessed);
					}
				}));
	}

	/**
	 * 处理下单结果
	 */
	private void handlePurchaseResult(ApiBaseMessage<POFBaseResponse<POFPurchaseResult>> baseMessage) {
		// Success needs both layers: the outer message and the inner POFBaseResponse. A successful
		// response with no result returns without further steps, so no asset refresh follows.
		if (baseMessage.isSuccess() && baseMessage.getData() != null) {
			if (baseMessage.getData().isSuccess()) {// 成功
				POFPurchaseResult result = baseMessage.getData().getData();
				if (result == null) {
					return;
				}
				setSumText(result.getOrderStatus());
				// Order status "2" and any status other than "5" lead to signPofOrder with
				// allotNoOut; status "5" leads to confirmSignPofOrder with the serial number.
				if ("2".equalsIgnoreCase(result.getOrderStatus())) {
					cancelOrder(orderId, result.getAllotNoOut());
				} else if ("5".equalsIgnoreCase(result.getOrderStatus())) {
					revokeOrder(orderId, result.getSerialNo());
				} else {
					cancelOrder(orderId, result.getAllotNoOut());
				}
				// 下单成功
				refreshAssets();
			} else {// 失败
				// Error text comes from the inner result's errorInfo when a result exists,
				// otherwise from the inner response's error.
				POFPurchaseResult response = baseMessage.getData().getData();
				if (response != null) {
					DialogToastHelper.showConfirmDialog(getActivity(), response.getErrorInfo());
				} else {
					DialogToastHelper.showConfirmDialog(getActivity(), baseMessage.getData().getError());
				}
			}

		} else {// 失败
			DialogToastHelper.showConfirmDialog(getActivity(), baseMessage.getError());
		}
	}

	/**
	 * 输入密码
	 */
	private void showPasswordDialog() {
		// The order id is captured as a final local so the password listener uses the value from
		// when the dialog opened.
		List<BankCardListItem> bankingCardList = orderDetail.getUser().getBankingCardList();
		final String orderId = orderDetail.getOrderId();
		PasswordDialogFragment passwordDialog = new PasswordDialogFragment();

		String bankInfo = "";
		// bankCardIndex is not -1 on this path because submitOrder rejects that case. The size
		// check still leaves bankInfo empty when the list is too short, for example index 2 with
		// only 2 cards.
		if (bankingCardList != null && bankingCardList.size() > bankCardIndex){
			String bankName = bankingCardList.get(bankCardIndex).getBankName();
			String maskedBankCard = NumberFormatter.maskBankCardNumber(bankingCardList.get(bankCardIndex).getCardNo());
			bankInfo = bankName + "(" + maskedBankCard + ")";
		}

		passwordDialog.setData(
				false,
				orderDetail.getFund().getFundName() + "(" + isVisibleFlag() + ")",
				NumberFormatter.toThousandSeparateIntOrDash(sumAmount) + "元",
				bankInfo,
				new PasswordDialogFragment.PasswordListener() {
					@Override
					public void onConfirm(String password) {
						// 清除数据
						clearData();
						confirmPassword(orderId, password);
					}

					@Override
					public void onCancel() {
						clearData();
					}
				});
		passwordDialog.show(getFragmentManager(), "");
	}

	/**
	 * 校验交易密码
	 */
	private void confirmPassword(String orderCode, String password) {
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.verifyBanking(orderCode, password)
				.compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber<ApiBaseMessage>() {
					@Override
					public void onError(Throwable e) {
						LoadingDialog.dismiss();
						DialogToastHelper.showErrorDialog(POF_D_PlaceOrderFragment.this.getActivity(), e.getMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ApiBaseMessage responseSuccessed){
						LoadingDialog.dismiss();
						// The bank purchase and the dividend update start only after the password
						// check succeeds, and they run independently of each other.
						if (responseSuccessed.isSuccess()) {
							submitBankPurchase();
							updatePrizeType();
						} else {
							DialogToastHelper.showConfirmDialog(getActivity(), responseSuccessed.getError());
						}
					}
				}));
	}

	/**
	 * 下单(网银)
	 */
	private void submitBankPurchase() {
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		addSubscription(ServiceLocator.getInstance2().getFundApi()
				.submitPurchase(fundCode, sumAmount, orderDetail.getOrderId(), bankCardIndex)
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<POFBankPurchaseResult>>>() {
					@Override
					public void onError(Throwable e) {
						LoadingDialog.dismiss();
						// Network errors show a fixed message, not the exception text.
						DialogToastHelper.showErrorDialog(POF_D_PlaceOrderFragment.this.getActivity(), "提交失败");
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ApiBaseMessage<POFBaseResponse<POFBankPurchaseResult>> responseSuccessed){
						LoadingDialog.dismiss();
						if (responseSuccessed.isSuccess() && responseSuccessed.getData() != null) {
							if (responseSuccessed.getData().isSuccess()) {
								// The follow-up request uses the orderId field, not
								// orderDetail.getOrderId(), together with the appsheet serial
								// number from the result.
								cancelOrder(POF_D_PlaceOrderFragment.this.orderId, responseSuccessed.getData().getData().getAppsheetSerialNo());
								// 下单成功
								refreshAssets();
							} else {
								// An inner failure shows the fixed failure prefix followed by the
								// inner error text.
								POFBaseResponse data = responseSuccessed.getData();
								DialogToastHelper.showConfirmDialog(POF_D_PlaceOrderFragment.this.getActivity(), "提交失败 " + (data != null ? data.getError() : ""));
							}
						} else {
							DialogToastHelper.showConfirmDialog(POF_D_PlaceOrderFragment.this.getActivity(), responseSuccessed.getError());
						}
					}
				}));
	}

	/**
	 * 更新兑现方式
	 */
	private void updatePrizeType() {
		String[] prizeTypes = getResources().getStringArray(R.array.pof_prize_type_value);
		String prizeType = prizeTypes[vPrizeType.getSelectedItemPosition()];
		// The result is ignored, so a failed dividend update for a banking order goes unreported.
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.setBankingDividend(fundCode, prizeType)
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse>>() {
					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ApiBaseMessage<POFBaseResponse> responseSuccessed){

					}
				}));
	}

	/**
	 * 撤单
	 */
	private void cancelOrder(String orderCode, String allotNoOut) {
		// Sends signPofOrder with the order code, the given allotNoOut and isVisibleFlag(); all
		// responses and errors are dropped.
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.signPofOrder(orderCode, allotNoOut, isVisibleFlag())
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ApiBaseMessage responseSuccessed){

					}
				}));
	}

	/**
	 * 按流水号处理订单
	 */
	private void revokeOrder(String orderCode, String serialNo) {
		// Sends confirmSignPofOrder with the order code, serial number and isVisibleFlag(); the
		// response is ignored as well.
		addSubscription(ServiceLocator.getInstance2()
				.getFundApi()
				.confirmSignPofOrder(orderCode, serialNo, isVisibleFlag())
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ApiBaseMessage responseSuccessed){

					}
				}));
	}

	/**
	 * 增减下单金额
	 */
	private void adjustSum(boolean add) {
		// The typed text is read first, so a step applies to what is on screen; at 0, a minus tap
		// gives -1, which is clamped back to 0.
		readSumInput();
		if (add) {
			sumAmount += sumStep;
		} else {
			sumAmount -= sumStep;
		}
		if (sumAmount < 0) {
			sumAmount = 0;
		}
		// setText fires the watcher, which parses the formatted text back into sumAmount and
		// updates the capital-amount line.
		vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
	}

	@OnClick({R.id.place_order_button, R.id.refresh_asset_button, R.id.sum_minus_button, R.id.sum_add_button, R.id.pof_charge})
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.place_order_button) {
			submitOrder();
		} else if (id == R.id.refresh_asset_button) {
			refreshAsset();
		} else if (id == R.id.sum_minus_button) {
			adjustSum(false);
		} else if (id == R.id.sum_add_button) {
			adjustSum(true);
		} else if (id == R.id.pof_charge) {
			// The charge link opens BankTransferInfoActivityNew for accounts where
			// ServiceUtils.isInvsAccount() is true, otherwise BankTransferInfoActivity.
			if (ServiceUtils.isInvsAccount()){
				startActivity(new Intent(getActivity(), BankTransferInfoActivityNew.class));
			}else {
				startActivity(new Intent(getActivity(), BankTransferInfoActivity.class));
			}
		}
	}

	@Override
	protected String getPageName() {
		// Page name reported for page tracking of this step.
		return "PofStepBuyPlaceOrder";
	}
}
