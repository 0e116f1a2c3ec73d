package com.gartalix.cicc_commonlib.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus by key: an owner subscribes to a key and gets what is posted under it until it
 * unregisters. A sticky dispatch is also kept and handed to later subscribers of the key.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Map<String, List<Entry>> subjects = new HashMap<>();
    private final Map<String, Object> stickyEvents = new HashMap<>();

    private static final class Entry {
        final Object owner;
        final Subject<Object, Object> subject;

        Entry(Object owner, Subject<Object, Object> subject) {
            this.owner = owner;
            this.subject = subject;
        }
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * The events posted under key, for owner.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized Observable subscribe(Object owner, String key) {
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        List<Entry> list = subjects.get(key);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(key, list);
        }
        list.add(new Entry(owner, subject));
        final Object sticky = stickyEvents.get(key);
        if (sticky != null) {
            return subject.startWith(sticky);
        }
        return subject;
    }

    public void post(String key, Object event) {
        List<Entry> targets;
        synchronized (this) {
            List<Entry> list = subjects.get(key);
            targets = list == null ? new ArrayList<Entry>() : new ArrayList<>(list);
        }
        for (Entry entry : targets) {
            entry.subject.onNext(event);
        }
    }

    public void dispatch(String key, Object event) {
        post(key, event);
    }

    /**
     * Posts the event; a sticky one is also kept for later subscribers of the key.
     */
    public void dispatch(String key, Object event, boolean sticky) {
        if (sticky) {
            synchronized (this) {
                stickyEvents.put(key, event);
            }
        }
        post(key, event);
    }

    /**
     * Ends every subscription of owner.
     */
    public synchronized void unregister(Object owner) {
        for (List<Entry> list : subjects.values()) {
            Iterator<Entry> it = list.iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (entry.owner == owner) {
                    entry.subject.onCompleted();
                    it.remove();
                }
            }
        }
    }
}
