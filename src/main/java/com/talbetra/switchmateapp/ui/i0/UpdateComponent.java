/*
 * Declares the UI-scoped component type for the update dialog, linking its presenter, view, view
 * model, layout binding and the component itself.
 */
package com.talbetra.switchmateapp.ui.i0;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogUpdateBinding;

@UIScope
public interface UpdateComponent extends UIComponent<UpdatePresenter, UpdateView, UpdateViewModel, DialogUpdateBinding, UpdateComponent> {

}
