/*
 * Stand-in for the logging facade logging.log.Logger, which no served library holds: it hands each
 * call on to Timber.
 */
package logging.log;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }
}
