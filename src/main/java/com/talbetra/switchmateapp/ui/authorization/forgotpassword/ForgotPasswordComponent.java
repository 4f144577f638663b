/*
 * Declares the UI-scoped component type that ties this screen's presenter, view, view model and
 * binding types into the shared UIComponent contract.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationForgotPasswordBinding;

@UIScope
interface ForgotPasswordComponent extends UIComponent<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent> {

}
