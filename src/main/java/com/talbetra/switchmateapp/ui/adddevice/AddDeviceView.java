package com.talbetra.switchmateapp.ui.adddevice;

import com.cyvenix.core.mvpvm.MvpVmView;

/**
 * View contract for the add-device screen, typed to AddDeviceViewModel; it declares no extra
 * methods.
 */
public interface AddDeviceView extends MvpVmView<AddDeviceViewModel> {

}
