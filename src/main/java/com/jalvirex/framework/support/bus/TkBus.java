package com.jalvirex.framework.support.bus;

import android.text.TextUtils;

import io.a.a.b.a_2;
import io.a.ab;
import io.a.ad;
import io.a.ae;
import io.a.ag;
import io.a.f.h_2;
import io.a.m.b_2;

/*
 * 示例：
 * 在RxBus中使用:
 * RxBus发送方：TkBus.post("11010","abcd");
 * RxBus监听方：TkBus.get().toObservable("11010")
 *              .subscribe(new DefaultObserver<TkBusEvent>() {
 *                  @Override
 *                  public void onNext(TkBusEvent tkBusEvent) {
 *                  }
 *                  @Override
 *                  public void onError(Throwable throwable) {
 *                  }
 *                  @Override
 *                  public void onComplete() {
 *                  }
 *              });
 * */

public class TkBus{

    /**
     * Static and false by default, so unless it is set the RxBus path is used.
     */
    static boolean hasEventBusLibs;//是否添加EventBus依赖库
    TkDisposable mTkDisposable = new TkDisposable();

    private TkBus(){

    }

    public static TkBus get(){
        return new TkBus();
    }

    public static void post(String eventNo,Object obj){
        post(false,new TkBusEvent(eventNo,obj));
    }

    public static void postSticky(TkBusEvent busEvent){
        post(true,busEvent);
    }

    private static void post(boolean isStickyEvent,TkBusEvent messageEvent){
        // When hasEventBusLibs is true, nothing is posted from here.
        if (!hasEventBusLibs){ //RxBus
            if(isStickyEvent){
                RxBusHelper.get().postSticky(messageEvent);
            }else{
                RxBusHelper.get().post(messageEvent);
            }
        }
    }

    public ab<TkBusEvent> toObservable(String eventNo){
        return toObservable(false,eventNo);
    }

    /**
     * Passing a single String picks the other overload; a null String there becomes a one-element
     * array, which matches no event.
     */
    public ab<TkBusEvent> toObservable(String... eventNos){
        return toObservable(false,eventNos);
    }

    public ab<TkBusEvent> toObservableSticky(String eventNo){
        return toObservable(true,eventNo);
    }

    public ab<TkBusEvent> toObservableSticky(String... eventNos){
        return toObservable(true,eventNos);
    }

    private ab<TkBusEvent> toObservable(boolean isStickyEvent, String... eventNos){
        // With no event numbers at all, the result never calls e.a and only calls R_.
        if(eventNos==null || eventNos.length<=0) return getNullObservable();

        ab<TkBusEvent> observable;
        if (!hasEventBusLibs){
            observable = getOnNextObservable("RxBus", eventNos, isStickyEvent ? RxBusHelper.get().toObservableSticky():RxBusHelper.get().toObservable());
        }else{
            // Each subscription registers a new listener on a new EventBusHelper.
            observable = getOnNextObservable("EventBus", eventNos,  ab.a( e -> {
                if(isStickyEvent){
                    EventBusHelper.get().registerSticky(new EventBusHelper.OnEventBusListener() {
                        @Override
                        public void onMessageEvent(TkBusEvent tkBusEvent) {
                            e.a(tkBusEvent);
                        }
                    });
                }else{
                    EventBusHelper.get().register(new EventBusHelper.OnEventBusListener() {
                        @Override
                        public void onMessageEvent(TkBusEvent tkBusEvent) {
                            e.a(tkBusEvent);
                        }
                    });
                }

            }) );
        }
        return observable;
    }


    private ab<TkBusEvent> getOnNextObservable(String busType, String[] listenerEventNos, ab<TkBusEvent> observable) {
        /**这样不管是RxBus还是EventBus都可以切断整个调用链进而使得之后的所有监听事件、调用不会执行*/
        return observable
                  .a(b_2.b())
                  .u(new h_2<TkBusEvent, TkBusEvent>() {
                      @Override
                      public TkBusEvent apply(TkBusEvent tkBusEvent) throws Exception {
                          // The bus type is set on the incoming event even when it is then
                          // replaced below.
                          tkBusEvent.setBusType(busType);
                          // Events that are ignored are swapped for a new TkBusEvent, not removed
                          // here. The next step relies on that placeholder having an empty event
                          // number.
                          if (TextUtils.isEmpty(tkBusEvent.getEventNo())) return new TkBusEvent();
                          boolean enable = false;
                          // An event gets through if its number equals any one of the listened
                          // numbers. Example: listening to "11010" and "11011" lets "11011"
                          // through.
                          for (int i=0;i<listenerEventNos.length;i++){
                              if (tkBusEvent.getEventNo().equals(listenerEventNos[i])){
                                  enable = true;
                              }
                          }
                          if (!enable) return new TkBusEvent();
                          return tkBusEvent;
                      }
                  }).a(a_2.a())
                .o(new h_2<TkBusEvent, ag<TkBusEvent>>() {
                    @Override
                    public ag<TkBusEvent> apply(TkBusEvent tkBusEvent) throws Exception {

                        return ab.a(e -> {
                            // Placeholders from the step above have an empty number, so e.a is
                            // never called for them.
                            if (!TextUtils.isEmpty(tkBusEvent.getEventNo())){
                                e.a(tkBusEvent);
                                e.R_();
                            }else{
                                e.R_();
                            }
                        });
                    }
                });
    }

    private ab<TkBusEvent> getNullObservable(){
        return ab.a(e -> e.R_());
    }

}
