/*
 * Full-screen dialog fragment that lists the naming options and reports a chosen subtype back to
 * its caller. newBuilder packs the arguments that NamePresenterImpl.setIntentExtras reads.
 * buildComponent and inject wire in the presenter, router and adapter. setViewModel uses the
 * injected adapter, so inject must have run before it.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNameDeviceBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class NameDeviceFragment extends BaseDialogFragment<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent> implements NameView {
    public NameAdapter adapter;

    /**
     * With no arguments, the presenter sees subtype 0 and no location, which selects the
     * new-device flow.
     */
    public static ScreenRouterManager.DialogBuilder newBuilder() {
        return new ScreenRouterManager.DialogBuilder(new NameDeviceFragment());
    }

    /**
     * Keys must match those read in NamePresenterImpl.setIntentExtras. A nonzero subType together
     * with a non-null deviceName marks an existing device.
     */
    public static ScreenRouterManager.DialogBuilder newBuilder(int subType, String deviceName, String deviceAddress, int index) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new NameDeviceFragment());
        builder.putArg("device_subtype", subType);
        builder.putArg("device_location", deviceName);
        builder.putArg("device_address", deviceAddress);
        builder.putArg("device_position", index);
        return builder;
    }

    @Override
    public void closeScreen() {
        // Shown as a dialog, it closes itself. Without a dialog it asks the host activity to
        // close, and that activity must implement MvpView.
        if (getDialog() != null) {
            super.closeScreen();
        } else if (getActivity() != null) {
            ((MvpView) getActivity()).closeScreen();
        }
    }

    @Override
    protected NameView getMvpView() {
        return getViewSelf();
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
    }

    @Override
    protected void onPostCreate(ViewModel viewModel) {
        // Only when shown as a dialog: the window is stretched to the full screen and given a
        // transparent background.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setViewModel(NameViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setListViewModel(viewModel);
        // The adapter gets the model before it is filled and attached, so every row binds with a
        // non-null model.
        adapter.setViewModel(viewModel);
        adapter.updateData(viewModel.options);
        adapter.setItemLayout(R.layout.item_name);
        binding.deviceList.setAdapter(adapter);
    }

    @Override
    protected NameComponent buildComponent(ApplicationComponent appComponent) {
        // setModule only null-checks the context module. The app component must be an AppComponent
        // or the cast throws.
        return DaggerNameComponent.builder()
                .setModule(new ContextModule(getContext()))
                .setApplicationComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_name_device;
    }

    protected NameView getViewSelf() {
        return this;
    }

    @Override
    public void onResult(int subType) {
        // The result is stored before closing, so it is already set when the screen goes away.
        setResult(subType);
        closeScreen();
    }
}
