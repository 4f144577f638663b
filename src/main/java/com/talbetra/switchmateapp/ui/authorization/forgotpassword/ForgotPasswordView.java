/*
 * Extends the MVP-VM view contract with keyboard dismissal for the presenter.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import com.cyvenix.core.mvpvm.MvpVmView;

interface ForgotPasswordView extends MvpVmView<ForgotPasswordViewModel> {

    void hideKeyboard();
}
