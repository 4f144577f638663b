/*
 * Calls the presenter makes on the screen: hide the keyboard and report success.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import com.cyvenix.core.mvpvm.MvpVmView;

interface ChangePasswordView extends MvpVmView<ChangePasswordViewModel> {
    void hideKeyboard();

    void onPasswordChanged();
}
