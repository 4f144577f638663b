package com.talbetra.switchmateapp.ui.confirmation;

import com.cyvenix.core.mvpvm.MvpVmView;

/**
 * In ConfirmationDialogFragment, confirm sets true as the result, decline sets false as a failed
 * result and neutral (the third button) sets false as a result that did not fail, then each closes.
 */
public interface ConfirmationView extends MvpVmView<ConfirmationViewModel> {
    void confirm();

    void decline();

    void neutral();
}
