/*
 * Declares the UI-scoped dependency component for the firmware update screen; DfuComponentImpl
 * implements it.
 */
package com.talbetra.switchmateapp.ui.dfu;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityDfuBinding;

@UIScope
interface DfuComponent extends UIComponent<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent> {

}
