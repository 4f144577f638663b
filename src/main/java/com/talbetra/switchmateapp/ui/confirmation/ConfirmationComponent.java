/*
 * Declares the injection component that joins the confirmation presenter, view, view model and
 * layout binding under one UI scope.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogConfirmationBinding;

@UIScope
interface ConfirmationComponent extends UIComponent<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent> {
}
