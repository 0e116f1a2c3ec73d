/*
 * Two terminal callbacks: accept for the final value, error for the failure.
 */
package com.jalvirex.framework.support.flowable;

/**
 * The end of a TKFlowable chain: gets the result, or the error that stopped the chain.
 */
public interface TKConsumer {
    void accept(Object result);

    void error(Throwable throwable);
}
