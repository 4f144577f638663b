/*
 * Stand-in for the logging facade logging.api.Logger, which no served library holds: it hands each
 * call on to Timber, and its Output is a Timber tree.
 */
package logging.api;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    /**
     * A log destination; plant it with Timber.plant.
     */
    public abstract static class Output extends Timber.Tree {
    }
}
