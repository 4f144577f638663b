/*
 * List adapter that binds each RecoverableItem, together with one screen-wide
 * RecoverableViewModel, into the item binding. onBindViewHolder sets both values on every bind.
 * setViewModel must therefore run before rows are bound, or they receive a null view model.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemRecoverableBindingImpl;

public class RecoverableAdapter extends BaseListAdapter<RecoverableAdapter.RecoverableItem, ItemRecoverableBindingImpl> {

    private RecoverableViewModel viewModel;

    /**
     * Package-private, so instances are created inside this package, here by
     * RecoverableAdapterFactory.
     */
    RecoverableAdapter() {
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemRecoverableBindingImpl> holder, int position) {
        // Position indexes the list last passed to updateData through getItem; the same view model
        // goes to every row.
        holder.getBinding().setViewModelA(getItem(position));
        holder.getBinding().setViewModelB(viewModel);
    }

    public void setViewModel(RecoverableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Row holder whose fields are set once in the constructor and exposed only through getters;
     * getData returns the stored array itself, not a copy.
     */
    public static class RecoverableItem {
        private String name;
        private String title;
        private int level;
        private byte[] data;

        public RecoverableItem(String name, String title, int level, byte[] data) {
            this.name = name;
            this.title = title;
            this.level = level;
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public byte[] getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }
    }
}
