package com.talbetra.switchmateapp.ui.authorization.di;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.AuthBinding;

/**
 * UI-scoped component that supplies the verify presenter, view, view model and AuthBinding.
 */
@UIScope
interface AuthorizationComponent extends UIComponent<VerifyPresenter,
        VerifyView,
        VerifyViewModel,
        AuthBinding,
        AuthorizationComponent> {
}
