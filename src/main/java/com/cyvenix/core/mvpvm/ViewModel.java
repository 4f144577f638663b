package com.cyvenix.core.mvpvm;

/**
 * Marker of a screen's view model: the observable state its layout binds to.
 */
public interface ViewModel {
}
