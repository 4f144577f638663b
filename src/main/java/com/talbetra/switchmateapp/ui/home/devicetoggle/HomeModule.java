/*
 * Supplies the UI-scoped speech intent source for the home screen, built as a SpeechIntentProvider
 * from the UI context.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.content.Context;

import com.cyvenix.core.di.context.UIContext;
import com.cyvenix.core.di.scope.UIScope;

class HomeModule {

    @UIScope
    SpeechIntentSource provideVoiceRecognizer(@UIContext Context context) {
        return new SpeechIntentProvider(context);
    }
}
