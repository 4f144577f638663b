package com.talbetra.switchmateapp.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** The firmware update notification's target closes at once, leaving the app as it was. */
    @Test
    public void closesAtOnce() {
        Activity target = Screens.start(new Intent(Screens.app(), NotificationActivity.class));
        assertTrue(target.isFinishing());
    }
}
