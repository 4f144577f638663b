/*
 * Forwards each log line's priority, tag and message to Crashlytics, with the buffer size passed
 * up to BaseTree; the throwable is not sent.
 */
package com.talbetra.switchmateapp.helpers;

import com.cyvenix.core.log.BaseTree;
import com.crashlytics.android.Crashlytics;

public class CrashlyticsTree extends BaseTree {
    public CrashlyticsTree(int buffSize) {
        super(buffSize);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Crashlytics.log(priority, tag, message);
    }
}
