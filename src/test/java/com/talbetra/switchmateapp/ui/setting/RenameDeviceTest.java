package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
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
        Activity home = SettingScreensTest.homeWith(7, ADDRESS, true);
        SettingActivity settings = SettingScreensTest.openSettings(home);

        SettingScreensTest.awaitRead(settings);
        Screens.tap(Screens.find(settings, "Hall"));
        Screens.until("the name dialog", () -> nameField(settings) != null);
        nameField(settings).setText("Porch");
        Screens.tap(settings, R.string.btn_save);
        Screens.until("the name dialog to close", () -> nameField(settings) == null);
        Screens.find(settings, "Porch");
        Screens.tap(settings, R.string.btn_save);
        Screens.until("the settings to close", settings::isFinishing);

        Screens.find(home, "Porch");
        assertFalse(Screens.shows(home, "Hall"));
    }

    /** The text field of the dialog shown over the settings, or null. */
    private static EditText nameField(SettingActivity settings) {
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return field(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
        }
        return null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
