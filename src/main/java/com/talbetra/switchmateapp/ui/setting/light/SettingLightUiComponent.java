/*
 * Package-private, UI-scoped component type for the light settings screen; the fragment builds it
 * and DaggerSettingLightComponent implements it.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;

@UIScope
interface SettingLightUiComponent
    extends UIComponent<
        SettingLightPresenterImpl,
        SettingLightView,
        SettingLightViewModel,
        FragmentSettingsLightBinding,
        SettingLightUiComponent> {}
