/*
 * Dagger component contract for the camera settings screen, tying its presenter, view, view model,
 * binding and component types together under UIScope.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsCameraBinding;

@UIScope
interface CameraSettingsComponent extends UIComponent<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent> {

}
