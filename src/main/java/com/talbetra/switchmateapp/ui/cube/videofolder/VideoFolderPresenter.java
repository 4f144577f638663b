/*
 * Presenter contract for VideoFolderView, adding no methods of its own.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import com.cyvenix.core.mvp.MvpPresenter;

public interface VideoFolderPresenter extends MvpPresenter<VideoFolderView> {
}
