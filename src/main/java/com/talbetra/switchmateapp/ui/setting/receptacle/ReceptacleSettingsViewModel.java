/*
 * Holds the receptacle screen's observable IP, LED and MAC state, plus view-triggered callbacks
 * that the presenter may replace.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class ReceptacleSettingsViewModel extends DeviceSettingsViewModel {
    public ObservableBoolean ipAddressField = new ObservableBoolean();
    public ObservableBoolean ledField = new ObservableBoolean();
    public ObservableBoolean ipSubtitleField = new ObservableBoolean();
    public ObservableField<String> macAddressField = new ObservableField<>("");

    /**
     * No-op defaults, so a view action before the presenter assigns a callback does nothing.
     */
    public Functions.Function0 onRenameRequested = () -> {};
    public Functions.Function0 onRemoteDialogRequested = () -> {};

    public Functions.Function1<Boolean> onLedToggled = value -> {
        // Toggling to the value already held returns before any change or notification.
        if (ledField.get() == value) {
            return;
        }

        // When not attached, the new value is dropped and onRevertClicked runs; the notification
        // still fires, so bound views re-read the unchanged ledField.
        if (attached.get()) {
            ledField.set(value);
        } else {
            onRevertClicked.invoke();
        }

        // notify bound views of the current value
        ledField.notifyChange();
    };
}
