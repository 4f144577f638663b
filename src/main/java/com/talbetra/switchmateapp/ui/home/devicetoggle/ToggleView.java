/*
 * Extends the MvpVmView contract with three screen actions, each taking plain data or a
 * no-argument callback.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.util.Functions;

import java.util.List;

public interface ToggleView extends MvpVmView<HomeViewModel> {
    void showReadySnackbar(Functions.Function0 action);

    void showTextMatches(List<String> list);

    void showTutorial(Functions.Function0 onComplete);
}
