/*
 * Runs the callback-interview step of a purchase. It repeats the buy-amount notice, lists each
 * interview question as a TripleAnswerQuestionCell, and checks the answers before moving on. One
 * SparseArray, keyed by question index, is seeded from each question's correct flag and passed to
 * every cell; checkAnswersAndSubmit reads it back later. If every answer is filled and matches its
 * non-null correct flag, a text summary goes to submitStep and performAction then advances with
 * step J. A mismatch instead leads through two confirm dialogs to withdrawOrder, after which the
 * activity closes.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.InterviewDetail;
import com.gartalix.gwms_client.api.model.InterviewQListItem;
import com.gartalix.gwms_client.api.model.ProductSimple;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.cell.TripleAnswerQuestionCell;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class J_CallbackFragment extends PrivateFundBaseFragment {
	@BindView(R.id.buy_amount)
	TextView vBuyAmount;
	@BindView(R.id.question_list)
	SimpleRecyclerView vQuestionList;

	private int answerCount;
	/**
	 * Keys are question indexes 0..n-1 and values are "1", "0" or empty. isParentHidden replaces
	 * this map each time it rebuilds the cells.
	 */
	private SparseArray<String> answers = new SparseArray<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.j_callback_main;
	}

	@Override
	protected String getPageName() {
		return "PfLnStepBuy_J_Callback";
	}

	@Override
	protected void isParentHidden() {
		super.isParentHidden();

		ProductSimple productDetail = getOrderCombined().getProductDetail();
		ClientOrder clientOrder = getOrderCombined().getOrder();

		String s1 = getString(R.string.i_tip_buy_amount1);
		String s2 = getString(R.string.i_tip_buy_amount2);
		String s3 = getString(R.string.i_tip_buy_amount3);
		String productName = productDetail.getProductName();
		String buyAmount = NumberFormatter.toThousandSeparate2Decimal(clientOrder.getClaimAmount());
		SpannableString text1 = new SpannableString(s1 + productName + s2 + buyAmount + s3);
		text1.setSpan(new StyleSpan(Typeface.BOLD), s1.length(), s1.length() + productName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
				s1.length() + productName.length() + s2.length(),
				s1.length() + productName.length() + s2.length() + buyAmount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		vBuyAmount.setText(text1);

		// Without interview detail only the notice is shown and answers keeps its previous
		// content. With the initial empty map, confirm skips both checks and goes straight to
		// submitStep.
		InterviewDetail interviewDetail = getOrderCombined().getInterviewDetail();
		if (interviewDetail == null) {
			return;
		}
		List<InterviewQListItem> interviewQList = interviewDetail.getInterviewQList();
		// Old cells are cleared first, so a repeated call does not list the questions twice.
		vQuestionList.removeAllCells();
		answers = new SparseArray(interviewQList.size());
		for (int i = 0; i < interviewQList.size(); i++) {
			// Seeding example: flags "1", null and "0" give answers {0:"1", 1:"", 2:"0"}. A
			// question with no usable flag starts empty, and the first check then blocks
			// submission until that entry is filled.
			if ("1".equalsIgnoreCase(interviewQList.get(i).getCorrectFlag())) {
				answers.put(i, "1");
			} else if ("0".equalsIgnoreCase(interviewQList.get(i).getCorrectFlag())) {
				answers.put(i, "0");
			} else {
				answers.put(i, "");
			}
			// Every cell gets the same answers instance, together with its own index as the key.
			TripleAnswerQuestionCell cell = new TripleAnswerQuestionCell(i, interviewQList.get(i).getTitle(),
					false, answers);
			vQuestionList.addCell(cell);
		}
	}

	@OnClick({R.id.confirm_button})
	public void onClick() {
		checkAnswersAndSubmit();
	}

	private void checkAnswersAndSubmit() {
		// 检查题目是否都已作答
		for (int i = 0; i < answers.size(); i++) {
			// TextUtils.isEmpty treats null as empty, so a missing key also counts as unanswered.
			if (TextUtils.isEmpty(answers.get(i))) {
				// 题目尚有遗漏
				DialogToastHelper.showResourceDialog(getActivity(), R.string.j_tip_question_not_finish);
				return;
			}
		}
		// 检查答案与模板是否一致，不一致则询问是否放弃本单
		boolean answersNotFit = false;
		// A question with a null correct flag accepts any answer, and the comparison ignores case.
		// For example, flags {"1", null} with answers {"1", "0"} pass, while answers {"0", "0"}
		// stop at index 0.
		for (int i = 0; i < answers.size(); i++) {
			if (getOrderCombined().getInterviewDetail().getInterviewQList().get(i).getCorrectFlag() != null &&
					!getOrderCombined().getInterviewDetail().getInterviewQList().get(i).getCorrectFlag().equalsIgnoreCase(answers.get(i))) {
				answersNotFit = true; // 与模板不一致
				break;
			}
		}
		if (answersNotFit) {
			showCancelOrderConfirm();
		} else {
			// 与模板一致，可进入下一步
			submitStep(buildConfirmText(), new ActionCallback() {
				@Override
				public void onFinished() {
					performAction(OrderConstants.PeStep.J);
				}
			});
		}
	}

	private String buildConfirmText() {
		// The summary starts with the title and the buy-amount text as currently displayed. When
		// questions exist it adds each title and an answer line: "1" maps to j_answer_normal_1 and
		// anything else to j_answer_normal_2. base_submit is appended only when the question list
		// is present.
		String confirmText = getString(R.string.j_callback_title) + "\n\n";
		confirmText += vBuyAmount.getText() + "\n";
		if (getOrderCombined().getInterviewDetail() == null) {
			return confirmText;
		}
		List<InterviewQListItem> questions = getOrderCombined().getInterviewDetail().getInterviewQList();
		if (questions == null) {
			return confirmText;
		}
		for (int i = 0; i < questions.size(); i++) {
			InterviewQListItem item = questions.get(i);
			confirmText += item.getTitle() + "\n";
			confirmText += getString("1".equalsIgnoreCase(answers.get(i)) ? R.string.j_answer_normal_1 : R.string.j_answer_normal_2) + "\n";
		}
		confirmText += "\n" + getString(R.string.base_submit);
		return confirmText;
	}

	private void showCancelOrderConfirm() {
		// Cancelling here keeps the user on this step to change answers. Confirming opens a
		// second, withdraw-specific dialog, so two confirmations come before cancelOrder.
		BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
		dialog.setContent(getString(R.string.j_tip_cancel_order_confirm),
				new ConfirmDialogListener() {
					@Override
					public void onConfirm() {
						showWithdrawConfirm();
					}

					@Override
					public void onCancel() {
					}
				});
		dialog.show(getFragmentManager(), "");
	}

	private void showWithdrawConfirm() {
		BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
		dialog.setContent(getString(R.string.product_withdraw_tip_confirm),
				new ConfirmDialogListener() {
					@Override
					public void onConfirm() {
						cancelOrder();
					}

					@Override
					public void onCancel() {
					}
				});
		dialog.show(getFragmentManager(), "");
	}

	private void cancelOrder() {
		// The request matches the withdrawal in the calmness step: the whole order is posted as
		// UTF-8 JSON, and the loading dialog is dismissed in onNext or onError.
		LoadingDialog.show(getActivity(), R.string.base_requesting);
		String json = new Gson().toJson(getOrderCombined().getOrder());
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
						// Success shows a cancel toast and finishes the host activity. Failure
						// shows the server error and leaves the fragment and its answers
						// unchanged.
						if (message.isSuccess()) {
							DialogToastHelper.showShortReusableResToast(getActivity(), R.string.j_tip_cancel_order_success);
							getActivity().finish();
						} else {
							DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
						}
					}
				}));
	}
}
