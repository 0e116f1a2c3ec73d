/*
 * Holds at most one normal and one sticky listener and hands each delivered event to the matching
 * one, after printing a debug line. register and registerSticky both go through the boolean
 * overload, so a second registration replaces the first. An event is dropped when the matching
 * listener is null.
 */
package com.jalvirex.framework.support.bus;

/**
 * 使用者无需关注该类直接通过TkBus类调用方法就会实现
 */

class EventBusHelper{
    interface OnEventBusListener{
        void onMessageEvent(TkBusEvent busEvent);
    }
    private OnEventBusListener eventBusListener; //普通EventBus
    private OnEventBusListener eventBusStickyListener; //粘性EventBus

    /**
     * Each call builds a new instance, so listeners set on one instance are not seen by another.
     */
    public static EventBusHelper get(){
        return new EventBusHelper();
    }

    void register(OnEventBusListener tEventBusListener){
        register(false,tEventBusListener);
    }

    void registerSticky(OnEventBusListener tEventBusStickyListener){
        register(true,tEventBusStickyListener);
    }

    void register(boolean isStickyEvent, OnEventBusListener tEventBusListener){
        if (isStickyEvent){
            eventBusStickyListener = tEventBusListener;
        }else {
            eventBusListener = tEventBusListener;
        }
    }

    /**
     * Clears only the normal listener; a sticky listener set earlier stays in place.
     */
    void unRegister(){
        eventBusListener=null;
    }

    public void onMessageEventAsyncThread(TkBusEvent messageEvent) {
        System.out.println("EventBus黏性事件调试-普通事件 messageEvent:"+messageEvent.getEventNo()+",eventBusListener:"+eventBusListener);
        if (eventBusListener!=null){
            eventBusListener.onMessageEvent(messageEvent);
        }
    }

    public void onMessageEventStickyAsyncThread(TkBusEvent messageEvent) {
        System.out.println("EventBus黏性事件调试-黏性事件 messageEvent:"+messageEvent.getEventNo()+",eventBusStickyListener:"+eventBusStickyListener);
        if (eventBusStickyListener!=null){
            eventBusStickyListener.onMessageEvent(messageEvent);
        }
    }

}
