package com.talbetra.switchmateapp.ui.cube.player;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentCubePlayerBinding;

/**
 * UI-scoped component that ties the cube player presenter, view, view model and FragmentCubePlayerBinding
 * together.
 */
@UIScope
public interface CubePlayerComponent
    extends UIComponent<CloudPlaybackPresenter, CubePlayerView, CubePlayerViewModel, FragmentCubePlayerBinding,
        CubePlayerComponent> {

}
