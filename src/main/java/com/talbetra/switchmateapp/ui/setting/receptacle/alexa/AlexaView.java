/*
 * Alexa screen view contract, adding a way to copy the pairing code.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface AlexaView extends MvpVmView<AlexaSetupViewModel> {

    void copyDeviceIdToClipboard(String deviceId);
}
