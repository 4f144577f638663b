/*
 * Shows the time picker as a full-width dialog at the bottom of the screen. newInstance packs the
 * title, start time, timer flag and coordinates as args, buildComponent wires a
 * DaggerTimePickerComponent, and setViewModel binds the view model to dialog_time_picker. When the
 * presenter reports a choice through onTimeSelected, the dialog stores it as its result and
 * closes.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager.DialogBuilder;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogTimePickerBinding;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.ui.ContextModule;

import lombok.val;

public class TimePickerDialog extends BaseDialogFragment<
        TimePickerPresenterImpl,
        TimePickerView,
        TimePickerViewModel,
        DialogTimePickerBinding,
        TimePickerComponent>
        implements TimePickerView {

    /**
     * Keys must stay equal to the ones TimePickerPresenterImpl.setIntentExtras reads: hours goes
     * under hour and minutes under minute, and negative values are clamped to 0 there.
     */
    public static DialogBuilder newInstance(String title, int hours, int minutes, boolean isTimer, double lat, double lon) {
        val dialog = new TimePickerDialog();
        val dialogBuilder = new DialogBuilder(dialog);

        dialogBuilder.putArg("title", title);
        dialogBuilder.putArg("hour", hours);
        dialogBuilder.putArg("minute", minutes);
        dialogBuilder.putArg("is_timer", isTimer);
        dialogBuilder.putArg("lat", lat);
        dialogBuilder.putArg("lon", lon);

        return dialogBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before DialogFragment creates its dialog, or it has
        // no effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullWidthStyle);
    }

    @Override
    protected TimePickerView getMvpView() {
        return this;
    }

    @Override
    protected void onPostCreate(ViewModel viewModel) {
        // Applies bottom gravity, full width with content height, and a transparent window
        // background so the layout's own background is the only one seen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected TimePickerComponent buildComponent(ApplicationComponent component) {
        return DaggerTimePickerComponent.builder()
                .setUiModule(new ContextModule(getContext()))
                .setAppComponent(((AppComponent) component))
                .build();
    }

    @Override
    public void setViewModel(TimePickerViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onTimeSelected(Time time) {
        // The result is set before closeScreen so it is already stored when the dialog goes away.
        setResult(time);
        closeScreen();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_time_picker;
    }
}
