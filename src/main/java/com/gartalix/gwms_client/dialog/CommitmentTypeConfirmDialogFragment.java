/*
 * Shows a commitment text as HTML with a list of checkbox statements, and OK submits the
 * commitment to the trade API only once all of them are ticked. setData supplies the id, the query
 * result and the listener. onCreateView then renders the text and builds one SingleCheckOptionCell
 * per checkbox label, all sharing the checkedStates array. On a successful submission the code
 * resets NewAuthHelper, dismisses the dialog and calls onConfirm, while Cancel dismisses and calls
 * onCancel. On an error or an unsuccessful response the dialog stays open, so the user can retry.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.suit.CommitmentQueryResult;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.SingleCheckOptionCell;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;

import rx.Subscriber;

public class CommitmentTypeConfirmDialogFragment extends BaseDialogFragment {
	private String commitmentId;
	private CommitmentQueryResult queryResult;
	/**
	 * The cells get this same instance, and hasUncheckedItem reads it by index. It is created on
	 * the first fillViews that has labels and reused after that.
	 */
	private SparseBooleanArray checkedStates;
	private ConfirmDialogListener listener;

	@BindView(R.id.title) TextView vTitle;
	@BindView(R.id.content) TextView vContent;
	@BindView(R.id.checkbox_list) SimpleRecyclerView vCheckboxList;
	@BindView(R.id.ok) TextView vOk;
	@BindView(R.id.cancel) TextView vCancel;

	public void setData(String commitmentId, CommitmentQueryResult queryResult, ConfirmDialogListener listener) {
		this.commitmentId = commitmentId;
		this.queryResult = queryResult;
		this.listener = listener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.commitment_type_confirm_dialog_main, container);
		unbinder = ButterKnife.bind(this, rootView);

		fillViews();

		return rootView;
	}

	private void fillViews() {
		if (queryResult == null) return;
		// The flagged overload of Html.fromHtml is used from API 24 (N); legacy mode keeps the
		// parsing the older overload gives on earlier versions.
		Spanned commitmentSpanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
				Html.fromHtml(queryResult.getCommitmentText(), Html.FROM_HTML_MODE_LEGACY) :
				Html.fromHtml(queryResult.getCommitmentText());
		vContent.setText(commitmentSpanned);
		// Clearing the list first keeps cells from piling up if the view is created again.
		vCheckboxList.removeAllCells();
		if (queryResult.getCheckboxText() != null && queryResult.getCheckboxText().size() > 0) {
			// The array is reused, but every entry is reset to false below, so ticks are lost when
			// the view is recreated; for example, three labels give keys 0, 1 and 2, all false.
			if (checkedStates == null) checkedStates = new SparseBooleanArray(queryResult.getCheckboxText().size());
			for (int idx = 0; idx < queryResult.getCheckboxText().size(); ++idx) {
				checkedStates.put(idx, false);
				String label = queryResult.getCheckboxText().get(idx);
				SingleCheckOptionCell cell = new SingleCheckOptionCell(idx, label);
				cell.setCheckedStates(checkedStates);
				vCheckboxList.addCell(cell);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setWindowAnimations(R.style.dialog_anim);

		return dialog;
	}

	@OnClick({R.id.cancel, R.id.ok})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				dismiss();
				if (listener != null) listener.onCancel();
				break;
			case R.id.ok:
				// With any box unticked, OK shows a prompt and leaves the dialog open; with no
				// checkbox labels, checkedStates stays null and the check passes at once.
				if (hasUncheckedItem()) return;
				submitCommitment();
				break;
		}
	}

	private boolean hasUncheckedItem() {
		if (checkedStates != null) {
			// fillViews makes the keys 0 to n-1, so get(idx) by key covers every box; with three
			// boxes and box 1 unticked, the loop shows the prompt at idx 1 and stops.
			for (int idx = 0; idx < checkedStates.size(); ++idx) {
				boolean checked = checkedStates.get(idx);
				if (!checked) {
					DialogToastHelper.showConfirmDialog(getActivity(), "您有未勾选的待确认内容");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 提交承诺书
	 */
	private void submitCommitment() {
		// The request is registered through addSubscription with the API transformer applied; the
		// dialog is not dismissed until handleResult sees success.
		addSubscription(ServiceLocator.getInstance2().getTradeApi().submitCommitment(commitmentId)
				.compose(SchedulerTransformers.getApiTransformer())
				.subscribe(new Subscriber() {
					@Override public void onCompleted() {

					}
					// Errors and unsuccessful responses show the same toast and leave the dialog
					// open for another try.
					@Override public void onError(Throwable e) {
						DialogToastHelper.showShortReusableToast(getActivity(), "提交承诺书失败");
					}
					@Override public void onNext(Object o) {
						handleResult((ApiBaseMessage) o);
					}

					private void handleResult(ApiBaseMessage message) {
						if (message.isSuccess()) {
							// The reset runs before dismiss and onConfirm, so anything the
							// listener does happens after it.
							NewAuthHelper.getInstance().reset();
							dismiss();
							if (listener != null) listener.onConfirm();
						} else {
							DialogToastHelper.showShortReusableToast(getActivity(), "提交承诺书失败");
						}
					}
				}));
	}

}
