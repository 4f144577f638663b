/*
 * Renames a stored, in-range type-7 light from its settings and checks that Home's list shows the
 * new name. The name dialog's own save closes it; a second save on the settings screen writes the
 * change and finishes the activity, after which Home is checked.
 */
package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Renaming a light from its settings (name dialog, then save) shows the new name in Home's list.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameDeviceTest {
    private static final String ADDRESS = "D4:00:00:00:03:07";

    @Test
    public void renamedDeviceShowsItsNewNameInTheList() {
        // In range (true), so settings can read the device.
        Activity home = SettingScreensTest.homeWith(7, ADDRESS, true);
        SettingActivity settings = SettingScreensTest.openSettings(home);

        SettingScreensTest.awaitRead(settings);
        // Tapping the current name opens the name dialog.
        Screens.tap(Screens.find(settings, "Hall"));
        Screens.until("the name dialog", () -> SettingScreensTest.inDialog(settings, EditText.class) != null);
        SettingScreensTest.inDialog(settings, EditText.class).setText("Porch");
        // This save belongs to the name dialog and only closes it.
        Screens.tap(settings, R.string.btn_save);
        Screens.until("the name dialog to close", () -> SettingScreensTest.inDialog(settings, EditText.class) == null);
        Screens.find(settings, "Porch");
        // This save stores the settings and finishes the activity.
        Screens.tap(settings, R.string.btn_save);
        Screens.until("the settings to close", settings::isFinishing);

        Screens.find(home, "Porch");
        // The old name must be gone, so the row was renamed rather than a row added.
        assertFalse(Screens.shows(home, "Hall"));
    }
}
