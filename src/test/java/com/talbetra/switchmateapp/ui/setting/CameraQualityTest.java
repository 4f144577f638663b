/*
 * Opens the settings of a stored, in-range type-5 camera through SettingScreensTest's helpers,
 * picks the best video quality in the quality dialog, saves, then checks that the stored camera
 * has the new quality. Each step waits for the screen to settle before the next tap.
 */
package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertEquals;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video quality picked in the camera settings' quality dialog is saved to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraQualityTest {
    private static final String ADDRESS = "D4:00:00:00:05:05";

    @Test
    public void pickedQualityIsSavedToTheCamera() {
        // In range (true), so the screen can read the camera's settings.
        SettingActivity settings = SettingScreensTest.openSettings(SettingScreensTest.homeWith(5, ADDRESS, true));

        // Waits for the read to end before opening the dialog.
        SettingScreensTest.awaitRead(settings);
        Screens.tap(settings, R.string.title_video_quality);
        Screens.tap(settings, R.string.quality_best_video);
        Screens.tap(settings, R.string.btn_ok);
        // The dialog counts as closed once no OK button shows.
        Screens.until("the quality dialog to close", () -> !Screens.shows(settings, settings.getString(R.string.btn_ok)));
        // The settings screen must now show the chosen quality.
        Screens.find(settings, R.string.quality_best_video);
        Screens.tap(settings, R.string.btn_save);
        Screens.until("the settings to close", settings::isFinishing);

        RemoteSwitchmateCamera camera = (RemoteSwitchmateCamera) SettingScreensTest.stored(ADDRESS).getRemoteSwitchmate();
        // The best video quality is stored as 2 on the camera's remote part.
        assertEquals(2, camera.getVideoQuality());
    }
}
