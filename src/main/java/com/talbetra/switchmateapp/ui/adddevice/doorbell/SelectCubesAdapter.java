/*
 * Lists cubes for selection, and binds each row's Item together with one shared LinkCubesViewModel
 * into the row layout. Items are equal when their addresses are equal, so two items with different
 * titles or selection states but the same address match in contains or indexOf.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemDeviceSelectCubesBinding;

import java.util.Objects;

public class SelectCubesAdapter extends BaseListAdapter<SelectCubesAdapter.Item, ItemDeviceSelectCubesBinding> {

  /**
   * Package-private, so outside this package it can be created only through
   * SelectCubesAdapterFactory.
   */
  SelectCubesAdapter() {}

  @Override
  public void onBindViewHolder(ViewHolder<ItemDeviceSelectCubesBinding> holder, int position) {
    holder.getBinding().setPanelState(getItem(position));
    // viewModel is null until setViewModel is called; SelectCubesDialog sets it before it attaches
    // the adapter to the list.
    holder.getBinding().setViewModel(viewModel);
  }

  public static class Item {
    public boolean selected;
    public String title;
    public String subtitle;
    public String address;

    public Item(String header, String subtitle, String address) {
      this.title = header;
      this.subtitle = subtitle;
      this.address = address;
    }

    public boolean isSelected() {
      return selected;
    }

    // Items are identified by address alone.
    @Override
    public boolean equals(Object obj) {
      // This item's address must not be null, or equals throws NullPointerException; a null
      // argument returns false through the instanceof check.
      return obj instanceof Item && ((Item) obj).address.equals(address);
    }

    @Override
    public int hashCode() {
      // Uses only address, matching equals, so equal items hash alike.
      return Objects.hash(address);
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }
  }

  private LinkCubesViewModel viewModel;

  public void setViewModel(LinkCubesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
