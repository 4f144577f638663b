/*
 * Verify-screen view contract: the view-model view plus keyboard hiding and a success exit.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface VerifyView extends MvpVmView<VerifyViewModel> {
    void hideKeyboard();
    void finishWithSuccess();
}
