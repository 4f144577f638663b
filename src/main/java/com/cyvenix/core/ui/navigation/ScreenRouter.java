/*
 * Declares the navigation actions a screen host performs: swapping fragments, starting activities
 * with or without a request code, showing dialogs, and finishing the current screen.
 */
package com.cyvenix.core.ui.navigation;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public interface ScreenRouter {
    void changeScreen(Fragment fragment);

    void changeScreenWithResult(Intent intent, int requestCode);

    void changeScreen(Intent intent);

    void finishScreen();

    void openDialogWithResult(DialogFragment fragment, int requestCode);
}
