/*
 * Callback that reports the picked version, or null, to the dialog.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import com.cyvenix.core.mvpvm.MvpVmView;
import com.talbetra.switchmateapp.model.version.Version;

public interface ChooseVersionView extends MvpVmView<ChooseVersionViewModel> {

    void onVersionChosen(Version version);

}
