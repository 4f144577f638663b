/*
 * Shows the Wi-Fi picker as a full-screen dialog fragment, bound to SelectWifiViewModel through
 * data binding. Static builders put its arguments into ScreenRouterManager.DialogBuilder; the
 * fragment builds its own SelectWifiComponent and injects itself through injectDialog. When the
 * view model arrives, the fragment binds it once and hands the model's networks list to the
 * injected WifiListAdapter.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectWifiBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class SelectWifiDialogFragment extends BaseDialogFragment<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent> implements SelectWifiView {
    public WifiListAdapter adapter;

    /**
     * Only the "is_dialog" flag is set; callers that also need an address use
     * newAddressDialogBuilder.
     */
    public static ScreenRouterManager.DialogBuilder newDialogBuilder(boolean isDialog) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new SelectWifiDialogFragment());
        builder.putArg("is_dialog", isDialog);
        return builder;
    }

    /**
     * Always marks the screen as a dialog and adds the given address under the key "address".
     */
    public static ScreenRouterManager.DialogBuilder newAddressDialogBuilder(String address) {
        ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new SelectWifiDialogFragment());
        builder.putArg("is_dialog", true);
        builder.putArg("address", address);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the no-title, full-screen style is in place before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
    }

    @Override
    protected void inject() {
        // The component passed in here is the one that buildComponent returns.
        getComponent().injectDialog(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_select_wifi;
    }

    @Override
    protected void onPostCreate(ViewModel viewModel) {
        // getDialog() is null when the fragment is not shown as a dialog, so the window is only
        // resized to fill the screen and made transparent when a dialog exists.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected SelectWifiComponent buildComponent(ApplicationComponent appComponent) {
        return SelectWifiComponentImpl.builder()
                .setActivityModule(new ContextModule(getContext()))
                .setComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard for whichever view currently has focus; if nothing has focus,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected SelectWifiView asMvpView() {
        return this;
    }

    @Override
    protected SelectWifiView getMvpView() {
        asMvpView();
        return this;
    }

    @Override
    public void setViewModel(SelectWifiViewModel viewModel) {
        super.setViewModel(viewModel);
        // Bind the view model and set up the network list only once
        if (binding.getViewModel() == null) {
            binding.setViewModel(viewModel);
            adapter.updateData(viewModel.networks);
            adapter.setItemLayout(R.layout.item_wifi);
            adapter.setViewModel(viewModel);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * closeRequested is set before the base class closes the screen, so bound observers see the
     * flag first.
     */
    @Override
    public void closeScreen() {
        viewModel.closeRequested.set(true);
        super.closeScreen();
    }
}
