/*
 * Hands out one single-thread executor per name, creating it on the first request, so tasks
 * submitted under the same name run one at a time in submission order. Pools stay in the static
 * map once made.
 */
package com.velravik.cloud.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named single-thread pools.
 */
public class ThreadManager {

    private static final Map<String, ThreadPoolProxy> POOLS = new HashMap<>();

    /**
     * Synchronized so two threads asking for a new name at the same moment get the same pool.
     */
    public static synchronized ThreadPoolProxy getSinglePool(String name) {
        ThreadPoolProxy pool = POOLS.get(name);
        if (pool == null) {
            pool = new ThreadPoolProxy();
            POOLS.put(name, pool);
        }
        return pool;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }

        /**
         * Drops a task that has not started yet.
         */
        public void cancel(Runnable task) {
            mExecutor.getQueue().remove(task);
        }
    }
}
