/*
 * Abstract base for the video folder screen binding: it exposes the cubeLayout and cubeRecycler
 * views and holds the VideoFolderViewModel, while setCubeViewModel is left to the subclass, whose
 * implementation stores the model and requests a rebind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel;

public abstract class FragmentCubeVideoFolderBinding  extends ViewDataBinding {
    
    // views
    public final RelativeLayout cubeLayout;
    public final RecyclerView cubeRecycler;
    // variables
    protected VideoFolderViewModel cubeViewModel;

    protected FragmentCubeVideoFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RelativeLayout cubeLayout, ImageView cubeRefresh,
                              TextView infoText, RecyclerView recyclerView) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.cubeLayout = cubeLayout;
        this.cubeRecycler = recyclerView;
    }

    public VideoFolderViewModel getCubeViewModel() {
        return cubeViewModel;
    }

    public abstract void setCubeViewModel(VideoFolderViewModel cubeViewModel);
}
