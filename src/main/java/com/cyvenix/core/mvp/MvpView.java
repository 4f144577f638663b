package com.cyvenix.core.mvp;

import android.view.View;

/**
 * What a presenter may ask of its screen: permissions, short messages, closing, shared element.
 */
public interface MvpView {

    void requestPermission(String[] permissions, int permissionCode);

    /**
     * @return {@code true} if the permission is granted.
     */
    boolean checkPermission(String permission);

    void showInformationToast(int messageResId);

    void showInformationToast(String message);

    void closeScreen();

    View getSharedElement();
}
