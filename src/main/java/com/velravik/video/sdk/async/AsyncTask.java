/*
 * Pairs a shared pool of daemon threads with a main-thread Handler that is made on first use. The
 * instance execute calls onPreExecute on the caller's thread and then queues runAndPost.
 * runAndPost computes the result off the main thread and posts onPostExecute back to it. The
 * static execute(Runnable) uses the same pool with no main-thread step.
 */
package com.velravik.video.sdk.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs doInBackground on a background thread, then onPostExecute on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * A cached pool makes threads as needed, reuses idle ones and sets no bound on their number.
     * Daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "velravik-async");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    /** Runs the runnable on a background thread. */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runAndPost(params);
            }
        });
        return this;
    }

    /** doInBackground on the calling thread, onPostExecute posted to the main thread. */
    void runAndPost(Params[] params) {
        // If this throws, runAndPost ends and onPostExecute is never posted.
        final Result result = doInBackground(params);
        postToMain(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    /**
     * Synchronized so that two threads cannot both create the Handler.
     */
    private static synchronized void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
