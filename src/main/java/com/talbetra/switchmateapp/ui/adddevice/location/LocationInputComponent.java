/*
 * Declares the UI-scoped component that binds the location input presenter, view, view model and
 * layout binding together through UIComponent.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;

@UIScope
interface LocationInputComponent extends
        UIComponent<LocationInputPresenterImpl, LocationInputView,
                LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent> {
}
