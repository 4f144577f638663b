/*
 * Contract the presenter uses to reach the screen: back presses and file picking.
 */
package com.talbetra.switchmateapp.ui.dfu;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DfuView extends MvpVmView<DfuViewModel> {

    void onBackPressed();
    void openFilePicker();
}
