/*
 * Presenter contract for the change-password screen; adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import com.cyvenix.core.mvp.MvpPresenter;

interface ChangePasswordPresenter extends MvpPresenter<ChangePasswordView> {
}
