/*
 * Declares the dependency graph for the video folder screen, adding an injection method that
 * targets VideoFolderFragment itself.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentCubeVideoFolderBinding;

@UIScope
interface CubeVideoComponent extends
        UIComponent<VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel, FragmentCubeVideoFolderBinding, CubeVideoComponent> {

    void injectFragment(VideoFolderFragment fragment);

}
