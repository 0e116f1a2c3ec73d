/*
 * Returns the router that speed-tests a server's addresses according to its routeStrategy setting.
 */
package com.android.thinkive.framework.speed;

/**
 * Makes the router for a server's routeStrategy attribute. StandardPattern serves every strategy:
 * it reads "1" (futures first) itself and runs the full speed test otherwise.
 */
public class RouteStrategyFactory {

    /**
     * The argument is not read: every call returns a new StandardPattern.
     */
    public static IRoute createRouteStrategy(String routeStrategy) {
        return new StandardPattern();
    }
}
