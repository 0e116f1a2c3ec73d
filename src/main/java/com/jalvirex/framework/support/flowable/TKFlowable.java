/*
 * Runs a chain of value steps and hands the final value to a TKConsumer, in the manner of a small
 * reactive pipeline. Factories seed a value with just, create or error, or seed a background task
 * with asynFlowable; flatMap and onNext append transform steps. Each step goes into one of three
 * lists depending on the state when it is added: after the task has run, after
 * observeOn_mainThread, or otherwise. The two thread flags then choose where each list runs: the
 * caller thread, a shared pool of 10 threads, or the UI thread. All steps share one running value,
 * and the first throwing step reports to the consumer's error callback on the UI thread and blocks
 * every later delivery.
 */
package com.jalvirex.framework.support.flowable;

import android.annotation.SuppressLint;

import com.android.thinkive.framework.JalvirexInitializer;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class TKFlowable<R> {

    /**
     * Steps added while the background task is running; asynSubmit moves them to the front of
     * mOperatorSubList.
     */
    private ArrayList<BaseOperator> mRunOperatorList = new ArrayList<BaseOperator>();
    /**
     * Steps that run before any switch to the UI thread; this holds every Just, since just1 only
     * runs on a new instance where hasObserveOn is still false.
     */
    private ArrayList<BaseOperator> mOperatorSubList = new ArrayList<BaseOperator>();
    /**
     * Steps added after observeOn_mainThread; they run on the UI thread whenever hasObserveOn is
     * set.
     */
    private ArrayList<BaseOperator> mOperatorObList = new ArrayList<BaseOperator>();
    private Runnable mRunnable;
    private Throwable mThrowable;
    private TKConsumer mConsumer;
    /**
     * Running value that each Just replaces and each FlatMap transforms; it is shared across
     * threads and across both lists.
     */
    private Object mDatas;
    private boolean isExeRunnable = false;
    /**
     * Set once any error is reported and never cleared, so after that no result reaches the
     * consumer and asynSubmit does nothing.
     */
    private boolean isHasError = false;
    private boolean hasSubscribeOn;
    private boolean hasObserveOn;
    /**
     * Executor to schedule tasks on worker threads.
     */
    private static final ThreadPoolExecutor mPoolExecutor;

    static {
        // Threads are named "pool-tkFlowable_newThread_1", "pool-tkFlowable_newThread_2" and so
        // on, with the counter starting at 1.
        mPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(10, new ThreadFactory() {
            private static final String THREAD_NAME_STEM = "tkFlowable_newThread_%d";

            private final AtomicInteger mThreadId = new AtomicInteger(1); //1开始

            @SuppressLint("DefaultLocale")
            @Override
            public Thread newThread(java.lang.Runnable r) {
                Thread t = new Thread(r);
                t.setName("pool-" + String.format(THREAD_NAME_STEM, mThreadId.getAndIncrement()));
                return t;
            }
        });
    }

    public TKFlowable() {
        mRunOperatorList.clear();
        mOperatorSubList.clear();
        mOperatorObList.clear();
        hasSubscribeOn = false;
        hasObserveOn = false;
        isExeRunnable = false;
    }

    /**
     * 用于耗时任务执行
     */
    public static TKFlowable asynFlowable(Runnable runnable) {
        return new TKFlowable().addRunnable(runnable);
    }

    /**
     * 耗时任务操作
     */
    private TKFlowable addRunnable(Runnable runnable) {
        // The task is not run here; subscribe runs it on its first call and passes this flowable
        // in, so the task can add steps and call asynSubmit.
        this.mRunnable = runnable;
        isExeRunnable = false;
        return this;
    }

    /**
     * 创建Flowable对象
     */
    public static <R> TKFlowable<R> create(Object data) {
        return just(data);
    }

    /**
     * 创建Flowable对象
     */
    public static <R> TKFlowable<R> just(Object data) {
        return new TKFlowable().just1(data);
    }

    /**
     * 将异常作为数据传递
     */
    public static TKFlowable error(Throwable throwable) {
        // The throwable becomes the running value and not a pending error; if a later step throws,
        // the consumer gets this throwable instead of the one that step threw.
        return just(throwable);
    }

    /**
     * 提供一个新线程
     */
    public TKFlowable subscribeOn_newThread() {
        // Only sets a flag, so its place in the chain does not matter; all the work is picked in
        // subscribe.
        hasSubscribeOn = true;
        return this;
    }

    /**
     * 提供主线程，如果在主线程的话，主线程执行
     */
    public TKFlowable observeOn_mainThread() {
        // Unlike subscribeOn, its place matters: steps added after this call go to the UI-thread
        // list.
        hasObserveOn = true;
        return this;
    }

    private TKFlowable just1(Object data) {
        Just baseObject = new Just(data);
        if (hasObserveOn)
            mOperatorObList.add(baseObject);
        else
            mOperatorSubList.add(baseObject);
        return this;
    }

    public TKFlowable flatMap(TKFunction function) {
        FlatMap flatMap = new FlatMap(function);
        // Example: asynFlowable(task).subscribe(c) runs the task, the task calls flatMap(f), then
        // asynSubmit; f lands in mRunOperatorList and runs before any earlier step.
        if (isExeRunnable) {
            mRunOperatorList.add(flatMap);
        } else if (hasObserveOn) {
            mOperatorObList.add(flatMap);
        } else {
            mOperatorSubList.add(flatMap);
        }
        return this;
    }

    public TKFlowable onNext(final Object obj) {
        // Ignores the incoming value and emits obj, e.g. just(1).onNext("x") delivers "x".
        return flatMap(new TKFunction() {
            @Override
            public Object apply(Object value) {
                return obj;
            }
        });
    }

    public TKFlowable onError(Throwable throwable) {
        // Only stored here; the next subscribe reports it on the UI thread and runs no step.
        this.mThrowable = throwable;
        return this;
    }

    public void asynSubmit() {
        if (isHasError) {
            isExeRunnable = false;
            return;
        }

        if (isExeRunnable) {
            // Steps added by the task run first and are followed by the steps added before
            // subscribe.
            mOperatorSubList.addAll(0, mRunOperatorList);
        }
        // By now isExeRunnable is still true, so subscribe skips the task and runs the steps; the
        // flag is cleared afterwards.
        subscribe(mConsumer);
        isExeRunnable = false;
    }

    public void subscribe(final TKConsumer consumer) {
        this.mConsumer = consumer;
        // Storing the consumer before the null check lets asynSubmit call subscribe again with it.
        if (consumer == null) return;
        //之前有错误，交由onError处理
        if (mThrowable != null) {
            JalvirexInitializer.getInstance().runOnUiThread(new java.lang.Runnable() {
                @Override
                public void run() {
                    mConsumer.error(mThrowable);
                }
            });
            isHasError = true;
            return;
        }
        //如果有耗时任务，先执行该任务
        if (!isExeRunnable && mRunnable != null) {
            isExeRunnable = true;
            // The task's steps come later through asynSubmit, so nothing is delivered on this
            // call.
            mRunnable.run(this);
            return;
        }
        //两个线程都为空，直接执行
        if (!hasSubscribeOn && !hasObserveOn) {
            Object result = exeSubResult();
            // A null final value is never delivered, e.g. just(null) calls neither accept nor
            // error.
            if (!isHasError && result != null) {
                consumer.accept(result);
            }
        } else {
            //只有hasObserveOn，在当前线程执行exeSubResult，再在主线程中执行exeObResult并回调
            if (!hasSubscribeOn) {
                // The caller thread runs the subscribe-side steps, and the UI thread then runs the
                // observe-side steps and delivers.
                exeSubResult();
                if (!isHasError) {
                    JalvirexInitializer.getInstance().runOnUiThread(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            Object result = exeObResult();
                            if (!isHasError && result != null) {
                                consumer.accept(result);
                            }
                        }
                    });
                }
            }
            //只有hasSubscribeOn，全部在线程池中执行并回调
            else if (!hasObserveOn) {
                // Both lists run on one pool thread, and accept is called on that thread as well.
                mPoolExecutor.execute(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        exeSubResult();
                        if (!isHasError) {
                            Object result = exeObResult();
                            if (!isHasError && result != null) {
                                consumer.accept(result);
                            }
                        }
                    }
                });
            }
            //两个都有，在线程池中执行exeSubResult，并且在主线程中回调
            else {
                mPoolExecutor.execute(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        exeSubResult();
                        if (!isHasError) {
                            JalvirexInitializer.getInstance().runOnUiThread(new java.lang.Runnable() {
                                @Override
                                public void run() {
                                    Object result = exeObResult();
                                    if (!isHasError && result != null) {
                                        consumer.accept(result);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    private Object exeSubResult() {
        return exeResult(mOperatorSubList);
    }

    private Object exeObResult() {
        return exeResult(mOperatorObList);
    }

    private Object exeResult(ArrayList<BaseOperator> list) {
        try {
            for (BaseOperator baseOperator : list) {
                // A Just discards the previous value, e.g. just(1).flatMap(x -> 2) gives 2, while
                // a following Just would reset it.
                if (baseOperator instanceof TKFlowable.Just) {
                    mDatas = ((Just) baseOperator).just();
                } else if (baseOperator instanceof TKFlowable.FlatMap) {
                    mDatas = ((FlatMap) baseOperator).flatMap(mDatas);
                }

                //如果是TKFlowable，则需要双重递归一次，执行里面的方法，以便返回真正数据结果
                if (mDatas != null && mDatas instanceof TKFlowable) {
                    TKFlowable tkFlowable = (TKFlowable) mDatas;
                    mDatas = tkFlowable.exeSubResult();
                }
            }
        } catch (final Throwable throwable) {
            if (mConsumer != null) {
                JalvirexInitializer.getInstance().runOnUiThread(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        // Prefers the running value when it is a Throwable, which is the case for
                        // chains seeded by error.
                        if (mDatas instanceof Throwable) {
                            mConsumer.error((Throwable) mDatas);
                        } else {
                            mConsumer.error(throwable);
                        }
                    }
                });
                isHasError = true;
            }
        }
        // Returned even after an error, with whatever value was set last; callers check isHasError
        // before using it.
        return mDatas;
    }

    private class Just implements BaseOperator {
        private Object mItem;

        private Just(Object mItem) {
            this.mItem = mItem;
        }

        private Object just() {
            return mItem;
        }
    }

    private class FlatMap implements BaseOperator {
        private TKFunction mFunction;

        private FlatMap(TKFunction mFunction) {
            this.mFunction = mFunction;
        }

        public Object flatMap(Object mItem) {
            return mFunction.apply(mItem);
        }
    }

    private interface BaseOperator {

    }
}
