/*
 * Builds a speech-recognition intent and hands it out as an Observable. Before the intent is
 * emitted, the package manager is asked which activities can handle it. Emission goes ahead only
 * if one of those packages holds the record-audio permission; otherwise the stream fails with a
 * user-facing message.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.cyvenix.core.di.context.ApplicationContext;
import com.talbetra.switchmateapp.R;

import java.util.List;

import rx.Observable;

public class SpeechIntentProvider implements SpeechIntentSource {

    private Context context;
    private PackageManager packageManager;

    public SpeechIntentProvider(@ApplicationContext Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
    }

    @Override
    public Observable<Intent> getRecognitionIntent() {
        // Requests free-form US English recognition with the app's voice prompt, and prefers
        // offline recognition where the recognizer supports it.
        Intent result = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        result.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        result.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.text_voice));
        result.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        result.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);

        // Runs on each subscription, so the check reflects the installed apps and permissions at
        // that moment.
        return Observable.just(result)
                .doOnNext(intent -> {
                    //check device for presence of recognizer and record audio permission
                    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
                    String message = "There is no application on your device that can recognize voice";
                    // The first handler whose package has the permission ends the check and lets
                    // the intent through. If none has it, the message names the last handler
                    // checked. An empty list keeps the default "no application" text.
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (hasAudioPermission(resolveInfo)) {
                            return;
                        } else {
                            try {
                                // The message uses the string form of the ApplicationInfo object.
                                String applicationInfo = String.valueOf(packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0));
                                message = "Please provide " + applicationInfo + " for record audio permission";
                            } catch (PackageManager.NameNotFoundException e) {
                                message = "There is no application on your device that can recognize voice";
                            }
                        }
                    }
                    // Throwing inside doOnNext turns into onError for the subscriber, carrying
                    // this message.
                    throw new RuntimeException(message);
                });
    }

    /**
     * Asks the package manager whether RECORD_AUDIO is granted to the package that owns the
     * resolving activity.
     */
    private boolean hasAudioPermission(ResolveInfo resolveInfo) {
        return packageManager.checkPermission(
                Manifest.permission.RECORD_AUDIO,
                resolveInfo.activityInfo.packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
