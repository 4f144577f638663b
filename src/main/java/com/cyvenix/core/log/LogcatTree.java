/*
 * Timber tree that writes each loggable message to logcat through the android.util.Log method
 * matching its priority. BaseTree's level check decides which messages arrive here.
 */
package com.cyvenix.core.log;

import android.util.Log;

/**
 * {@link timber.log.Timber.Tree} logging to Android logcat.
 *
 * @see android.util.Log
 */
public final class LogcatTree extends BaseTree {

    /**
     * Timber checks isLoggable before calling log, so a level of WARN drops VERBOSE, DEBUG and
     * INFO messages.
     */
    public LogcatTree(int logLevel) {
        super(logLevel);
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // A priority with no case writes nothing to logcat.
        switch (priority) {
            case android.util.Log.VERBOSE:
                Log.v(tag, message, t);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, message, t);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message, t);
                break;
            case android.util.Log.WARN:
                Log.w(tag, message, t);
                break;
            case android.util.Log.ERROR:
                Log.e(tag, message, t);
                break;
            case android.util.Log.ASSERT:
                // Log.println takes no Throwable, so when one is given, its stack trace text is
                // appended to the message after a newline.
                Log.println(priority, tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
                break;
        }
    }
}
