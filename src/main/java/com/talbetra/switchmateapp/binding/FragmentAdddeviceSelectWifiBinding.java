/*
 * Abstract base of the Wi-Fi selection binding. It keeps the edit text, root layout and recycler
 * view passed in by a subclass, and holds the SelectWifiViewModel that the subclass's setViewModel
 * stores and getViewModel returns.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiViewModel;

public abstract class FragmentAdddeviceSelectWifiBinding extends ViewDataBinding {

    public final EditText editText;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;

    protected SelectWifiViewModel viewModel;

    protected FragmentAdddeviceSelectWifiBinding(Object bindingComponent, View root, int localFieldCount, TextView connectText, EditText editText, RelativeLayout rootLayout, ImageView tbBackImage, TextView tbBackText, TextView tbSkipText, RecyclerView recyclerView) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null until setViewModel has been called.
     */
    public SelectWifiViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SelectWifiViewModel viewModel);

}
