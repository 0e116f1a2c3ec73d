/*
 * Contract for a router that speed-tests a server's addresses and reports the outcome to a
 * listener.
 */
package com.android.thinkive.framework.speed;

import com.android.thinkive.framework.config.AddressConfigBean;

/**
 * A routing strategy: speed-tests a server's addresses and picks the one to use.
 */
public interface IRoute {
    /**
     * Returns an IRoute, so options can be set in the same expression that calls route.
     */
    IRoute addOptions(SpeedOptions options);

    void route(AddressConfigBean bean, SpeedResponseListener listener);
}
