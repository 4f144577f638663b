package com.cyvenix.core.log;

import timber.log.Timber;

/**
 * Implementation of {@link Timber.Tree} that only
 * logs messages at or above a certain log level.
 */
public abstract class BaseTree extends Timber.Tree {
    private final int logLevel;

    public BaseTree(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    protected boolean isLoggable(int priority) {
        // Keeps this priority and higher, e.g. Log.WARN keeps WARN, ERROR and ASSERT.
        return priority >= logLevel;
    }
}
