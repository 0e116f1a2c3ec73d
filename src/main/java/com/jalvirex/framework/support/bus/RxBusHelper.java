/*
 * Singleton bus built on two serialized relays. The publish relay passes events only to current
 * subscribers, while the replay relay also replays every earlier sticky event to each new
 * subscriber. post and postSticky push into them, and toObservable and toObservableSticky hand out
 * filtered views.
 */
package com.jalvirex.framework.support.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.ReplayRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

/**
 * 使用者无需关注该类直接通过TkBus类调用方法就会实现
 */

class RxBusHelper{
    private Relay<TkBusEvent> bus ;
    private Relay<TkBusEvent> stickyBus ;
    private BusPredicate predicate;

    /**
     * The instance is created when RxBusInner is first loaded, which happens on the first call
     * here.
     */
    public static RxBusHelper get(){
        return RxBusInner.rxBusInstance;
    }

    private RxBusHelper(){
        // toSerialized lets accept be called from several threads without overlapping onNext calls
        // downstream.
        bus = PublishRelay.<TkBusEvent>create().toSerialized();
        stickyBus = ReplayRelay.<TkBusEvent>create().toSerialized();
        predicate = new BusPredicate();
    }

    public void post(TkBusEvent o) {
        bus.accept(o);
    }

    public Observable<TkBusEvent> toObservable() {
        return bus.filter((Predicate<TkBusEvent>) predicate.setEventNo(null));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    public void postSticky(TkBusEvent o) {
        stickyBus.accept(o);
    }

    public Observable<TkBusEvent> toObservableSticky() {
        return stickyBus.filter((Predicate<TkBusEvent>) predicate.setEventNo(null));
    }

    public boolean hasObserversSticky() {
        return stickyBus.hasObservers();
    }

    static class RxBusInner{
        static RxBusHelper rxBusInstance = new RxBusHelper();
    }

    /**
     * 暂时没有筛选
     * 若需要筛选，调用此方法重写此方法并实现逻辑即可
     */
    private class BusPredicate implements Predicate<TkBusEvent> {
        public BusPredicate setEventNo(String eventNo){
            return this;
        }

        @Override
        public boolean test(TkBusEvent o) throws Exception {
            return true;
        }
    }

}
