/*
 * Hosts the Alexa setup screen: it supplies the layout, hands the view model to the generated
 * binding, and serves as the AlexaView the presenter calls back into. buildComponent receives the
 * application component and casts it to AppComponent, so any other type fails with
 * ClassCastException. Copying the pairing code goes through the system clipboard service.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager.FragmentBuilder;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsAlexaSetupBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class AlexaSetupFragment extends BaseFragment<AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding,
        AlexaSetupComponent> implements AlexaView {

    private static final String ARG_HUB_ID = "id";

    /**
     * Returns a FragmentBuilder around a new fragment, with the hub id stored as a fragment
     * argument under ARG_HUB_ID.
     */
    public static FragmentBuilder newInstance(String hubId) {
        AlexaSetupFragment fragment = new AlexaSetupFragment();
        FragmentBuilder builder = new FragmentBuilder(fragment);
        builder.putArg(ARG_HUB_ID, hubId);
        return builder;
    }

    @Override
    public void setViewModel(AlexaSetupViewModel viewModel) {
        super.setViewModel(viewModel);

        // Passing the view model to the binding lets the layout's expressions read its observable
        // fields and invoke its callbacks.
        binding.setViewModel(viewModel);
    }

    @Override
    public void copyDeviceIdToClipboard(String deviceId) {
        // Replaces whatever the clipboard held with a plain-text clip labelled "Device ID".
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Device ID", deviceId);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_alexa_setup;
    }

    @Override
    protected AlexaView getMvpView() {
        return getAlexaView();
    }

    @Override
    protected AlexaSetupComponent buildComponent(ApplicationComponent appComponent) {
        // Each call builds a new component, and with it a new scoped presenter.
        return DaggerAlexaSetupComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent((AppComponent) appComponent)
                .build();
    }

    /**
     * Subclasses can override this to give the presenter a view other than the fragment itself.
     */
    protected AlexaView getAlexaView() {
        return this;
    }
}
