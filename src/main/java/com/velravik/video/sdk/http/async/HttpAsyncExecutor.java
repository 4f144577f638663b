/*
 * Wraps the blocking VelravikHttpClient.execute in a background task and hands the Response back
 * through an Android Handler. execute captures the caller's looper before leaving its thread, runs
 * the request on a worker, then posts handleResponse back, so the callback does not run on the
 * worker.
 */
package com.velravik.video.sdk.http.async;

import android.os.Handler;
import android.os.Looper;

import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;

/**
 * Sends requests on background threads; the handler is called on the thread that sent the request
 * (its looper), or on the main thread when the sender has no looper.
 */
public class HttpAsyncExecutor {

    private final VelravikHttpClient client;

    private HttpAsyncExecutor(VelravikHttpClient client) {
        this.client = client;
    }

    public static HttpAsyncExecutor newInstance() {
        // Passing null is fine here because newApacheHttpClient ignores its context and returns
        // the shared client.
        return new HttpAsyncExecutor(VelravikHttpClient.newApacheHttpClient(null));
    }

    public static HttpAsyncExecutor newInstance(VelravikHttpClient client) {
        return new HttpAsyncExecutor(client);
    }

    public void execute(final Request request, final HttpModelHandler<?> handler) {
        // The looper must be read here on the calling thread; read inside the task, it would
        // belong to the worker.
        Looper looper = Looper.myLooper();
        final Handler sender = new Handler(looper != null ? looper : Looper.getMainLooper());
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Request failures come back inside the Response, so no catch is needed here.
                final Response response = client.execute(request);
                // With a null handler the request still runs, but its Response is dropped.
                if (handler != null) {
                    sender.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.handleResponse(response);
                        }
                    });
                }
            }
        });
    }
}
