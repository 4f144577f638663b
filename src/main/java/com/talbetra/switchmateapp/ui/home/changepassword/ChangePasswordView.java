/*
 * View contract the presenter drives; adds keyboard hiding to MvpVmView.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import com.cyvenix.core.mvpvm.MvpVmView;

interface ChangePasswordView extends MvpVmView<ChangePasswordViewModel> {

    void hideKeyboard();
}
