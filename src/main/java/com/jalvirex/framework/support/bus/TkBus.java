/*
 * Static post methods wrap an event number and payload in a TkBusEvent and, while hasEventBusLibs
 * is false, push it into the shared RxBusHelper relays; when it is true, post does nothing.
 * Listeners take an instance from get() and ask toObservable for one or more numbers. The chosen
 * source then passes through getOnNextObservable, which tags each event with its bus type on an io
 * thread and swaps unmatched events for placeholders. On the main thread it drops those
 * placeholders, so subscribers see only matching events.
 */
package com.jalvirex.framework.support.bus;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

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
     * Defaults to false, so unless it is set elsewhere in the package both posting and listening
     * use the RxBus relays.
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

    /**
     * Sticky events go to the replay relay and reach later subscribers too; normal events reach
     * only those subscribed at the time.
     */
    private static void post(boolean isStickyEvent,TkBusEvent messageEvent){
        if (!hasEventBusLibs){ //RxBus
            if(isStickyEvent){
                RxBusHelper.get().postSticky(messageEvent);
            }else{
                RxBusHelper.get().post(messageEvent);
            }
        }
    }

    /**
     * A single number binds to this overload rather than the varargs one; both end in the private
     * method with an array.
     */
    public Observable<TkBusEvent> toObservable(String eventNo){
        return toObservable(false,eventNo);
    }

    public Observable<TkBusEvent> toObservable(String... eventNos){
        return toObservable(false,eventNos);
    }

    public Observable<TkBusEvent> toObservableSticky(String eventNo){
        return toObservable(true,eventNo);
    }

    public Observable<TkBusEvent> toObservableSticky(String... eventNos){
        return toObservable(true,eventNos);
    }

    private Observable<TkBusEvent> toObservable(boolean isStickyEvent, String... eventNos){
        // With no event numbers at all, the result never calls onNext and only calls onComplete.
        if(eventNos==null || eventNos.length<=0) return getNullObservable();

        Observable<TkBusEvent> observable;
        if (!hasEventBusLibs){
            // Both relays are shared, so every subscriber receives all events and the match on
            // number happens later, in getOnNextObservable.
            observable = getOnNextObservable("RxBus", eventNos, isStickyEvent ? RxBusHelper.get().toObservableSticky():RxBusHelper.get().toObservable());
        }else{
            // Each subscription registers a listener that feeds events into the emitter; this
            // source never calls onComplete itself.
            observable = getOnNextObservable("EventBus", eventNos,  Observable.create( e -> {
                if(isStickyEvent){
                    EventBusHelper.get().registerSticky(new EventBusHelper.OnEventBusListener() {
                        @Override
                        public void onMessageEvent(TkBusEvent tkBusEvent) {
                            e.onNext(tkBusEvent);
                        }
                    });
                }else{
                    EventBusHelper.get().register(new EventBusHelper.OnEventBusListener() {
                        @Override
                        public void onMessageEvent(TkBusEvent tkBusEvent) {
                            e.onNext(tkBusEvent);
                        }
                    });
                }

            }) );
        }
        return observable;
    }


    /**
     * map cannot return null in RxJava 2, so an unmatched event is replaced by new TkBusEvent()
     * instead. For example, listening for "11010" and "11011", an event numbered "11010" passes
     * through unchanged, while one numbered "2000" becomes a placeholder.
     */
    private Observable<TkBusEvent> getOnNextObservable(String busType, String[] listenerEventNos, Observable<TkBusEvent> observable) {
        /**这样不管是RxBus还是EventBus都可以切断整个调用链进而使得之后的所有监听事件、调用不会执行*/
        return observable
                  .observeOn(Schedulers.io())
                  .map(new Function<TkBusEvent, TkBusEvent>() {
                      @Override
                      public TkBusEvent apply(TkBusEvent tkBusEvent) throws Exception {
                          tkBusEvent.setBusType(busType);
                          // Checked first because a null number would throw in the equals call
                          // below.
                          if (TextUtils.isEmpty(tkBusEvent.getEventNo())) return new TkBusEvent();
                          boolean enable = false;
                          for (int i=0;i<listenerEventNos.length;i++){
                              if (tkBusEvent.getEventNo().equals(listenerEventNos[i])){
                                  enable = true;
                              }
                          }
                          if (!enable) return new TkBusEvent();
                          return tkBusEvent;
                      }
                  }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<TkBusEvent, ObservableSource<TkBusEvent>>() {
                    @Override
                    public ObservableSource<TkBusEvent> apply(TkBusEvent tkBusEvent) throws Exception {

                        return Observable.create(e -> {
                            // Placeholders from the step above have an empty number, so onNext is
                            // never called for them.
                            if (!TextUtils.isEmpty(tkBusEvent.getEventNo())){
                                e.onNext(tkBusEvent);
                                e.onComplete();
                            }else{
                                e.onComplete();
                            }
                        });
                    }
                });
    }

    private Observable<TkBusEvent> getNullObservable(){
        return Observable.create(e -> e.onComplete());
    }

}
