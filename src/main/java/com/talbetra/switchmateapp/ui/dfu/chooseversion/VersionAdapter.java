/*
 * Binds each Version and the shared view model into an item row, so item layouts can fire the view
 * model's callbacks. setViewModel must be called before rows bind, or rows receive null.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemVersionBinding;
import com.talbetra.switchmateapp.model.version.Version;

import javax.inject.Inject;

public class VersionAdapter extends BaseListAdapter<Version, ItemVersionBinding> {

    private ChooseVersionViewModel viewModel;

    @Inject
    VersionAdapter() {}

    @Override
    public void onBindViewHolder(ViewHolder<ItemVersionBinding> holder, int position) {
        // getItem reads from the data given to updateData.
        holder.getBinding().setVersion(getItem(position));
        holder.getBinding().setViewModel(viewModel);
    }

    public void setViewModel(ChooseVersionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
