package com.talbetra.switchmateapp;

import com.talbetra.standin.SwitchCloudServer;
import com.velravik.standin.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test class that goes through the app's start: the stand-in servers are started, and the settings
 * that point the app at them set, before Robolectric creates the application (whose start reads
 * them); they stop after the class.
 */
public abstract class StandInTestBase {
    protected static PlatformServer platform;
    protected static SwitchCloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        platform = PlatformServer.start(0);
        System.setProperty("velravik.server", platform.url());
        cloud = SwitchCloudServer.start(0);
    }

    @AfterClass
    public static void stopStandIns() {
        platform.stop();
        cloud.stop();
        System.clearProperty("velravik.server");
    }
}
