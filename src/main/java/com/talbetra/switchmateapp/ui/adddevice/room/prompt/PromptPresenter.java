/*
 * Marker presenter contract for the prompt dialog; it adds nothing to the base presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.mvp.MvpPresenter;

public interface PromptPresenter extends MvpPresenter<PromptView> {

}
