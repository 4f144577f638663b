/*
 * Declares the UI-scoped injection component for the prompt dialog, fixing its presenter, view,
 * view model, layout binding and component type.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogManageLicationBinding;

@UIScope
interface PromptComponent extends
    UIComponent<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent> {

}
