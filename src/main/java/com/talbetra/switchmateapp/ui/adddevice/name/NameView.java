/*
 * View contract of the naming screen; onResult hands back the chosen subtype.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface NameView extends MvpVmView<NameViewModel> {
    void onResult(int subtype);
}
