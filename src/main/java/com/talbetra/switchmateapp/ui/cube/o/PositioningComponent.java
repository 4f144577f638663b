/*
 * UI-scoped component contract that binds the positioning presenter, view, view model, binding and
 * itself into UIComponent; DaggerPositioningComponent implements it.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentCubePositioningBinding;

@UIScope
public interface PositioningComponent
    extends UIComponent<
        PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
        PositioningComponent> {}
