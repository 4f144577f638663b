package com.talbetra.switchmateapp.ui.authorization.changepassword;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationChangePasswordBinding;

/**
 * Implemented by ChangePasswordComponentImpl, which overrides the inject methods and presenter() that
 * UIComponent declares.
 */
@UIScope
interface ChangePasswordComponent extends UIComponent<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentAuthorizationChangePasswordBinding, ChangePasswordComponent> {
}
