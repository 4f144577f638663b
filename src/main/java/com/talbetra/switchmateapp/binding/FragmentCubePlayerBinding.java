/*
 * Hands the binding component, root and local field count to ViewDataBinding and keeps the player
 * and its frame as final fields, while the view model sits in a protected field that a subclass
 * fills.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.talbetra.switchmateapp.ui.cube.player.CubePlayerViewModel;

/**
 * Base binding for the cube player screen. It exposes the player and its layout, and subclasses
 * bind a CubePlayerViewModel.
 */
public abstract class FragmentCubePlayerBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores one.
     */
    protected CubePlayerViewModel viewModel;
    public final SPlayer cubePlayer;
    public final RelativeLayout layout;

    public abstract void setViewModel(CubePlayerViewModel cubePlayerViewModel);

    protected FragmentCubePlayerBinding(Object bindingComponent, View root, int localFieldCount, SPlayer player, RelativeLayout layout,
                            ImageView button, TextView title) {
        // localFieldCount sets how many observables a subclass can register for change tracking.
        super(bindingComponent, root, localFieldCount);
        this.cubePlayer = player;
        this.layout = layout;
    }
}
