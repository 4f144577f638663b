/*
 * RecyclerView adapter that shows network names from a list of strings; each row is bound to its
 * name and to the shared SelectWifiViewModel.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemWifiBinding;

public class WifiListAdapter extends BaseListAdapter<String, ItemWifiBinding> {
    /**
     * Set by the dialog before the adapter is attached; rows bound before that would receive null.
     */
    private SelectWifiViewModel viewModel;

    WifiListAdapter() {
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemWifiBinding> holder, int position) {
        holder.getBinding().setName(getItem(position));
        holder.getBinding().setItem(viewModel);
        // Only the last row is enabled: with three networks, position 2 gets true and positions 0
        // and 1 get false.
        holder.getBinding().setEnabled(getData().size() - 1 == position);
    }

    public void setViewModel(SelectWifiViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
