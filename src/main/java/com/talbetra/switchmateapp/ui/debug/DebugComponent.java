package com.talbetra.switchmateapp.ui.debug;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DebugBinding2;

/**
 * Empty Component for {@link DebugActivity}.
 */
@UIScope
/* package */ interface DebugComponent
        extends UIComponent<DebugPresenterImpl, DebugView, DebugViewModel, DebugBinding2, DebugComponent> {

}
