package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.SettingBinding2;

/**
 * Scoped to one UI screen and binds the presenter, view, view model and SettingBinding2 types
 * together.
 */
@UIScope
interface DoorbellSettingComponent extends UIComponent<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent> {

}
