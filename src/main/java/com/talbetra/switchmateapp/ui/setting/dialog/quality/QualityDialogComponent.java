/*
 * Declares the UI-scoped component for the quality dialog and adds a dialog-specific injection
 * method to the generic UI component contract.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogQualityBinding;

@UIScope
interface QualityDialogComponent
    extends UIComponent<
            QualityPresenterImpl, QualityView, QualityViewModel, DialogQualityBinding, QualityDialogComponent> {

    void injectQualityDialog(QualityDialog view);
}
