/*
 * Declares the UI-scoped component for the cube selection screen; besides the UIComponent methods
 * it adds injectDialog, which also fills the dialog's adapter field.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectCubesBinding;

@UIScope
interface SelectCubesComponent
    extends UIComponent<
        LinkCubesPresenter,
        SelectCubesView,
        LinkCubesViewModel,
        FragmentAdddeviceSelectCubesBinding,
        SelectCubesComponent> {
  void injectDialog(SelectCubesDialog selectCubesDialog);
}
