/*
 * Supplies RxJava schedulers: Android's main-thread scheduler, RxJava's shared io and computation
 * pools, and one scheduler over a single-thread executor for database work.
 */
package com.cyvenix.core.reactive;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxSchedulers on the main looper and RxJava's own pools.
 */
public class BoilerplateRxSchedulers implements RxSchedulers {

    /**
     * One thread runs db tasks one at a time in submission order; each instance has its own
     * thread.
     */
    private final Scheduler db = Schedulers.from(Executors.newSingleThreadExecutor());

    @Override
    public Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler db() {
        // Returns the same scheduler on every call, so all callers of one instance share its
        // thread.
        return db;
    }
}
