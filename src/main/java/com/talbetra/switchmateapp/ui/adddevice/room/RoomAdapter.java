/*
 * Binds each Room row to its item binding and gives every row the same RoomSelectViewModel.
 * setViewModel must be called before rows bind, or they get a null view model.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemRoomBinding;
import com.talbetra.switchmateapp.model.Room;

public class RoomAdapter extends BaseListAdapter<Room, ItemRoomBinding> {

    private RoomSelectViewModel viewModel;

    /**
     * Package-private; instances come through RoomAdapter_Factory.
     */
    RoomAdapter() {}

    @Override
    public void onBindViewHolder(ViewHolder<ItemRoomBinding> holder, int position) {
        final Room item = getItem(position);
        holder.getBinding().setRoom(item);
        holder.getBinding().setViewModel(viewModel);
    }

    public void setViewModel(RoomSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
