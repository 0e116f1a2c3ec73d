/*
 * Subject side of the score observer pattern: it registers and unregisters ScoreListener instances
 * and broadcasts StockRadarData to them.
 */
package com.gartalix.gwms_client.invs.score;

import com.gartalix.gwms_client.api.model.stock.StockRadarData;

public interface ScoreSubjectListener
{
    void add(ScoreListener listener);

    void notifyObserver(StockRadarData data);

    void remove(ScoreListener listener);
}
