/*
 * Component type for the light settings screen; it ties the UIComponent base to this screen's
 * presenter, view, view model and binding under UIScope.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;

@UIScope
interface LightSettingsUiComponent extends UIComponent<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent> {
}
