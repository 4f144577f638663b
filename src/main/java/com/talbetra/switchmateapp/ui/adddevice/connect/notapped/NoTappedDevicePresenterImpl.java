/*
 * Runs the no-tapped-device dialog. It links the view model's three button actions to result
 * codes, takes its flags from the dialog arguments, and fills the message text on attach.
 * setIntentExtras must run before onAttach for the message to reflect the arguments; otherwise the
 * flags keep their defaults (false, false, 0) and the plain auth error is shown with no hint.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Device;

@UIScope
public class NoTappedDevicePresenterImpl extends BasePresenter<NoTappedDeviceView, NoTappedDeviceViewModel>
        implements NoTappedDevicePresenter {

    private final ResourcesProvider resourcesProvider;
    /**
     * Set by setIntentExtras and read only in onAttach.
     */
    private boolean anyAuthorization;
    private boolean withHint;
    private int deviceType;

    public NoTappedDevicePresenterImpl(NoTappedDeviceViewModel viewModel, ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.resourcesProvider = resourcesProvider;

        // Each action closes the dialog with its own result code.
        viewModel.onAuthAction = () -> {
            if (isAttached())
                getView().onResult(1);
        };
        viewModel.onCancelAction = () -> {
            if (isAttached())
                getView().onResult(0);
        };
        viewModel.onResetAction = () -> {
            if (isAttached())
                getView().onResult(2);
        };
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        // The base message depends only on anyAuthorization; any hint is appended after a blank
        // line.
        String errorAuth = anyAuthorization
                ? resourcesProvider.getString(R.string.error_device_auth_any)
                : resourcesProvider.getString(R.string.error_device_auth);

        // The branches are tested in order: power receptacle, then ZIP, then the generic hint. If
        // withHint is false, no hint is added whatever the device type. Example: withHint true and
        // a deviceType that isOneOf accepts for ZIP but not POWER_RECEPTACLE gives the auth text,
        // two newlines and the zip hint.
        if (withHint && Device.isOneOf(deviceType, Device.POWER_RECEPTACLE)) {
            errorAuth += "\n\n" + resourcesProvider.getString(R.string.text_reset_ble_hint_power);
        } else if (withHint && Device.isOneOf(deviceType, Device.ZIP)) {
            errorAuth += "\n\n" + resourcesProvider.getString(R.string.text_reset_ble_hint_zip);
        } else if (withHint) {
            errorAuth += "\n\n" + resourcesProvider.getString(R.string.text_reset_ble_hint);
        }

        // Recomputed and set on every attach, not only the first.
        viewModel.messageText.set(errorAuth);

    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // hasNeutral goes straight to the view model, while the other flags are kept for onAttach.
        viewModel.hasNeutral.set(extras.getBoolean("has_neutral"));
        anyAuthorization = extras.getBoolean("any");
        withHint = extras.getBoolean("with_hint");
        deviceType = extras.getInt("device_type");
    }
}
