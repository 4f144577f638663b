/*
 * Stores the device extras from the launch intent and, on its first attach, opens a CubeFragment
 * built from them through the router; the constructor wires the view model's close action to the
 * view.
 */
package com.talbetra.switchmateapp.ui.cube;

import android.os.Bundle;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.ui.cube.m.CubeFragment;

@UIScope
public class CubePresenterImpl extends BasePresenter<CubeView, CubeViewModel> implements CubePresenter {
    private String deviceId;
    private String deviceName;
    private String deviceAddress;
    /**
     * Cleared after the first attach, so later attaches of this presenter never open a second
     * CubeFragment.
     */
    private boolean firstAttach = true;
    private ScreenRouterManager routerManager;


    public CubePresenterImpl(CubeViewModel viewModel, ScreenRouterManager screenRouterManager) {
        super(viewModel);
        this.routerManager = screenRouterManager;
        // getView() is read when the action runs, not now, so it closes whichever view is attached
        // at that moment.
        viewModel.closeScreenAction = () -> getView().closeScreen();
    }

    @Override
    protected void onAttach(boolean freshAttach) {
        super.onAttach(freshAttach);
        if (firstAttach) {
            routerManager.openScreen(CubeFragment.newInstance(deviceId, deviceName, deviceAddress));
            firstAttach = false;
        }
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        deviceId = extras.getString("id");
        deviceName = extras.getString("name");
        deviceAddress = extras.getString("address");
    }
}
