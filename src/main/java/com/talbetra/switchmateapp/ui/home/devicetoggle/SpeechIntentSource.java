/*
 * Supplies the intent that starts speech recognition, wrapped in an Observable.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.content.Intent;

import rx.Observable;

interface SpeechIntentSource {
    Observable<Intent> getRecognitionIntent();
}
