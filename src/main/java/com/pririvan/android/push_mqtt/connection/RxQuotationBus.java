/*
 * A process-wide serialized PublishSubject carries every post as a tag and data pair. Each
 * toObservable call filters that stream by its tag and unwraps the data. Sticky posts are also
 * stored, latest per tag, and a new subscription gets that value first. Any other post made before
 * a subscription is lost, since a PublishSubject replays nothing.
 */
package com.pririvan.android.push_mqtt.connection;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus keyed by tag: toResponse posts an object under a tag, toObservable(tag) hands each
 * object posted under that tag to its subscribers. A sticky post is also kept and given to later
 * subscribers of the tag.
 */
public class RxQuotationBus {
    /**
     * volatile makes the double-checked creation publish a fully built instance to other threads.
     */
    private static volatile RxQuotationBus instance;

    /**
     * Serialized so that posts from several threads reach subscribers one at a time.
     */
    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());
    /**
     * Holds only the latest sticky value per tag and is guarded by its own lock.
     */
    private final Map<String, Object> stickyEvents = new HashMap<>();

    public static RxQuotationBus getInstance() {
        if (instance == null) {
            synchronized (RxQuotationBus.class) {
                if (instance == null) {
                    instance = new RxQuotationBus();
                }
            }
        }
        return instance;
    }

    public void toResponse(String tag, Object data, boolean sticky) {
        if (sticky) {
            synchronized (stickyEvents) {
                stickyEvents.put(tag, data);
            }
        }
        bus.onNext(new Event(tag, data));
    }

    public Observable<Object> toObservable(final String tag) {
        Observable<Object> events = bus.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event event) {
                // Compared with equals on the subscriber's tag, so a null tag would throw on the
                // first event.
                return tag.equals(event.tag);
            }
        }).map(new Func1<Event, Object>() {
            @Override
            public Object call(Event event) {
                return event.data;
            }
        });
        Object sticky;
        synchronized (stickyEvents) {
            sticky = stickyEvents.get(tag);
        }
        // The sticky value is read once, now; a later sticky post arrives through the live stream
        // instead, and a stored null counts as no sticky value.
        return sticky == null ? events : events.startWith(sticky);
    }

    private static class Event {
        final String tag;
        final Object data;

        Event(String tag, Object data) {
            this.tag = tag;
            this.data = data;
        }
    }
}
