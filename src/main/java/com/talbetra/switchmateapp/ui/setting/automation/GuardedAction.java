/*
 * Wraps user actions in a gate driven by a shared ObservableBoolean. Each run overload fires
 * onAttempt, then invokes the given function with its arguments when the flag is true, or
 * onBlocked when it is false. The automation settings classes extend it so they share one enabled
 * flag.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.databinding.ObservableBoolean;

import com.cyvenix.core.util.Functions;

public class GuardedAction {

    public ObservableBoolean enabled = new ObservableBoolean(true);
    public Functions.Function0 onBlocked = () -> {};
    public Functions.Function0 onAttempt = () -> {};

    public GuardedAction(ObservableBoolean enabled) {
        this.enabled = enabled;
    }

    //for more args use or extend desired Function interface
    public void run(Functions.Function0 nestedFun) {
        // onAttempt fires even when the action ends up blocked.
        this.onAttempt.invoke();
        if (this.enabled.get()) nestedFun.invoke();
        else this.onBlocked.invoke();
    }

    public <T> void run(Functions.Function1<T> nestedFun, T t) {
        this.onAttempt.invoke();
        if (this.enabled.get()) nestedFun.invoke(t);
        else this.onBlocked.invoke();
    }

    public <T, R> void run(Functions.Function2<T, R> nestedFun, T t, R r) {
        this.onAttempt.invoke();
        if (this.enabled.get()) nestedFun.invoke(t, r);
        else this.onBlocked.invoke();
    }

}
