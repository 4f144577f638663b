/*
 * Binds each discovery row to two view models: its own item and the screen's shared view model.
 * Items carry the device type, name, room and hardware address, plus a section and index that the
 * presenter sets.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemDeviceDiscoveryBinding;
import com.talbetra.switchmateapp.ui.DeviceIcons;

public class DiscoveryAdapter
    extends BaseListAdapter<DiscoveryAdapter.DiscoveryItem, ItemDeviceDiscoveryBinding> {

  /**
   * Shared by every row; it stays null until setViewModel is called, so rows bound before that
   * receive null.
   */
  private DiscoveryViewModel viewModel;

  DiscoveryAdapter() {
  }

  @Override public void onBindViewHolder(ViewHolder<ItemDeviceDiscoveryBinding> holder, int position) {
    holder.getBinding().setViewModel(getItem(position));
    holder.getBinding().setFragmentViewModel(viewModel);
  }

  public void setViewModel(DiscoveryViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static class DiscoveryItem {

    public int type;
    public String name;
    public String room;
    public String address;

    public int section;
    public int index;

    public DiscoveryItem(int subType, String name, String room, String address) {
      this.type = subType;
      this.name = name;
      this.room = room;
      this.address = address;
      // -1 marks the only row of its holder; the presenter overwrites it with the position when a
      // holder has several local devices.
      this.index = -1;
    }

    public int getTypeResource() {
      return DeviceIcons.getIconRes(type);
    }

    /**
     * Identity is address plus index only, so name, room, type and section are ignored.
     */
    @Override public boolean equals(Object obj) {
      boolean result = false;
      if (obj instanceof DiscoveryItem) {
        DiscoveryItem item = (DiscoveryItem) obj;
        result = item.address.equals(address) && item.index == index;
      }
      return result;
    }
  }
}
