/*
 * Holds the views and inputs of one timer row in a settings list. A concrete subclass passes the
 * inflated views to the constructor, which stores them in public final fields, and implements the
 * three setters. Those setters fill the protected variables, which the subclass's binding pass
 * reads to tint the day and mode chips, fill the texts and show or hide the timer container.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.automation.TimerSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Settings panel with a title, value, subtitle and eight labels, bound from three variables.
 * progress is an Integer, so subclasses may receive null.
 */
public abstract class LayoutTimerBinding extends ViewDataBinding {

    // views
    public final TextView titleView;
    /**
     * The subclass attaches its selection-toggle click listener here.
     */
    public final LinearLayout contentLayout;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;

    // variables
    protected DeviceSettingsViewModel detailModel;
    protected TimerSettings settingsModel;
    /**
     * A list position, not a percentage: 3 picks the fourth timer and selection entry and gives an
     * odd-numbered title.
     */
    protected Integer progress;

    /**
     * Subclasses cast their bindings array in exactly this parameter order. Reordering the
     * parameters would assign the wrong views to these fields.
     */
    protected LayoutTimerBinding(Object _bindingComponent, View _root,
            int localFieldCount, TextView titleView, TextView selectDeviceHintView, LinearLayout contentLayout, TextView valueView,
            TextView subtitleView, LinearLayout selectCubeDropDownContentLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
    }

    /**
     * The model's busy flag can hide the timer container even for a selected row.
     */
    public abstract void setDetailModel(DeviceSettingsViewModel detailModel);

    public abstract void setSettingsModel(TimerSettings settingsModel);

    public abstract void setProgress(Integer progress);

}
