package com.velravik.oss.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pools of the transfers: uploads, downloads, and one thread for downloads run one at a
 * time.
 */
public class ThreadManager {
    private static ThreadPoolProxy sUploadPool;
    private static ThreadPoolProxy sDownloadPool;
    private static ThreadPoolProxy sSinglePool;

    public static synchronized ThreadPoolProxy getUploadPool() {
        if (sUploadPool == null) {
            sUploadPool = new ThreadPoolProxy(3);
        }
        return sUploadPool;
    }

    public static synchronized ThreadPoolProxy getDownloadPool() {
        if (sDownloadPool == null) {
            sDownloadPool = new ThreadPoolProxy(3);
        }
        return sDownloadPool;
    }

    public static synchronized ThreadPoolProxy getSinglePool() {
        if (sSinglePool == null) {
            sSinglePool = new ThreadPoolProxy(1);
        }
        return sSinglePool;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor mExecutor;

        ThreadPoolProxy(int threads) {
            mExecutor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            mExecutor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }

        /**
         * Drops the task if it is still waiting; a running task is left to see its own cancel flag.
         */
        public void cancel(Runnable task) {
            mExecutor.remove(task);
        }
    }
}
