/*
 * Computes an estimated tax from a quantity the user types plus a price and code that the host
 * supplies, inside a dialog that cannot be dismissed by back press or outside touch. The host
 * calls the setters before showing it. A positive quantity is sent with the stored price and code
 * as a JSON body to computeTax, and the returned estimate is written into the fee text view.
 * Cancel dismisses the dialog and notifies the listener, and the request's subscription is
 * registered with addSubscription and cleared in onDestroy.
 */
package com.gartalix.gwms_client.fragment.stock.options;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.option.TaxComputeBody;
import com.gartalix.gwms_client.api.model.stock.option.TaxComputeResponse;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.dialog.BaseDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class OptionsFeeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.note_text)
    TextView vNoteText;
    @BindView(R.id.sum_input)
    EditText vSumInput;
    @BindView(R.id.input_layout)
    RelativeLayout vInputLayout;
    @BindView(R.id.fee_note)
    TextView vFeeNote;
    @BindView(R.id.fee_text)
    TextView vFeeText;
    @BindView(R.id.cancel)
    TextView vCancel;
    @BindView(R.id.calculator_button)
    TextView vCalculatorButton;

    /**
     * Copied into every request; they stay at their defaults of 0.0 and null unless the setters
     * run before the button is pressed.
     */
    private double price;
    private String soptCode;
    /**
     * Notified only on cancel; it may be null, which the click handler checks.
     */
    private ConfirmDialogListener listener;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With back press and outside touches ignored, the cancel button is the exit that reaches
        // the listener.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.options_fee_dialog_layout, container);
        // Binding has to happen before initTitle, which writes to the bound title view.
        ButterKnife.bind(this, rootView);

        initTitle();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initTitle() {
        vTitle.setText("税率试算");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature is requested here, before the dialog gets its content, because
        // Android rejects window features requested later.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //无title
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        //动画
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    @OnClick({R.id.cancel, R.id.calculator_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Dismiss runs before the callback, so the listener is told after the dialog is
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.calculator_button:
                // An input of 0 gives amount 0 and shows a prompt instead of a request, while 1500
                // sends a request with amount 1500.
                long amount = NumberParser.parseLong(vSumInput.getText().toString());
                if (amount > 0) {
                    requestTaxEstimate(amount);
                } else {
                    DialogToastHelper.showConfirmDialog(getActivity(), "请输入数量");
                }
                break;
        }
    }

    private void requestTaxEstimate(long sum) {
        TaxComputeBody taxComputeBody = new TaxComputeBody();
        taxComputeBody.setAmount(sum);
        taxComputeBody.setPrice(price);
        taxComputeBody.setSoptCode(soptCode);

        // The body is serialized with Gson and wrapped as a raw UTF-8 JSON RequestBody rather than
        // passed as a typed object.
        String json = new Gson().toJson(taxComputeBody);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);

        // The loading dialog is closed in onError and in onNext, which leaves nothing for
        // onCompleted to do.
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getSettingsApi().computeTax(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<TaxComputeResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(getActivity(), "获取预估税费失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<TaxComputeResponse> response) {
                        LoadingDialog.dismiss();
                        // A response that arrives but reports failure shows a generic message and
                        // leaves the previous fee text unchanged.
                        if (response.isSuccess()) {
                            String text = NumberFormatter.toThousandSeparate2Decimal(response.getData().getEstimatedTax()) + "元";
                            vFeeText.setText(text);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), "提交失败");
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addSubscription in requestTaxEstimate, so the request's subscription is
        // released together with the fragment.
        clearSubscriptions();
    }
}
