/*
 * Holds the title and subtitle text views of a recoverable item row, passed in by the subclass
 * constructor, together with the two bound objects that implementations store through the abstract
 * setters.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.recoverable.RecoverableViewModel;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableAdapter.RecoverableItem;

/**
 * Base with two bound objects: viewModelB is the RecoverableViewModel and viewModelA the
 * RecoverableItem. Both are set through the abstract setters.
 */
public abstract class ItemRecoverableBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and exposed as public final fields.
     */
    public final TextView titleText;
    public final TextView subtitleText;

    protected RecoverableViewModel viewModelB;

    protected RecoverableItem viewModelA;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass may register.
     */
    protected ItemRecoverableBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModelB(RecoverableViewModel viewModel);

    public abstract void setViewModelA(RecoverableItem viewModel);

}
