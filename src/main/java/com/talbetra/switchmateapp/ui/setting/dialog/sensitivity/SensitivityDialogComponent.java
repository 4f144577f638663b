/*
 * Declares the UI-scoped component for the sensitivity dialog, adding a sensitivity-specific
 * injection method to the generic UI component contract.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogSensitivityBinding;

@UIScope
interface SensitivityDialogComponent
    extends UIComponent<
        SensitivityPresenterImpl,
        SensitivityView,
        SensitivityViewModel,
        DialogSensitivityBinding,
        SensitivityDialogComponent> {

  void injectSensitivityDialog(SensitivityDialog sensitivityDialog);
}
