/*
 * Shows the buy-amount notice for the current order and lets the user either withdraw that order
 * or open the order list. Each time the base class calls isParentHidden, the product name and
 * claim amount from getOrderCombined() are joined with three string resources. The name is set in
 * bold and the amount in the theme highlight colour. Withdrawing goes through one confirm dialog,
 * then posts the order as JSON to withdrawOrder and finishes the host activity if the server
 * reports success.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.ProductSimple;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class I_CalmnessFragment extends PrivateFundBaseFragment {
	@BindView(R.id.buy_amount)
	TextView vBuyAmount;

	@Override
	protected int getLayoutId() {
		return R.layout.i_calmness_main;
	}

	@Override
	protected String getPageName() {
		return "PfLnStepBuy_I_Calmness";
	}

	@Override
	protected void isParentHidden() {
		super.isParentHidden();

		// Both the product detail and the order are dereferenced below without null checks, so
		// this step needs getOrderCombined() to already hold them.
		ProductSimple productDetail = getOrderCombined().getProductDetail();
		ClientOrder clientOrder = getOrderCombined().getOrder();

		String s1 = getString(R.string.i_tip_buy_amount1);
		String s2 = getString(R.string.i_tip_buy_amount2);
		String s3 = getString(R.string.i_tip_buy_amount3);
		String productName = productDetail.getProductName();
		String buyAmount = NumberFormatter.toThousandSeparate2Decimal(clientOrder.getClaimAmount());
		// Span offsets follow the concatenation order. With a 4-char s1, a 6-char name, a 3-char
		// s2 and an 8-char amount, bold covers [4,10) and the colour covers [13,21); s3 gets no
		// span.
		SpannableString text1 = new SpannableString(s1 + productName + s2 + buyAmount + s3);
		// Exclusive on both ends, so text later inserted at a span edge does not take on the
		// style.
		text1.setSpan(new StyleSpan(Typeface.BOLD), s1.length(), s1.length() + productName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
				s1.length() + productName.length() + s2.length(),
				s1.length() + productName.length() + s2.length() + buyAmount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		vBuyAmount.setText(text1);
	}

	@OnClick({R.id.withdraw_button, R.id.underway_order_button})
	public void onClick(View view) {
		// Both buttons share this handler, so the view id picks the branch; any other id falls
		// through and does nothing.
		switch (view.getId()) {
			// 退单
			case R.id.withdraw_button:
				showWithdrawConfirm();
				break;
			// 在途订单
			case R.id.underway_order_button:
				// The order list opens on top of this activity without finishing it, so back
				// returns here.
				startActivity(new Intent(getActivity(), MyOrdersActivity.class));
				break;
		}
	}

	private void showWithdrawConfirm() {
		BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
		// Only onConfirm acts; cancelling leaves the order as it is.
		dialog.setContent(getString(R.string.product_withdraw_tip_confirm),
				new ConfirmDialogListener() {
					@Override
					public void onConfirm() {
						withdrawOrder();
					}

					@Override
					public void onCancel() {
					}
				});
		dialog.show(getFragmentManager(), "");
	}

	/**
	 * 退单（即撤单）
	 */
	private void withdrawOrder() {
		ClientOrderCombined orderCombined = getOrderCombined();
		// The loading dialog is dismissed on both the onNext and the onError path, because
		// onCompleted does nothing.
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		// The whole order object from the shared ClientOrderCombined is serialised with Gson and
		// sent as a UTF-8 JSON request body.
		String json = new Gson().toJson(orderCombined.getOrder());
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		addSubscription(ServiceLocator.getInstance2().getMessageApi()
				.withdrawOrder(body)
				.compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
				.subscribe(new Subscriber<ApiBaseMessage>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(ApiBaseMessage message) {
						handleMessage(message);
					}

					@Override
					public void onError(Throwable e) {
						LoadingDialog.dismiss();
						DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
					}

					public void handleMessage(ApiBaseMessage message) {
						LoadingDialog.dismiss();
						// On success the toast is shown and the host activity is finished, leaving
						// the flow. On failure the server's error text is shown and the user stays
						// on this page.
						if (message.isSuccess()) {
							DialogToastHelper.showShortReusableResToast(getActivity(), R.string.i_tip_withdraw_success);
							getActivity().finish();
						} else {
							DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
						}
					}
				}));
	}
}
