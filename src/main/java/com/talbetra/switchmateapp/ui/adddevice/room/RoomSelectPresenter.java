/*
 * Presenter contract for room selection, tied to RoomSelectView; it adds nothing of its own.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import com.cyvenix.core.mvp.MvpPresenter;

public interface RoomSelectPresenter extends MvpPresenter<RoomSelectView> {
}
