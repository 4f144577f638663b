/*
 * Holds the observable state and click callbacks for the cube live layout. Data binding watches
 * the observable fields, and every callback defaults to a no-op lambda, so a bound click does
 * nothing until code assigns a handler.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.velravik.player.listener.MediaState;

public class CubeViewModel implements ViewModel {

    /**
     * Starts at MediaState.IDLE, with an empty title and subtitle, so bindings never see null at
     * first.
     */
    public ObservableField<MediaState> mediaState = new ObservableField<>(MediaState.IDLE);
    public ObservableField<String> title = new ObservableField<String>("");
    public ObservableField<String> subtitle = new ObservableField<String>("");

    /**
     * All of these flags start false.
     */
    public ObservableBoolean loadingVisible = new ObservableBoolean(false);
    public ObservableBoolean motionDetectionEnabled = new ObservableBoolean(false);
    public ObservableBoolean talkEnabled = new ObservableBoolean(false);
    public ObservableBoolean audioEnabled = new ObservableBoolean(false);

    public ObservableBoolean recording = new ObservableBoolean(false);
    public ObservableBoolean fullscreen = new ObservableBoolean(false);

    public Functions.Function0 onPlayClick = () -> {};
    public Functions.Function0 onPauseClick = () -> {};
    public Functions.Function0 onStopClick = () -> {};
    public Functions.Function0 onCaptureClick = () -> {};
    public Functions.Function0 onSoundClick = () -> {};
    public Functions.Function0 onFullscreenClick = () -> {};
    public Functions.Function0 onRetryClick = () -> {};
    public Functions.Function0 onRecordClick = () -> {};
    public Functions.Function0 onBackClick = () -> {};
    /**
     * Unlike the click callbacks, this one receives a Boolean.
     */
    public Functions.Function1<Boolean> onVisibilityChange = aBoolean -> {};
}
