/*
 * Callbacks through which a host passes order API messages and refresh notices to fragments
 * registered with it.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;

public interface OrderMessageListener {
    void onOrderMessage(ApiBaseMessage<ClientOrderCombined> message);
    void onOrderRefreshed();
}
