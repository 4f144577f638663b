/*
 * Declares the login screen's UI-scoped component over the generic UIComponent contract;
 * DaggerLoginComponent implements it.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationLoginBinding;

@UIScope
interface LoginComponent extends UIComponent<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent> {
}
