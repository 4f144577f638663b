/*
 * List adapter for the naming options. Each row receives its Option and the screen's shared
 * NameViewModel, which setViewModel must supply before rows bind.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemNameBinding;
import com.talbetra.switchmateapp.ui.DeviceIcons;

public class NameAdapter extends BaseListAdapter<NameAdapter.Option, ItemNameBinding> {
    private NameViewModel viewModel;

    NameAdapter() {
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemNameBinding> holder, int position) {
        // Item and model both go to the row binding, and the model is the same object for every
        // row.
        holder.getBinding().setItem(getItem(position));
        holder.getBinding().setModel(viewModel);
    }

    public void setViewModel(NameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class Option {
        public String label;
        public int subType;

        Option(String label, int subType) {
            this.label = label;
            this.subType = subType;
        }

        public int getIconResource() {
            return DeviceIcons.getIconRes(subType);
        }

        /**
         * Two options match when both label and subType match. getIconResource above derives the
         * icon from subType alone.
         */
        @Override
        public boolean equals(Object obj) {
            Option other = (Option) obj;
            return other.label.equals(label) && other.subType == subType;
        }
    }
}
