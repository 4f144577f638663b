package com.cyvenix.core.reactive;

import rx.Scheduler;

/**
 * The schedulers the app runs its work on.
 */
public interface RxSchedulers {

    /**
     * Android's main (UI) thread.
     */
    Scheduler main();

    Scheduler io();

    Scheduler computation();

    /**
     * One thread for database work, so writes and reads run in order.
     */
    Scheduler db();
}
