/*
 * One callback per reported step; params holds that step's details, with values of any type.
 */
package com.jalvirex.fxc.open.base.common;

import java.util.Map;

/**
 * Receives the statistics events of the account-opening screens (the host app may set its own).
 */
public interface IStatisticEventHandler {
    void onEvent(StatisticEvent event, Map<String, ?> params);
}
