/*
 * Holds home-screen state beyond the base list model: the app properties, a loading flag and four
 * callbacks that HomePresenter replaces.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.MotionEvent;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListViewModel;

public class HomeViewModel extends SwitchmateListViewModel {

    public ObservableField<AppProperties> appProperties = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * No-op defaults let a bound view invoke these callbacks safely before HomePresenter's
     * constructor assigns the real handlers.
     */
    public Functions.Function0 onOpenRooms = () -> {
    };
    public Functions.Function0 onVoiceSearch = () -> {
    };
    public Functions.Function0 onDebugTap = () -> {};
    public Functions.Function1<MotionEvent> onTouch = (m) -> {};

}
