/*
 * A single untyped mapping step; values pass through as Object.
 */
package com.jalvirex.framework.support.flowable;

/**
 * One step of a TKFlowable chain: turns the value into the next one.
 */
public interface TKFunction {
    Object apply(Object value);
}
