/*
 * Types the Alexa presenter to drive an AlexaView, adding no methods.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.mvp.MvpPresenter;

public interface AlexaPresenter extends MvpPresenter<AlexaView> {
}
