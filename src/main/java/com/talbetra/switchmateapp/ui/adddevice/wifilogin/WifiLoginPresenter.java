/*
 * Presenter for the Wi-Fi login dialog. The constructor points the view model's submit and close
 * callbacks at the attached view. setIntentExtras copies the dialog arguments into the view model.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import android.os.Bundle;
import android.util.Pair;

import b.e.a.a_2;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class WifiLoginPresenter extends BasePresenter<WifiLoginView, WifiLoginViewModel> implements WifiLoginPresenterContract {

    public WifiLoginPresenter(WifiLoginViewModel viewModel) {
        super(viewModel);
        // Reads ssid and password when the callback runs, not at construction, so text typed
        // afterwards is included. getView() is also called at that moment, so a view must be
        // attached then.
        viewModel.onSubmit = () -> getView().showResult(new Pair<>(viewModel.ssid.get(), viewModel.password.get()));
        viewModel.onClose = () -> getView().closeScreen();
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        a_2.c("WifiLogin");
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        a_2.d("WifiLogin");
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // The same "wifi" value fills both title and ssid. A missing key sets null in both.
        viewModel.title.set(extras.getString("wifi"));
        viewModel.ssid.set(extras.getString("wifi"));
        viewModel.cancelable.set(extras.getBoolean("cancelable"));
        viewModel.longWrite.set(extras.getBoolean("long_write"));
    }
}
