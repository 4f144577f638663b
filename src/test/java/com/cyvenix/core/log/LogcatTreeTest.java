/*
 * Checks that a LogcatTree planted at warning level passes warnings and errors on to logcat and
 * drops debug lines, reading what was written through Robolectric's ShadowLog.
 */
package com.cyvenix.core.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class LogcatTreeTest {

    @Before
    public void onlyThisTree() {
        // the app's own trees, planted when it starts, log too
        Timber.uprootAll();
        // Clearing ShadowLog drops lines from before this test, so the counts below see only its
        // own calls.
        ShadowLog.clear();
    }

    @After
    public void uprootAll() {
        Timber.uprootAll();
    }

    @Test
    public void writesToLogcatOnlyFromItsLevelUp() {
        Timber.plant(new LogcatTree(Log.WARN));

        Timber.tag("core").d("quiet");
        Timber.tag("core").w("careful");
        Timber.tag("core").e("broken");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("core");
        // The debug line falls below WARN, so only two of the three calls reach the log, kept in
        // call order.
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("careful", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
    }
}
