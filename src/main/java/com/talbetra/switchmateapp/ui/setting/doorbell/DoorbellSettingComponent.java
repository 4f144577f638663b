package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsDoorbellBinding;

/**
 * Scoped to one UI screen and binds the presenter, view, view model and FragmentSettingsDoorbellBinding types
 * together.
 */
@UIScope
interface DoorbellSettingComponent extends UIComponent<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent> {

}
