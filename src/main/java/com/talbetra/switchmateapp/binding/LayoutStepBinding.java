/*
 * Declares the abstract binding for one step row that is driven by a DfuViewModel. It exposes the
 * title text, percent text and progress bar views, and it holds the status text, progress number
 * and view model that a subclass turns into view state through the three abstract setters.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.dfu.DfuViewModel;

public abstract class LayoutStepBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView percentText;
    public final ProgressBar progressBar;

    protected String statusText;
    protected Integer progress;
    protected DfuViewModel viewModel;

    /**
     * The three views come from the subclass's mapped binding array, and localFieldCount is the
     * number of observables that the subclass may register.
     */
    protected LayoutStepBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView percentText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.percentText = percentText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(DfuViewModel viewModel);

    public abstract void setStatus(String statusText);

    public abstract void setProgress(Integer progress);

}
