/*
 * Bundles up to four zero-argument callbacks as a view model, which a screen can invoke for its
 * primary through quaternary actions.
 */
package com.talbetra.switchmateapp.ui.adddevice.callbacks;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class  AddDeviceActions implements ViewModel {
    public Functions.Function0 onPrimaryAction;
    public Functions.Function0 onSecondaryAction;
    public Functions.Function0 onTertiaryAction;
    public Functions.Function0 onQuaternaryAction;
}
