/*
 * Dagger component contract in UI scope that ties the name-input presenter, view, view model,
 * binding and the component itself to the shared base screens.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;

@UIScope
interface NameInputComponent extends UIComponent<
        NameInputPresenter,
        NameInputView,
        NameInputViewModel,
        DialogLocationInputBinding,
        NameInputComponent> {
}
