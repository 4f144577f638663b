/*
 * Declares the UI-scoped Dagger component for the code input dialog, fixing its presenter, view,
 * view model, binding and component types.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;

@UIScope
interface CodeInputComponent extends UIComponent<CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding, CodeInputComponent> {
}
