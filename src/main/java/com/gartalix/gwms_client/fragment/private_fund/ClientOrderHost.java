/*
 * Contract a hosting context offers order step fragments: shared order data, refresh, step
 * navigation and listener registration.
 */
package com.gartalix.gwms_client.fragment.private_fund;

/**
 *  私募订单承载宿主接口
 */
public interface ClientOrderHost<T> {

    T getOrderCombined();

    void refreshOrder();
    void goToStep(String stepId);

    void registerListener(OrderMessageListener listener);
    void unregisterListener(OrderMessageListener listener);
}
