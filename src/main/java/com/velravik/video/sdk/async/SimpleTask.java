/*
 * Lets subclasses write a doInBackground with no arguments; the final varargs version ignores its
 * array and calls it.
 */
package com.velravik.video.sdk.async;

/**
 * An AsyncTask that takes no parameters.
 */
public abstract class SimpleTask<T> extends AsyncTask<Object, Object, T> {

    protected abstract T doInBackground();

    @Override
    protected final T doInBackground(Object... params) {
        return doInBackground();
    }

    public final SimpleTask<T> execute() {
        super.execute();
        return this;
    }
}
