/*
 * Base step fragment for private-fund order flows: it finds its ClientOrderHost on attach, reads
 * the shared ClientOrderCombined through it, and posts order actions or step confirmations to the
 * message API. doAction moves the order forward and, on success, records the action and asks the
 * host to refresh, so a second call with the same action only dismisses the loading dialog and
 * refreshes again. submitStep confirms the current step and reports back through ActionCallback.
 * The Step and OrderMessageListener methods are empty defaults for subclasses to override, as is
 * isParentHidden, which onFirstShow calls when the page is visible.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import rx.Subscriber;

/**
 * 私募订单流程基 fragment
 */
public class PrivateFundBaseFragment extends LazyBaseFragment implements OrderMessageListener, Step {

    /**
     * Stays null when the attached context does not implement ClientOrderHost; every use below
     * checks for that.
     */
    protected ClientOrderHost<ClientOrderCombined> orderHost;

    /**
     * 记录完成过的动作，避免动作重复执行
     */
    private OrderConstants.PeStep lastCompletedAction = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only the raw interface is checked here; the ClientOrderCombined type argument is not
        // verified at runtime.
        if (context instanceof ClientOrderHost) {
            orderHost = (ClientOrderHost<ClientOrderCombined>) context;
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

        // 可见时展示内容
        if (getUserVisibleHint()) {
            isParentHidden();
        }
    }


    @Override
    public VerificationError verifyStep() {
        // Per the stepper library, a null VerificationError lets the step proceed; subclasses can
        // override to block it.
        return null;
    }


    @Override
    public void onSelected() {

    }


    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    protected int getLayoutId() {
        // Subclasses return their own layout resource here.
        return 0;
    }


    @Override
    public void onOrderMessage(ApiBaseMessage<ClientOrderCombined> combinedApiBaseMessage) {

    }

    @Override
    public void onOrderRefreshed() {

    }

    /**
     * Hook run from onFirstShow when the page is visible; subclasses such as RedeemSecondFragment
     * override it, and this version returns early when no order data is available.
     */
    protected void isParentHidden() {
        // 订单数据为空时不处理
        ClientOrderCombined orderCombined = getOrderCombined();

        if (orderCombined == null) {
            return;
        }

    }


    /**
     * Returns null when no host is attached; doAction and submitStep use the result directly, so
     * they need an attached host with loaded order data.
     */
    protected ClientOrderCombined getOrderCombined() {
        if (orderHost != null) {
            return orderHost.getOrderCombined();
        }

        return null;
    }


    protected void performAction(OrderConstants.PeStep action) {
        doAction(action, "");
    }


    protected void performAction(OrderConstants.PeStep action, String remark) {
        doAction(action, remark);
    }


    /**
     * 执行指定动作(参见 OrderConstants.PeStep)
     *
     * @param action 动作
     * @param remark 备注，默认传空
     */
    private void doAction(final OrderConstants.PeStep action, String remark) {
        // 已经执行过的动作不再执行
        if (lastCompletedAction == action) {
            // Nothing is sent again: the dialog a caller opened is closed (doAction never opens it
            // itself) and the host refreshes so the page shows the already-applied action.
            LoadingDialog.dismiss();

            if (orderHost != null) {
                orderHost.refreshOrder();
            }

            return;
        }

        // The order id and the action's enum name, used as the step code, go to moveOrderToNext
        // together with the remark.
        ClientOrder order = getOrderCombined().getOrder();
        addSubscription(ServiceLocator.getInstance2().getMessageApi()
                .moveOrderToNext(order.getOrderId(), action.name(), remark)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors close the dialog and show the exception message;
                        // lastCompletedAction is left unchanged, so the same action can be sent
                        // again.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                    }

                    @Override
                    public void onNext(Object o) {
                        handleActionResult((ApiBaseMessage) o);
                    }

                    public void handleActionResult(ApiBaseMessage message) {
                        LoadingDialog.dismiss();

                        // Only a server-reported success records the action, making a later
                        // identical call skip the request; a failure shows the server error and
                        // keeps the action retryable.
                        if (message.isSuccess()) {
                            lastCompletedAction = action;

                            if (orderHost != null) {
                                orderHost.refreshOrder();
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                }));
    }


    /**
     * 提交当前步骤，完成后回调
     */
    protected void submitStep(String key, final ActionCallback actionCallback) {
        // All three values come from the host's current order: its id, the product's inner type
        // and the order's actual step id, sent with the caller's key to confirmOrder.
        final String orderId = getOrderCombined().getOrder().getOrderId();
        String product_type = getOrderCombined().getProductDetail().getInnerType();
        String orderstatus = getOrderCombined().getOrder().getActualStepId();

        addSubscription(ServiceLocator.getInstance2().getMessageApi()
                .confirmOrder(orderId, product_type, orderstatus, key)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The callback fires on errors as well as on success and server-side
                        // failure, so callers learn only that the request ended, not how.
                        if (actionCallback != null) {
                            actionCallback.onFinished();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleStepResult((ApiBaseMessage) o);
                    }

                    public void handleStepResult(ApiBaseMessage message) {
                        if (message.isSuccess()) {

                            if (actionCallback != null) {
                                Log.d("", "orderId : " + orderId);
                                actionCallback.onFinished();
                            }

                        } else {

                            if (actionCallback != null) {
                                actionCallback.onFinished();
                            }
                        }
                    }
                }));
    }


    /**
     * Called when the confirmOrder request ends, whatever its outcome.
     */
    protected interface ActionCallback {
        void onFinished();
    }
}
