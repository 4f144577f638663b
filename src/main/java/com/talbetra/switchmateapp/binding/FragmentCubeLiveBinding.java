/*
 * Base type for the live cube screen's binding: it holds a CubeViewModel, readable through
 * getCubeViewModel, and exposes the player and its container as public fields. The constructor
 * passes the component, root and slot count to ViewDataBinding and keeps player and
 * playerContainer but not changeSoundSettings or deviceTitle; subclasses supply
 * setCubePlayerViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;

public abstract class FragmentCubeLiveBinding extends ViewDataBinding {
    // variables
    protected com.talbetra.switchmateapp.ui.cube.m.CubeViewModel cubeViewModel;
    // views
    public final android.widget.RelativeLayout playerContainer;
    public final com.velravik.player.SPlayer player;

    protected FragmentCubeLiveBinding(Object bindingComponent, View root, int localFieldCount, SPlayer player
                                , RelativeLayout playerContainer, ImageView changeSoundSettings, TextView deviceTitle) {
        super(bindingComponent, root, localFieldCount);
        this.player = player;
        this.playerContainer = playerContainer;
    }
    public abstract void setCubePlayerViewModel(com.talbetra.switchmateapp.ui.cube.m.CubeViewModel CubePlayerViewModel);

    public com.talbetra.switchmateapp.ui.cube.m.CubeViewModel getCubeViewModel() {
        return cubeViewModel;
    }
}
