/*
 * Dagger component interface for the dialog's scope. It adds injectDialog to the generic
 * UIComponent inject and presenter contract.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;

/**
 * Dagger component for {@link ChooseVersionDialog}
 */

@UIScope
interface VersionDialogComponent extends UIComponent<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent> {

    void injectDialog(ChooseVersionDialog dialog);

}
