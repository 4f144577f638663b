/*
 * Adapter for the device-edit list that binds each row to its own tile item and to the screen's
 * shared view model. bindViewModel() must run before rows are bound, or onBindViewHolder passes a
 * null view model to every row.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemDeviceEditBinding;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateDragCallback;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListAdapter;

public class DeviceEditAdapter extends SwitchmateListAdapter<ItemDeviceEditBinding> {
  private DeviceEditViewModel viewModel;
  
  DeviceEditAdapter() {}
  
  public void bindViewModel(DeviceEditViewModel viewModel) {
    this.viewModel = viewModel;
    // Builds an ItemTouchHelper whose drag callback works on this adapter and the view model, and
    // stores it in the view model's swipeEvents.
    viewModel.swipeEvents.set(new ItemTouchHelper(new SwitchmateDragCallback<>(this, viewModel)));
  }
  
  @Override
  public void onBindViewHolder(ViewHolder<ItemDeviceEditBinding> holder, int position) {
    holder.getBinding().setTileViewModel(getItem(position));
    holder.getBinding().setItemViewModel(this.viewModel);
    // Forces the binding to apply now, so a recycled row shows its new item at once instead of on
    // the next frame.
    holder.getBinding().executePendingBindings();
  }
}
