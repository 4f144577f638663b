/*
 * Declares the UI-scoped component that ties the home presenter, view, view model and binding
 * types together.
 */
package com.talbetra.switchmateapp.ui.home;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityHomeBinding;

@UIScope
interface HomeComponent extends UIComponent<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent> {
}
