/*
 * UI-scoped component contract that fixes the presenter, view, view model, binding and component
 * types for the registration screen.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationRegistrationBinding;

@UIScope
interface RegistrationComponent extends UIComponent<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent> {

}
