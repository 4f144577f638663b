/*
 * Declares the UI-scoped graph for the discovery screen, adding a dialog injection method to the
 * generic presenter, view, view model and binding injections inherited from UIComponent.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDiscoveryBinding;

@UIScope
interface DiscoveryComponent extends
    UIComponent<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent> {
  void injectDiscoveryDialog(DiscoveryDialog fragment);
}
