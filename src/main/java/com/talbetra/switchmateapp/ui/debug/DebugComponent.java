package com.talbetra.switchmateapp.ui.debug;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityDebugBinding;

/**
 * Empty Component for {@link DebugActivity}.
 */
@UIScope
/* package */ interface DebugComponent
        extends UIComponent<DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent> {

}
