/*
 * Stand-in for the callback interface of the EAPIL panorama SDK (com.eapil.lib, not served): what
 * EapilRenderSDK.init reports about the app key.
 */
package com.eapil.lib;

public interface PanoramaCallback {

    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onSaveFileSuccess();
}
