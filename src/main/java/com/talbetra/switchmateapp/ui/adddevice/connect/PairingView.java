/*
 * View contract for pairing: takes a DeviceConnectViewModel and can show a tip.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface  PairingView extends MvpVmView<DeviceConnectViewModel> {
    void showTipSnackbar();
}
