/*
 * Adds to the MVP-VM view contract the callback that hands an accepted name back.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface LocationInputView extends MvpVmView<LocationInputViewModel> {
    void returnResult(String name);
}
