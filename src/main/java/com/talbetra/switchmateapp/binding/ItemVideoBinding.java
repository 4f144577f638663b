/*
 * Declares the data-binding base for a video list row. It holds a VideoFolderViewModel and one
 * VideoListAdapter.VideoItem, which a subclass fills through the two abstract setters and binds to
 * the row's views.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemVideoBinding extends ViewDataBinding {
    // variables
    protected com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel cubeViewModel;
    protected com.talbetra.switchmateapp.ui.cube.videofolder.VideoListAdapter.VideoItem cubeDetailViewModel;

    /**
     * Hands the binding component, root view and observable-field count to ViewDataBinding
     * unchanged.
     */
    protected ItemVideoBinding(Object bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setCubeDetailViewModel(com.talbetra.switchmateapp.ui.cube.videofolder.VideoListAdapter.VideoItem CubeDetailViewModel);
    public abstract void setCubeBindingViewModel(com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel CubeBindingViewModel);

}
