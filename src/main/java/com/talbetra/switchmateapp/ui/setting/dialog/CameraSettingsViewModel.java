/*
 * Bindable state and callbacks for the camera settings screen. The presenter replaces the no-op
 * Function0 hooks with dialog and screen actions. The three toggle handlers write directly into
 * the observable flags.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class CameraSettingsViewModel extends DeviceSettingsViewModel {
    public ObservableBoolean nightVisionState = new ObservableBoolean();
    public ObservableBoolean recordingLedState = new ObservableBoolean();
    public ObservableBoolean pushNotificationsState = new ObservableBoolean();
    public ObservableBoolean ipAddressState = new ObservableBoolean();
    /**
     * Null until the presenter applies the device's remote settings or a quality dialog result.
     */
    public ObservableField<Integer> videoQualityState = new ObservableField<>();

    public Functions.Function0 onPrimaryClick = () -> {
    };
    public Functions.Function0 onSecondaryClick = () -> {
    };
    public Functions.Function0 onOpenDeviceScreen = () -> {
    };
    public Functions.Function0 onVideoQualityClick = () -> {
    };
    public Functions.Function0 onOpenDeviceDialog = () -> {
    };
    public Functions.Function0 onBatteryNoteClick = () -> {
    };

    /**
     * Turning night vision on never sets the flag directly: it is set to false and notified so the
     * switch snaps back, then onBatteryNoteClick runs, and the presenter sets it true only after
     * its confirmation dialog. A repeated state returns early.
     */
    public Functions.Function1<Boolean> onNightVisionToggle = state -> {
        if (state == nightVisionState.get()) {
            return;
        }
        if (!state) {
            nightVisionState.set(state);
            nightVisionState.notifyChange();
        } else {
            nightVisionState.set(false);
            nightVisionState.notifyChange();
            onBatteryNoteClick.invoke();
        }
    };
    public Functions.Function1<Boolean> onRecordingLedToggle = state -> {
        recordingLedState.set(state);
        recordingLedState.notifyChange();
    };
    public Functions.Function1<Boolean> onPushNotificationsToggle = state -> {
        pushNotificationsState.set(state);
        pushNotificationsState.notifyChange();
    };
}
