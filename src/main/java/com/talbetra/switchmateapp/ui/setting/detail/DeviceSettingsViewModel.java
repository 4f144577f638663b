/*
 * Observable state bound by the device settings screens, plus callback slots that the presenter
 * replaces. The attached flag is shared with each settings section. runIfAttached,
 * runIfAttachedWith and onChangedToggle use it to choose between doing the action and calling
 * onNotAttached or onRevertClicked.
 */
package com.talbetra.switchmateapp.ui.setting.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.setting.automation.MotionDetectionSettings;
import com.talbetra.switchmateapp.ui.setting.automation.MotionSensorSettings;
import com.talbetra.switchmateapp.ui.setting.automation.SwitchmateSettings;
import com.talbetra.switchmateapp.ui.setting.automation.TimerSettings;
import com.talbetra.switchmateapp.ui.setting.automation.WelcomeHomeSettings;

public class DeviceSettingsViewModel implements ViewModel {

    public ObservableField<SwitchmateHolder> currentHolder = new ObservableField<>();
    public ObservableInt selectedPosition = new ObservableInt(0);
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Starts true; the presenter clears it after a successful read, and while it is true the back
     * handler closes the screen without prompting.
     */
    public ObservableBoolean busy = new ObservableBoolean(true);
    /**
     * Starts true; the presenter clears it after a non-rejected failed read, which blocks edits in
     * all sections sharing it.
     */
    public ObservableBoolean attached = new ObservableBoolean(true);
    public ObservableBoolean changed = new ObservableBoolean();
    public ObservableField<String> addressField = new ObservableField<String>("");

    public SwitchmateSettings localSwitchmates = new SwitchmateSettings(attached);
    public TimerSettings timers = new TimerSettings(attached);
    public WelcomeHomeSettings welcomeHomes = new WelcomeHomeSettings(attached);
    public MotionSensorSettings motionSensor = new MotionSensorSettings(attached);
    public MotionDetectionSettings extraSettings = new MotionDetectionSettings(attached);

    public Functions.Function0 onInfoClicked = () -> {};
    public Functions.Function0 onOpenDevice = () -> {};
    public Functions.Function0 onDeleteClicked = () -> {};
    public Functions.Function0 onSaveClicked = () -> {};
    public Functions.Function0 onRevertClicked = () -> {};
    public Functions.Function0 onApplyChanges = () -> {};
    public Functions.Function0 onBackClicked = DeviceSettingsViewModel::doNothing;
    public Functions.Function0 onNotAttached = () -> {};

    /**
     * Repeated values are ignored. When attached, the status is recorded; otherwise revert runs
     * and changed keeps its value. Example: changed false, status true, attached false calls
     * onRevertClicked and leaves changed false. Either way observers are notified.
     */
    public Functions.Function1<Boolean> onChangedToggle = status -> {
        if (changed.get() == status) return;

        if (attached.get()) {
            changed.set(status);
        } else {
            onRevertClicked.invoke();
        }
        changed.notifyChange();
    };

    public Functions.Function1<Integer> onPositionChanged = index -> selectedPosition.set(index);

    static void doNothing() {
    }

    /**
     * onNotAttached is read at call time, so it uses whatever the presenter last assigned.
     */
    public void runIfAttached(Functions.Function0 action) {
        if (attached.get()) {
            action.invoke();
            return;
        }

        onNotAttached.invoke();
    }

    public <T> void runIfAttachedWith(Functions.Function1<T> action, T arg) {
        if (attached.get()) {
            action.invoke(arg);
            return;
        }

        onNotAttached.invoke();
    }
}
