package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.RecoverableScreenBinding2;

@UIScope
interface RecoverableComponent extends
        UIComponent<RecoverablePresenter, RecoverableView, RecoverableViewModel, RecoverableScreenBinding2, RecoverableComponent> {

    /**
     * Needed beyond the inherited inject overloads because it also fills
     * RecoverableActivity.adapter.
     */
    void injectActivity(RecoverableActivity recoverableActivity);
}
