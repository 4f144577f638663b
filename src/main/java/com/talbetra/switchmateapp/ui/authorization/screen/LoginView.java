/*
 * Adds keyboard hiding and a success finish to the base view contract.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface LoginView extends MvpVmView<LoginViewModel> {
	void hideKeyboard();
	void finishWithSuccess();
}
