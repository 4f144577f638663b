/*
 * Declares the UI-scoped dependency component type that binds the receptacle settings presenter,
 * view, view model, binding and component types through UIComponent's type parameters.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsReceptacleBinding;

@UIScope
interface ReceptacleSettingsComponent
        extends UIComponent<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent> {}
