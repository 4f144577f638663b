package com.talbetra.switchmateapp.ui.cube.player;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.PlayerBinding;

/**
 * UI-scoped component that ties the cube player presenter, view, view model and PlayerBinding
 * together.
 */
@UIScope
public interface CubePlayerComponent
    extends UIComponent<CloudPlaybackPresenter, CubePlayerView, CubePlayerViewModel, PlayerBinding,
        CubePlayerComponent> {

}
