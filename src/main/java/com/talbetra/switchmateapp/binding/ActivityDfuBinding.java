/*
 * Abstract data-binding class for the DFU screen. It holds the views that its subclass updates,
 * the five included step bindings, and the DfuViewModel slot. The subclass fills that slot through
 * setDfuState and reads it whenever it rebinds. The constructor needs every step binding already
 * built, because it registers each one as a child of this binding before the subclass constructor
 * body runs.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.dfu.DfuViewModel;

/**
 * Base for the DFU status layout; subclasses implement setDfuState. dfuState starts null.
 */
public abstract class ActivityDfuBinding  extends ViewDataBinding {
    
    // views
    public final RelativeLayout progressLayout;
    public final TextView statusText;
    public final TextView subtitleText;
    public final LayoutStepBinding firstStep;
    public final LayoutStepBinding secondStep;
    public final LayoutStepBinding thirdStep;
    public final LayoutStepBinding fourthStep;
    public final LayoutStepBinding fifthStep;
    public final RelativeLayout footerLayout;
    /**
     * Protected so the subclass can read the current model both when binding and when a click
     * arrives; null means no model has been set yet.
     */
    protected DfuViewModel dfuState;

    /**
     * logo, dfuImage, titleText, contentLayout and errorText are accepted but not stored, so they
     * cannot be reached through this class. Each of the five step bindings is stored before being
     * passed to setContainedBinding(...).
     */
    protected ActivityDfuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView statusText, TextView subtitleText, TextView logo,
                               RelativeLayout progressLayout, ImageView dfuImage,
                               TextView titleText, RelativeLayout contentLayout,
                               TextView errorText, LayoutStepBinding firstStep,
                               LayoutStepBinding secondStep, LayoutStepBinding thirdStep,
                               LayoutStepBinding fourthStep, LayoutStepBinding fifthStep,
                               RelativeLayout footerLayout) {
        // The local field count passed here is how many observables the subclass can register for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.progressLayout = progressLayout;
        this.firstStep = firstStep;
        // Each step becomes a contained binding of this one, so a rebind it requests is routed
        // through this parent instead of being scheduled on its own.
        setContainedBinding(this.firstStep);
        this.secondStep = secondStep;
        setContainedBinding(this.secondStep);
        this.thirdStep = thirdStep;
        setContainedBinding(this.thirdStep);
        this.fourthStep = fourthStep;
        setContainedBinding(this.fourthStep);
        this.fifthStep = fifthStep;
        setContainedBinding(this.fifthStep);
        this.footerLayout = footerLayout;
    }

    public abstract void setDfuState(DfuViewModel dfuState);
}
