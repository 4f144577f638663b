package com.cyvenix.core.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * The router used while no screen is in front: it can only start activities, in a new task, from
 * the application context. Fragments, dialogs and finishing need a screen, so they do nothing.
 */
public class AppScreenRouter implements ScreenRouter {

    private final Context context;

    public AppScreenRouter(Context context) {
        this.context = context;
    }

    @Override
    public void changeScreen(Fragment fragment) {
    }

    /**
     * No result can come back to the application context; the screen is started all the same.
     */
    @Override
    public void changeScreenWithResult(Intent intent, int requestCode) {
        changeScreen(intent);
    }

    @Override
    public void changeScreen(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finishScreen() {
    }

    @Override
    public void openDialogWithResult(DialogFragment fragment, int requestCode) {
    }
}
