/*
 * Package-private UI-scoped component for the recoverable screen. It adds injectActivity to the
 * shared UI component contract so that the activity's own adapter field can be injected.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityRecoverableBinding;

@UIScope
interface RecoverableComponent extends
        UIComponent<RecoverablePresenter, RecoverableView, RecoverableViewModel, ActivityRecoverableBinding, RecoverableComponent> {

    void injectActivity(RecoverableActivity recoverableActivity);
}
