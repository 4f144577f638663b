/*
 * Observable state and callbacks shared by the video folder layout, its list adapter and the
 * presenter, which fills the items, title and loading flag and replaces every callback.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class VideoFolderViewModel implements ViewModel {

    public ObservableList<VideoListAdapter.VideoItem> items = new ObservableArrayList<>();

    /**
     * Holds the literal Today until the presenter's first selectDate sets the localized text or a
     * formatted date.
     */
    public ObservableField<String> title = new ObservableField<>("Today");
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Each callback starts as a no-op, so a call made before the presenter assigns it does
     * nothing.
     */
    public Functions.Function1<VideoListAdapter.VideoItem> onItemOpen = i -> {};
    public Functions.Function1<VideoListAdapter.VideoItem> onItemDownload = i -> {};
    public Functions.Function1<VideoListAdapter.VideoItem> onItemDelete = i -> {};

    public Functions.Function0 onClose = () -> {};
    public Functions.Function0 onDateClick = () -> {};
}
