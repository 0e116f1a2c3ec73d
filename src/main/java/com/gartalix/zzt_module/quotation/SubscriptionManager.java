/*
 * An event bus built on RxJava PublishSubjects. subscribe and subscribeDelayed add a new subject
 * to a shared per-tag list and also record it under the target's hash code. dispatch pushes a
 * value to every subject in a tag's list; when asked to, or when the tag has a pending timeout, it
 * cancels that timeout and drops the list. A delayed subscription posts a main-thread message that
 * fails the tag's subjects if no dispatch comes first. subscribeKeys and dispatchKey form a
 * separate path keyed by target and string keys.
 */
package com.gartalix.zzt_module.quotation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

import com.gartalix.zzt_module.error.ModuleException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import rx.functions.Action0;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SubscriptionManager {
    private static volatile SubscriptionManager instance;

    private Handler timeoutHandler = null;

    public static final long TIMEOUT_NONE = 0;

    /**
     * Keyed by target.hashCode() rather than the target, so targets with equal hash codes share
     * one map; each map keeps only the latest subject per tag.
     */
    private SimpleArrayMap<Object, SimpleArrayMap<Object, Subject<?, ?>>> subscriptionsByTarget = new SimpleArrayMap<>();
    private Hashtable<Object, List<Subject>> subscribersByTag = new Hashtable<Object, List<Subject>>();
    private ArrayList<Object> delayedTags = new ArrayList<>();

    private SimpleArrayMap<Object, SimpleArrayMap<List<String>, List<Subject>>> subscriptionsByKeys = new SimpleArrayMap<>();

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    public SubscriptionManager(){

        timeoutHandler = new Handler(Looper.getMainLooper()){

            // 超时：通知该tag下的订阅者并移除
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    // The first timeout message for a tag fails every subject in its list. After
                    // subscribeDelayed(a, "q", 1000) and subscribeDelayed(b, "q", 5000), both
                    // subjects get the error at about 1000 ms, and the later message finds no
                    // list.
                    List<Subject> sList = subscribersByTag.get(msg.obj);
                    if (sList != null) {
                        for (Subject<?,?> s:sList) {
                            s.onError(new ModuleException("请求超时"));
                        }
                    }
                    try {
                        subscribersByTag.remove(msg.obj);
                        delayedTags.removeAll(Collections.singleton(msg.obj));
                    } catch (Exception e) {

                    }

                }
            }
        };
    }

    public void register(@NonNull Object target) {
        getOrCreateSubscriptions(target);
    }

    public void unregister(@NonNull Object target) {
        // Keyed subscriptions are removed by the target itself, while tag subscriptions are found
        // through target.hashCode(), matching how each was stored.
        subscriptionsByKeys.remove(target);
        SimpleArrayMap<Object, Subject<?, ?>> map = subscriptionsByTarget.get(target.hashCode());
        if (map != null) {

            for (int i = 0; i < map.size(); i++) {
                List<Subject> fs = subscribersByTag.get(map.keyAt(i));
                if (fs == null) {
                    continue;
                }
                // Only the subject recorded for each tag leaves the shared list; pending timeouts
                // for the tag stay.
                fs.remove(map.valueAt(i));
            }
            subscriptionsByTarget.remove(target.hashCode());
        }
    }

    private SimpleArrayMap<Object, Subject<?, ?>> getOrCreateSubscriptions(Object target) {

        SimpleArrayMap<Object, Subject<?, ?>> subscriptions = subscriptionsByTarget.get(target.hashCode());
        if (subscriptions == null) {
            subscriptions = new SimpleArrayMap<>();
            subscriptionsByTarget.put(target.hashCode(), subscriptions);
        }
        return subscriptions;
    }

    public <T> Observable<T> subscribe(@NonNull final Object target, @NonNull final Object tag) {
        return subscribeDelayed(target, tag, TIMEOUT_NONE);
    }

    public synchronized <T> Observable<T> subscribeDelayed(@NonNull final Object target, @NonNull final Object tag, long timeoutMillis) {

        SimpleArrayMap<Object, Subject<?, ?>> subscriptions = getOrCreateSubscriptions(target);
        List<Subject> sList = subscribersByTag.get(tag);
        if (sList == null) {
            sList = new ArrayList<>();
            subscribersByTag.put(tag, sList);
        }
        // A PublishSubject delivers only values sent after the returned Observable is subscribed,
        // so subscribe before the matching dispatch can happen.
        Subject<T, T> subscription = PublishSubject.create();
        sList.add(subscription);
        if (timeoutMillis != TIMEOUT_NONE) {
            delayedTags.add(tag);
            Message msg = timeoutHandler.obtainMessage();
            msg.obj = tag;
            // obtainMessage() leaves what at 0, the what that dispatch passes to removeMessages.
            timeoutHandler.sendMessageDelayed(msg, timeoutMillis);
        }
        // When this subject is unsubscribed, the callback drops just this subject from the tag's
        // list. The list is replaced rather than changed, so a dispatch going through it goes on.
        Observable<T> observable = subscription.doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                List<Subject> left = subscribersByTag.get(tag);
                if (left != null && left.contains(subscription)) {
                    left = new ArrayList<>(left);
                    left.remove(subscription);
                    subscribersByTag.put(tag, left);
                }
            }
        });

        // Replaces any earlier subject this target held for the same tag, though that earlier
        // subject stays in the tag's shared list.
        subscriptions.put(tag, subscription);
        return observable;
    }

    public void unsubscribe(@NonNull final Object target, @NonNull final Object tag) {
        // Passes target in dispatch's tag position and tag as the value, with unsubscribe false,
        // so subscribers whose tag equals target receive tag through onNext.
        dispatch(target, tag, false);
    }

    public void dispatch(@NonNull final Object tag, @NonNull final Object value, boolean unsubscribe) {
        List<Subject> sList = subscribersByTag.get(tag);
        if (sList != null) {
            for (Subject s : sList) {
                s.onNext(value);
            }
            // Example: after subscribeDelayed(t, "q", 5000), dispatch("q", v, false) delivers v,
            // cancels the timeout and drops the list, so a second dispatch for "q" reaches nobody;
            // with TIMEOUT_NONE and unsubscribe false, the list stays.
            if (unsubscribe || SubscriptionManager.this.delayedTags.contains(tag)) {
                // The tag objects stored in delayedTags go to removeMessages because Handler
                // matches a message's obj by reference, and these are the very objects put into
                // the messages, even when the dispatched tag is only equal to them.
                for (Object t : SubscriptionManager.this.delayedTags) {
                    if (t.equals(tag)) {
                        timeoutHandler.removeMessages(0, t);
                    }
                }
                SubscriptionManager.this.subscribersByTag.remove(tag);
                SubscriptionManager.this.delayedTags.removeAll(Collections.singleton(tag));
            }

        }
    }

    public <T> Observable<T> subscribeKeys(@NonNull final Object target, @NonNull List<String> keys) {
        // The outer key is the target itself; the inner key is the keys list, looked up by equals,
        // so a list with the same strings in the same order joins the existing subjects.
        SimpleArrayMap<List<String>, List<Subject>> map = subscriptionsByKeys.get(target);
        if (map == null) {
            map = new SimpleArrayMap<>();
            subscriptionsByKeys.put(target, map);
        }
        List<Subject> fs = map.get(keys);
        if (fs == null) {
            fs = new ArrayList<>();
            map.put(keys, fs);
        }
        PublishSubject<T> subscription = PublishSubject.create();
        fs.add(subscription);
        // No unsubscribe hook is added, so the subject stays listed until unregister drops the
        // whole target entry.
        return subscription;
    }

    public void dispatchKey(@NonNull final Object tag, @NonNull String key, @NonNull final Object value) {
        SimpleArrayMap<List<String>, List<Subject>> map = subscriptionsByKeys.get(tag);
        if (map == null) {
            return;
        }

        // Every keys list containing key gets the value: a subscription on ["A","B"] receives
        // dispatchKey(target, "B", v) but not dispatchKey(target, "C", v).
        for (int i = 0; i < map.size(); i++) {
            List<String> keys = map.keyAt(i);
            if (keys == null) {
                continue;
            }
            if (!keys.contains(key)) {
                continue;
            }
            List<Subject> fs = map.valueAt(i);
            if (fs != null) {
                for (Subject s : fs) {
                    s.onNext(value);
                }
            }

        }
    }


}
