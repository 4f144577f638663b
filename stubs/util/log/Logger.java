/*
 * Stand-in for the logging facade util.log.Logger, which no served library holds: it hands each
 * call on to Timber.
 */
package util.log;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void warn(Throwable t) {
        Timber.w(t);
    }
}
