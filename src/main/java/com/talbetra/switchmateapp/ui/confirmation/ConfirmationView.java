package com.talbetra.switchmateapp.ui.confirmation;

import com.cyvenix.core.mvpvm.MvpVmView;

/**
 * In ConfirmationDialogFragment, confirm sets true as the result and decline sets false, then each
 * closes.
 */
public interface ConfirmationView extends MvpVmView<ConfirmationViewModel> {
    void confirm();

    void decline();
}
