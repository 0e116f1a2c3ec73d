/*
 * Tells the user that an order placed outside trading hours will be deferred. It shows the order's
 * amount and reserved key date highlighted, and offers to withdraw the order, open the order list
 * or leave. The order comes from setOrder before the view is built; without an order or its inner
 * order the dialog closes itself. Withdrawing posts the whole order as JSON and, on success,
 * finishes the host activity, as the back button also does.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client_app.R;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 非交易时间订单顺延处理的提示弹框
 */

public class Support24hOrderReserveStatusDialog extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView vTitle; // 确认标题

    @BindView(R.id.content)
    TextView vContent; // 提示内容

    @BindView(R.id.withdraw)
    TextView vWithdraw; //撤单
    @BindView(R.id.view_order)
    TextView vViewOrder; // 查看订单
    @BindView(R.id.back)
    TextView vBack; // 返回

    private ClientOrderCombined order;

    /**
     * Must be called before onCreateView, which reads the order to build the text.
     */
    public void setOrder(ClientOrderCombined order) {
        this.order = order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style over a Holo light dialog theme; onCreateDialog also requests no title on
        // the window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        setCancelable(false);// 不可按外部region取消
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.support_24h_order_reserve_status_dialog_main, container);
        unbinder = ButterKnife.bind(this, v);
        // Runs after binding because it writes into vContent.
        refreshContent();
        return v;
    }


    private void refreshContent() {
        // A missing order or inner order closes the dialog and leaves the text unset.
        if (order == null || order.getOrder() == null) {
            dismiss();
            return;
        }

        // Joins plain text with three spans coloured by the theme attribute c_text_highlight. The
        // first span is the claim amount formatted by toThousandSeparate2Decimal. The reserved key
        // date then appears twice, once as the freeze deadline and once as the withdrawal
        // deadline.
        CharSequence contentMessage = SpanUtils.concat(
                "当前为非交易时间，您的订单（金额",
                SpanUtils.foregroundColor(
                        ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight),
                        NumberFormatter.toThousandSeparate2Decimal(order.getOrder().getClaimAmount())
                ), "元)将顺延到下一个交易时段进行处理。该笔资金将于",
                SpanUtils.foregroundColor(
                        ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight),
                        order.getReservedKeyDate()), "上午10:30前进行冻结，请预留足够的可用资金。\n如需撤销订单，请在",
                SpanUtils.foregroundColor(
                        ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight),
                        order.getReservedKeyDate()), "下午15:00点前撤单。");
        vContent.setText(contentMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    @OnClick({R.id.withdraw, R.id.view_order, R.id.back})
    public void onViewClicked(View view) {
        // View order opens MyOrdersActivity and leaves this dialog and its activity in place. Back
        // finishes the host activity rather than just the dialog.
        switch (view.getId()) {
            case R.id.withdraw:
                withdrawOrder();
                break;
            case R.id.view_order:
                startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void withdrawOrder() {
        // Returns silently with no order; otherwise the loading dialog is shown before the request
        // is built.
        if (order == null) {
            return;
        }
        ClientOrder clientOrder = order.getOrder();

        // 发起撤单请求
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        // Gson serialises the whole ClientOrder, and the body is sent as JSON in UTF-8.
        String json = new Gson().toJson(clientOrder);
        RequestBody request = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json
        );

        addSubscription(ServiceLocator.getInstance2()
                .getMessageApi()
                .withdrawOrder(request)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Loading is dismissed on both the error and the result path.
                        LoadingDialog.dismiss();
                        // Errors use a confirm dialog here rather than an error dialog.
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object apiBaseMessage) {
                        handleWithdrawResult((ApiBaseMessage) apiBaseMessage);
                    }

                    private void handleWithdrawResult(ApiBaseMessage apiBaseMessage) {
                        LoadingDialog.dismiss();
                        if (apiBaseMessage.isSuccess()) {
                            DialogToastHelper.showShortReusableResToast(getActivity(), R.string.query_underway_order_tip_withdraw_success);
                            // After a short toast, success finishes the host activity, taking the
                            // dialog with it.
                            getActivity().finish();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), apiBaseMessage.getError());
                        }
                    }
                })
        );
    }
}
