/*
 * Process-wide registry that keeps score listeners in insertion order and passes each
 * StockRadarData to all of them on the caller's thread. Callers get the single instance through
 * getInstance, register with add, and call remove to stop receiving data.
 */
package com.gartalix.gwms_client.invs.score;

import com.gartalix.gwms_client.api.model.stock.StockRadarData;

import java.util.ArrayList;
import java.util.List;

public class ScoreObserverManager implements ScoreSubjectListener
{

    private static ScoreObserverManager observerManager = null;
    private List<ScoreListener> list = new ArrayList<ScoreListener>();

    /**
     * Creates the single instance lazily behind a double-checked lock on the class; every later
     * call returns that same object.
     */
    public static ScoreObserverManager getInstance()
    {
        if (observerManager == null)
        {
            synchronized (ScoreObserverManager.class)
            {
                if (observerManager == null)
                {
                    observerManager = new ScoreObserverManager();
                }
            }
        }
        return observerManager;
    }

    @Override
    public void add(ScoreListener listener)
    {
        // There is no duplicate check, so a listener added twice is called twice for each
        // notifyObserver call.
        list.add(listener);
    }

    @Override
    public void notifyObserver(StockRadarData data)
    {
        for (ScoreListener scoreListener : list)
        {
            scoreListener.returnData(data);
        }
    }

    @Override
    public void remove(ScoreListener listener)
    {
        // List.remove(Object) drops only the first matching entry, so a listener added twice needs
        // two remove calls; a listener that was never added is ignored.
        if (list.contains(listener))
        {
            list.remove(listener);
        }
    }
}
