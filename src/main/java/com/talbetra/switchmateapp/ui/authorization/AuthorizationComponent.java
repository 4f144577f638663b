/*
 * UI-scoped component contract for the authorization activity. It ties its presenter, view, view
 * model, activity binding and own type to UIComponent.
 */
package com.talbetra.switchmateapp.ui.authorization;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityAuthorizationBinding;

@UIScope
interface AuthorizationComponent
    extends UIComponent<
        AuthorizationPresenter,
        AuthorizationView,
        AuthorizationViewModel,
        ActivityAuthorizationBinding,
        AuthorizationComponent> {}
