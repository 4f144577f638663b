/*
 * Dialog that asks for a Wi-Fi network name and password. newInstance packs the SSID and two flags
 * into the arguments. onCreate applies the style and the cancelable flag, and setViewModel binds
 * the shared view model to the layout. When the presenter calls showResult, the dialog passes the
 * SSID and password pair back through setResult and closes itself.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogWifiInputBinding;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

public class WifiLoginDialog extends BaseDialogFragment<WifiLoginPresenter, WifiLoginView, WifiLoginViewModel, DialogWifiInputBinding, WifiLoginComponent> implements WifiLoginView {

    /**
     * The keys "wifi", "cancelable" and "long_write" must match the ones read in onCreate,
     * setViewModel and the presenter's setIntentExtras.
     */
    public static ScreenRouterManager.DialogBuilder newInstance(String ssid, boolean cancelable, boolean longWrite) {
        ScreenRouterManager.DialogBuilder dialog = new ScreenRouterManager.DialogBuilder(new WifiLoginDialog());
        dialog.putArg("wifi", ssid);
        dialog.putArg("cancelable", cancelable);
        dialog.putArg("long_write", longWrite);
        return dialog;
    }

    @Override
    protected WifiLoginView getMvpView() {
        return asWifiLoginView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Reads the cancelable flag from the arguments set by newInstance. A missing key reads as
        // false.
        setCancelable(getArguments().getBoolean("cancelable"));
    }

    @Override
    protected WifiLoginComponent buildComponent(ApplicationComponent component) {
        return DaggerWifiLoginComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent(((AppComponent) component))
                .build();
    }

    @Override
    public void setViewModel(WifiLoginViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
        // A non-empty SSID argument moves focus to firstInput. A missing key falls back to "" and
        // leaves focus unchanged.
        if(!getArguments().getString("wifi", "").isEmpty()) {
            binding.firstInput.requestFocus();
        }
    }

    @Override
    public void showResult(Pair<String, String> authInfo) {
        setResult(authInfo);
        closeScreen();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_wifi_input;
    }

    /**
     * Returns this. getMvpView goes through this method, so a subclass can override it to supply a
     * different view.
     */
    protected WifiLoginView asWifiLoginView() {
        return this;
    }
}
