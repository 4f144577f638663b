package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityCameraBinding;

/**
 * UI-scoped component that supplies the cube presenter, view, view model and ActivityCameraBinding.
 */
@UIScope
interface CubeComponent extends UIComponent<CubePresenterImpl,
        CubeView,
        CubeViewModel,
        ActivityCameraBinding,
        CubeComponent> {
}
