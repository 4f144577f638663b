/*
 * Declares the UI-scoped injection component for pairing by fixing UIComponent's type parameters
 * to this screen's presenter, view, view model and layout binding.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddevicePairingBinding;

@UIScope
interface PairingComponent
        extends UIComponent<DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding, PairingComponent> {
}
