package com.talbetra.switchmateapp.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes immediately in onCreate, so it never displays any content.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTaskRoot();
        finish();
    }
}
