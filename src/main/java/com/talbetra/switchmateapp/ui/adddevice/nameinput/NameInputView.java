/*
 * View contract that adds only the callback delivering an accepted name.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface NameInputView extends MvpVmView<NameInputViewModel> {
    void returnResult(String name);
}
