/*
 * Stand-in for the logging facade app.log.Logger, which no served library holds: it hands each
 * call on to Timber.
 */
package app.log;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void debug(String message, Throwable t) {
        Timber.d(t, message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(String message, Throwable t) {
        Timber.e(t, message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }
}
