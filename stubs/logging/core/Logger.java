/*
 * Stand-in for the logging facade logging.core.Logger, which no served library holds: it hands each
 * call on to Timber.
 */
package logging.core;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }
}
