/*
 * Declares the base binding for a positioning screen, holding its player view and the
 * PositioningViewModel that a subclass receives through setModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.talbetra.switchmateapp.ui.cube.o.PositioningViewModel;

public abstract class FragmentCubePositioningBinding extends ViewDataBinding {
    public final SPlayer player;
    // variables
    protected PositioningViewModel model;

    protected FragmentCubePositioningBinding(Object _bindingComponent,
                             View _root,
                             int _localFieldCount,
                             SPlayer player,
                             RelativeLayout root,
                             ImageView recButton,
                             TextView text) {
        // _localFieldCount tells the base class how many observables a subclass may register, as
        // the player binding's 5 does.
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
    }

    public abstract void setModel(PositioningViewModel Model);
}
