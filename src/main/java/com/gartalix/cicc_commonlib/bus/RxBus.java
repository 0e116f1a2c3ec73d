/*
 * Works as a tag-based publish/subscribe bus built on RxJava 1 PublishSubjects. subscribe()
 * registers a new subject under both its tag and its owner; post() sends to every subject of the
 * tag; unregister() removes an owner's subjects and completes them. All map access happens under
 * the instance lock, while onNext and onCompleted run outside it on copied lists, so a subscriber
 * can call back into the bus. A sticky event stays stored until another sticky post to the same
 * tag replaces it.
 */
package com.gartalix.cicc_commonlib.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

/**
 * Event bus keyed by a tag string. subscribe(owner, tag) gives an Observable of the events posted
 * under that tag from then on; unregister(owner) completes every stream the owner opened. An event
 * posted as sticky is also kept and handed to later subscribers of its tag.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Each subject is listed once under its tag and once under its owner, and the two maps must be
     * kept in step.
     */
    private final Map<String, List<PublishSubject<Object>>> subjectsByTag = new HashMap<>();
    private final Map<Object, List<PublishSubject<Object>>> subjectsByOwner = new HashMap<>();
    private final Map<String, Object> stickyEvents = new HashMap<>();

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
     * Raw on purpose: callers subscribe with a Subscriber of the event type they expect for the tag.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Observable subscribe(Object owner, final String tag) {
        // A new subject is made on every call, so one owner subscribing twice to a tag gets two
        // independent streams.
        final PublishSubject<Object> subject = PublishSubject.create();
        final Object sticky;
        synchronized (this) {
            add(subjectsByTag, tag, subject);
            add(subjectsByOwner, owner, subject);
            // The sticky event is read in the same locked step that registers the subject.
            sticky = stickyEvents.get(tag);
        }
        // When the subscriber unsubscribes, the subject is removed from both maps.
        Observable<Object> events = subject.doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                remove(tag, subject);
            }
        });
        // startWith emits the stored sticky event first, so a subscriber that arrives after a
        // sticky post still receives it.
        return sticky != null ? events.startWith(sticky) : events;
    }

    public void post(String tag, Object event) {
        post(tag, event, false);
    }

    public void post(String tag, Object event, boolean sticky) {
        List<PublishSubject<Object>> targets;
        synchronized (this) {
            if (sticky) {
                stickyEvents.put(tag, event);
            }
            List<PublishSubject<Object>> subjects = subjectsByTag.get(tag);
            // Delivery uses a copy of the list taken under the lock, so the loop below can run
            // unlocked.
            targets = subjects == null ? new ArrayList<PublishSubject<Object>>() : new ArrayList<>(subjects);
        }
        for (PublishSubject<Object> subject : targets) {
            subject.onNext(event);
        }
    }

    public void dispatch(String tag, Object event, boolean sticky) {
        post(tag, event, sticky);
    }

    public void unregister(Object owner) {
        List<PublishSubject<Object>> subjects;
        synchronized (this) {
            // An unknown owner, or one already unregistered, returns without doing anything.
            subjects = subjectsByOwner.remove(owner);
            if (subjects == null) {
                return;
            }
            for (List<PublishSubject<Object>> tagged : subjectsByTag.values()) {
                tagged.removeAll(subjects);
            }
        }
        for (PublishSubject<Object> subject : subjects) {
            // Completing a subject ends the subscriber's stream.
            subject.onCompleted();
        }
    }

    private synchronized void remove(String tag, PublishSubject<Object> subject) {
        List<PublishSubject<Object>> tagged = subjectsByTag.get(tag);
        if (tagged != null) {
            tagged.remove(subject);
        }
        Iterator<List<PublishSubject<Object>>> owners = subjectsByOwner.values().iterator();
        while (owners.hasNext()) {
            List<PublishSubject<Object>> owned = owners.next();
            owned.remove(subject);
            // An owner list that becomes empty is dropped, so the owner key does not linger in the
            // map.
            if (owned.isEmpty()) {
                owners.remove();
            }
        }
    }

    private static <K> void add(Map<K, List<PublishSubject<Object>>> map, K key, PublishSubject<Object> subject) {
        List<PublishSubject<Object>> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(subject);
    }
}
