/*
 * first asks for one item through take(1). items collects values while stepping the main looper in
 * 10 ms slices, and stops at completion, an error, the count asked for or a 15 second deadline. It
 * then unsubscribes and reports. An error wins over a shortfall, and a stream that completes with
 * too few items also fails as a timeout: first on an empty observable throws "timed out with []".
 */
package com.talbetra.switchmateapp.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscription;

/**
 * Runs an observable to its end (or the first items asked for) while turning the paused main
 * looper, where the app's BLE and Rx main-thread work runs.
 */
public final class Await {
    private Await() {
    }

    public static <T> T first(Observable<T> observable) {
        return items(observable.take(1), 1).get(0);
    }

    public static <T> List<T> items(Observable<T> observable, int count) {
        List<T> items = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Subscription subscription = observable.subscribe(item -> {
            // Items may be emitted on a different thread from the one looping below.
            synchronized (items) {
                items.add(item);
            }
        }, e -> {
            error.set(e);
            done.set(true);
        }, () -> done.set(true));
        long end = System.currentTimeMillis() + 15000;
        while (!done.get() && items.size() < count && System.currentTimeMillis() < end) {
            // idleFor advances the paused looper's clock, so delayed posts fire as well as due
            // ones; the short sleep gives other threads time to emit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        subscription.unsubscribe();
        // Runs what is still queued on the main looper, so it does not spill into the test's next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        if (items.size() < count) {
            throw new AssertionError("timed out with " + items);
        }
        return items;
    }
}
