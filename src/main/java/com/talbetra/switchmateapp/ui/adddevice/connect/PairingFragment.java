/*
 * Shows the device pairing screen as a fragment that serves as its own PairingView. It inflates
 * the pairing layout, spins the icon image, and binds the view model that the base class hands it
 * to the layout. Its component is built from the app-wide AppComponent. Callers create it through
 * createFragmentBuilder, which stores the requested switch types as a fragment argument.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddevicePairingBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class  PairingFragment extends BaseFragment<DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding, PairingComponent>
        implements PairingView {

    /**
     * The varargs array is stored under the key switch_type_arg; a call with no arguments stores
     * an empty array, not null.
     */
    public static ScreenRouterManager.FragmentBuilder createFragmentBuilder(int... switchTypes) {
        PairingFragment fragment = new PairingFragment();
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(fragment);
        builder.putArg("switch_type_arg", switchTypes);
        return builder;
    }

    @Override
    protected PairingView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_pairing;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rotation is attached to the icon and started at once, after the base class has set
        // up binding in super.onViewCreated.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        binding.iconImage.setAnimation(animation);
        animation.startNow();
    }

    @Override
    public void showTipSnackbar() {
        Snackbar sb = Snackbar.make(getView(), R.string.tip_non_ryh, Snackbar.LENGTH_LONG);
        // The empty handler is enough to show an OK button, since the snackbar dismisses itself
        // when its action is tapped.
        sb.setAction(R.string.btn_ok, view -> {
        });
        TextView tv = sb.getView().findViewById(R.id.snackbar_text);
        // Raises the text line limit above the snackbar's default so the long tip is not cut off.
        tv.setMaxLines(4);
        sb.show();
    }

    @Override
    protected PairingComponent buildComponent(ApplicationComponent appComponent) {
        return DaggerPairingComponent.builder()
                .uiModule(new ContextModule(getContext()))
                .applicationComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void setViewModel(DeviceConnectViewModel viewModel) {
        super.setViewModel(viewModel);
        // Besides the base handling, exposes the model to the layout as addDeviceModel so its
        // bindings update from it.
        binding.setAddDeviceModel(viewModel);
    }
}
