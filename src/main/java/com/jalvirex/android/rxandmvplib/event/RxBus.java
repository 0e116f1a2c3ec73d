/*
 * Provides one shared event bus: post pushes any object into a publish processor and toFlowable
 * hands out that stream, optionally filtered by class. Sticky posting also stores the latest event
 * per runtime class in a concurrent map, and toFlowableStick merges that stored event with the
 * live stream for its type. The remove methods only clear stored events; streams already handed
 * out keep receiving live posts.
 */
package com.jalvirex.android.rxandmvplib.event;

import android.text.TextUtils;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.processors.FlowableProcessor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：Rxjava的事件总线
 */

public class RxBus {
    /**
     * Keyed by the exact runtime class of each sticky event, so a later postStick of the same
     * class replaces the earlier one.
     */
    private ConcurrentHashMap<Class, Object> mConcurrentHashMap = new ConcurrentHashMap<>();
    private final FlowableProcessor<Object> mBus;//定义事件发生器的主题
    private RxBus() {
        // toSerialized lets post be called from several threads at once, which a bare
        // PublishProcessor does not allow.
        mBus = PublishProcessor.create().toSerialized();
    }

    /**
     * 获取实例
     */
    public static RxBus get() {
        return Holder.BUS;
    }

    /**
     * 提供一个方法，用于发送事件
     */
    public void post(Object object) {
        // The publish processor keeps nothing, so subscribers that join after this call never see
        // the event, and with no subscribers it is dropped.
        mBus.onNext(object);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);//过滤是否是同一类对象
    }

    /**
     * 提供一个返回被观察者的方法
     */
    public Flowable<Object> toFlowable() {
        return mBus;
    }

    /**
     * 判断当前的bus 是否有订阅者
     */
    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }

    //--------------下面是RxBus的粘性使用

    /**
     * 将事件发送并保存到集合中
     */
    public void postStick(Object object) {
        // Calling getClass on a null event throws NullPointerException before anything is stored
        // or posted.
        Class eventType = object.getClass();
        //存入Map，替换同类型的旧消息
        mConcurrentHashMap.put(eventType, object);
        //发送消息
        post(object);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     * <p>
     * Stick 0: 从Map中获取消息，并建立粘性关联。
     */
    public <T> Flowable<T> toFlowableStick(Class<T> eventType) {
        // The lookup uses the requested class exactly, so an event stored under a subclass is not
        // found when asking for its superclass.
        final Object event = mConcurrentHashMap.get(eventType);
        //过滤出指定类型消息，并附加已保存的粘性事件
        if (event != null) {
            Flowable<T> filtered = mBus.ofType(eventType);
            // The stored event is read when this method runs, not on subscription, so it is still
            // replayed even if removed before subscribing; the one-shot source never completes,
            // which keeps the merged stream open for live events.
            return filtered.mergeWith(Flowable.create(new FlowableOnSubscribe<T>() {
                @Override
                public void subscribe(FlowableEmitter<T> e) throws Exception {
                    e.onNext((T) event);
                }
            }, BackpressureStrategy.BUFFER));
        }
        //如果Map中没有数据，则只返回按类型过滤的事件流。
        return mBus.ofType(eventType);
    }

    /**
     * Stick 01: 取消话题。
     */
    public <T> void destroyStick(Class<T> eventType) {
        removeStickEvent(eventType);
    }

    /**
     * 移除指定eventType的Sticky事件,Stick 02: 移除粘性对象。
     */
    public <T> void removeStickEvent(Class<T> eventType) {
        mConcurrentHashMap.remove(eventType);
    }

    /**
     * 移除所有的Sticky事件,Stick 03: 移除全部粘性对象。
     */
    public void removeAllStickEvent() {
        mConcurrentHashMap.clear();
    }


    /**
     * 默认单例模式
     */
    private static class Holder {
        private static final RxBus BUS = new RxBus();
    }

    /**
     * Joins the type and key with a colon, so ("login", "u1") gives "login:u1" while ("login", "")
     * gives just "login".
     */
    private String buildEventKey(String eventType, String key){
        StringBuilder builder = new StringBuilder();
        builder.append(eventType);
        if (!TextUtils.isEmpty(key)) {
            builder.append(":");
            builder.append(key);
        }
        return builder.toString();
    }
}
