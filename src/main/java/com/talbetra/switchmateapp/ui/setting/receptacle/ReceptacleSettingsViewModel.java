package com.talbetra.switchmateapp.ui.setting.receptacle;

import android.databinding.k;
import android.databinding.l;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Receptacle-specific fields and callbacks on top of the shared device settings view model.
 */
public class ReceptacleSettingsViewModel extends DeviceSettingsViewModel {
    public k ipAddressField = new k();
    public k ledField = new k();
    public k ipSubtitleField = new k();
    public l<String> macAddressField = new l<>("");

    /**
     * Both callbacks are no-ops until the presenter's constructor replaces them.
     */
    public Functions.Function0 onRenameRequested = () -> {};
    public Functions.Function0 onRemoteDialogRequested = () -> {};

    public Functions.Function1<Boolean> onLedToggled = value -> {
        // If the value already matches ledField, the method returns without sending a
        // notification.
        if (ledField.b() == value) {
            return;
        }

        if (attached.b()) {
            ledField.a(value);
        } else {
            // Instead of storing the value, this path calls onRevertClicked.
            onRevertClicked.invoke();
        }

        // notify bound views of the current value
        ledField.a();
    };
}
