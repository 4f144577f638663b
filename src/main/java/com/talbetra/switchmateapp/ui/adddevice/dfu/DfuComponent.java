/*
 * Declares the Dfu screen's UI-scoped component over its presenter, view, view model, binding and
 * itself; DaggerDfuComponent implements it.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDfuBinding;

@UIScope
interface DfuComponent
    extends UIComponent<
        FirmwareUpdatePresenter, DfuView, FirmwareUpdateViewModel, FragmentAdddeviceDfuBinding, DfuComponent> {
}
