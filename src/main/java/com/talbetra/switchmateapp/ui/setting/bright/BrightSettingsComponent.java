/*
 * Dagger component contract for the brightness settings screen, tying presenter, view, view model
 * and layout binding types together under UIScope.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;

@UIScope
interface BrightSettingsComponent extends
    UIComponent<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel,
        FragmentSettingsLightBinding, BrightSettingsComponent> {
}
