/*
 * Declares the UI-scoped injection component for the settings screen, typed by its presenter,
 * view, view model and binding.
 */
package com.talbetra.switchmateapp.ui.setting;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivitySettingBinding;

@UIScope
interface SettingComponent extends UIComponent<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent> {
}
