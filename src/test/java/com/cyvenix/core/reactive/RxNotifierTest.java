/*
 * Checks that RxNotifier makes a withRefetch reader fetch again after a withNotify write or a
 * notify call for the same class, ignores those for another class, and keeps the reader's stream
 * open.
 */
package com.cyvenix.core.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RxNotifierTest {

    @Test
    public void readersFetchAgainAfterEachWriteOrNoticeOfTheirClassOnly() {
        RxNotifier notifier = new RxNotifier();
        AtomicInteger stored = new AtomicInteger(1);
        TestSubscriber<Integer> reader = new TestSubscriber<>();
        notifier.withRefetch(String.class, () -> Observable.just(stored.get())).subscribe(reader);
        reader.assertValues(1);

        notifier.withNotify(String.class, () -> Observable.fromCallable(() -> stored.getAndSet(2))).subscribe();
        reader.assertValues(1, 2);

        notifier.withNotify(Integer.class, () -> Observable.fromCallable(() -> stored.getAndSet(3))).subscribe();
        // An Integer notice does not reach the String reader, though the stored value is now 3.
        reader.assertValues(1, 2);

        notifier.notify(String.class, () -> stored.set(4));
        // notify runs the action first, so the refetch reads 4.
        reader.assertValues(1, 2, 4);
        reader.assertNotCompleted();
    }
}
