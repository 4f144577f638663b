/*
 * Declares the UI-scoped injection component that ties the Alexa setup presenter, view, view model
 * and layout binding together; DaggerAlexaSetupComponent implements it.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsAlexaSetupBinding;

@UIScope
interface AlexaSetupComponent extends UIComponent<AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent> {
}
