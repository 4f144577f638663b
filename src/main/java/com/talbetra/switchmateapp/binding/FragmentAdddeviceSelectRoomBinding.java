/*
 * Abstract base binding for the room-selection screen. It keeps public references to three of the
 * views it is given and holds the view model. Storing a model and refreshing the views is left to
 * the subclass's setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel;

public abstract class FragmentAdddeviceSelectRoomBinding extends ViewDataBinding {
    // variables
    protected RoomSelectViewModel viewModel;
    // views
    public final FrameLayout frameContainer;
    public final RecyclerView deviceList;
    public final RelativeLayout headerLayout;


    /**
     * Only frameContainer, deviceList and headerLayout are kept. Every other view passed in is
     * dropped, so a subclass needing one must keep its own reference.
     */
    protected FragmentAdddeviceSelectRoomBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, RelativeLayout emptyLayout, RecyclerView deviceList, TextView emptyText, RelativeLayout headerLayout, ImageView addIcon, TextView titleText, TextView subtitleText, TextView statusText) {
        // localFieldCount is the number of observable slots the subclass may register, so it must
        // cover every slot index passed to updateRegistration.
        super(bindingComponent, root, localFieldCount);

        this.frameContainer = frameContainer;
        this.deviceList = deviceList;
        this.headerLayout = headerLayout;
    }

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    public RoomSelectViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RoomSelectViewModel viewModel);
}
