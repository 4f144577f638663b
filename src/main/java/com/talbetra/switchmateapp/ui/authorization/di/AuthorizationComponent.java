package com.talbetra.switchmateapp.ui.authorization.di;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationVerifyBinding;

/**
 * UI-scoped component that supplies the verify presenter, view, view model and FragmentAuthorizationVerifyBinding.
 */
@UIScope
interface AuthorizationComponent extends UIComponent<VerifyPresenter,
        VerifyView,
        VerifyViewModel,
        FragmentAuthorizationVerifyBinding,
        AuthorizationComponent> {
}
