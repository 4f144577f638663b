/*
 * Extends the base view-model view contract with the one call the presenter uses to highlight a
 * device type.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SelectDeviceView extends MvpVmView<SelectDeviceViewModel> {

    void selectDeviceType(int type);

}
