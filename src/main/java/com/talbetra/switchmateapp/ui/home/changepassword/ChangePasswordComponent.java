/*
 * Declares the Dagger component type for the change-password screen, parameterised by its
 * presenter, view, view model, layout binding and itself.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentHomeChangePassBinding;

@UIScope
interface ChangePasswordComponent extends UIComponent<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent> {
}
