/*
 * Declares the UI-scoped component type that ties the recoverable dialog's presenter, view, view
 * model and binding together; DaggerRecoverableDialogComponent implements it.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentUnknownBinding;

@UIScope
interface RecoverableComponent extends UIComponent<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent> {
}
