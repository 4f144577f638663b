package com.cyvenix.core.mvp;

/**
 * Presenter contract of a screen of type V.
 */
public interface MvpPresenter<V extends MvpView> {
}
