/*
 * Callback for receiving a StockRadarData value when a score subject notifies its observers.
 */
package com.gartalix.gwms_client.invs.score;

import com.gartalix.gwms_client.api.model.stock.StockRadarData;

public interface ScoreListener
{
    void returnData(StockRadarData data);
}
