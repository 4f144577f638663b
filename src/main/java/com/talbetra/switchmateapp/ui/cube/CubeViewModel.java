/*
 * View model holding only the close action that CubePresenterImpl assigns in its constructor.
 */
package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class CubeViewModel implements ViewModel {
    // Set by the presenter.
    public Functions.Function0 closeScreenAction;

    public CubeViewModel() {
    }
}
