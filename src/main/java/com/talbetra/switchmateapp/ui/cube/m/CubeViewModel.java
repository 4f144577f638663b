package com.talbetra.switchmateapp.ui.cube.m;

import android.databinding.k;
import android.databinding.l;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.velravik.player.listener.MediaState;

/**
 * Holds the state and callbacks bound to the cube player layout. Every field starts with a
 * non-null default, so bindings have values before the presenter changes them.
 */
public class CubeViewModel implements ViewModel {

    public l<MediaState> mediaState = new l<>(MediaState.IDLE);
    public l<String> title = new l<String>("");
    public l<String> subtitle = new l<String>("");

    public k loadingVisible = new k(false);
    public k errorVisible = new k(false);
    public k playVisible = new k(false);
    public k controlsVisible = new k(false);

    public k fullscreenVisible = new k(false);
    public k soundEnabled = new k(false);

    /**
     * Each callback starts as a no-op, so a click that arrives before the presenter assigns a
     * handler does nothing instead of throwing.
     */
    public Functions.Function0 onPlayClick = () -> {};
    public Functions.Function0 onPauseClick = () -> {};
    public Functions.Function0 onStopClick = () -> {};
    public Functions.Function0 onCaptureClick = () -> {};
    public Functions.Function0 onSoundClick = () -> {};
    public Functions.Function0 onFullscreenClick = () -> {};
    public Functions.Function0 onRetryClick = () -> {};
    public Functions.Function0 onRecordClick = () -> {};
    public Functions.Function0 onBackClick = () -> {};
    public Functions.Function1<Boolean> onVisibilityChange = aBoolean -> {};
}
