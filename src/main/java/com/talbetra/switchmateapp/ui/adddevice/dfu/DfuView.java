/*
 * View contract for the Dfu screen: a view-model view that can also open a file picker.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DfuView extends MvpVmView<FirmwareUpdateViewModel> {

    void openFilePicker();
}
