/*
 * Declares the variables and public views shared by the step-row binding; the implementation below
 * overrides each setter to store its value, mark a dirty bit and request a rebind, then recomputes
 * the views from these fields.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.dfu.FirmwareUpdateViewModel;

/**
 * Binds firmware update progress. progressValue is an Integer, so subclasses must allow it to be
 * null.
 */
public abstract class LayoutStepAddBinding extends ViewDataBinding  {
    // variables
    protected FirmwareUpdateViewModel viewModel;
    /**
     * Although its setter is setTitle, the implementation writes this text to subtitleView, not
     * titleView.
     */
    protected String stateText;
    /**
     * Set by setStep and compared with the state's step to choose which views show.
     */
    protected Integer progressValue;
    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;


    protected LayoutStepAddBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, TextView subtitleView, ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }


    public abstract void setViewModel(FirmwareUpdateViewModel viewModel);
    public abstract void setTitle(String stateText);
    public abstract void setStep(Integer progressValue);
}
