package com.cyvenix.core.mvp;

import android.os.Bundle;

/**
 * Presenter base: holds the view between attach and detach.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V view;

    /**
     * Receives the screen's intent extras or fragment arguments (may be null) once, when the
     * screen is created.
     */
    public void setIntentExtras(Bundle extras) {
    }

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void destroy() {
    }

    /**
     * The screen got an answer to a permission request made with this code.
     */
    public void onRequestPermissionsResult(int requestCode) {
    }

    protected V getView() {
        return view;
    }

    protected boolean isAttached() {
        return view != null;
    }
}
