/*
 * View contract made of the MvpVm view plus a hideKeyboard operation.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface RegistrationView extends MvpVmView<RegistrationViewModel> {

    void hideKeyboard();

}
