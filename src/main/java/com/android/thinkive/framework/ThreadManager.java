package com.android.thinkive.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The framework's shared worker threads.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService executor;

    private ThreadManager() {
        executor = Executors.newCachedThreadPool();
    }

    /** A pool of its own with the given number of threads; shut it down when done. */
    public ThreadManager(int threadCount) {
        executor = Executors.newFixedThreadPool(threadCount);
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Lets the submitted tasks finish, then ends the threads. */
    public void shutdown() {
        executor.shutdown();
    }
}
