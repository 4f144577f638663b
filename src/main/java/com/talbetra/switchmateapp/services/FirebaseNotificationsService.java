/*
 * Handles incoming Firebase data messages of two kinds. A message with a "default" key is parsed
 * as JSON into a MotionNotification and shown as a notification that opens HomeActivity. A message
 * that instead carries action, location and speech is treated as a Google Home voice command.
 * DeviceSearch matches the speech against the first switchmate list and room names, the matched
 * devices are set through the repository, and any failures are reported through showNotification.
 * Dependencies are injected on the first message.
 */
package com.talbetra.switchmateapp.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.helpers.DeviceSearch;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.notification.GoogleHomeNotification;
import com.talbetra.switchmateapp.model.notification.MotionNotification;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class FirebaseNotificationsService extends FirebaseMessagingService {

    /**
     * Null until the first message arrives, and onMessageReceived uses that null as its signal to
     * inject.
     */
    SwitchmateRepository repository;

    RxSchedulers schedulers;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Injection happens once per service instance, with the repository field acting as the
        // marker.
        if (repository == null) {
            SwitchmateApplication application = (SwitchmateApplication) getApplicationContext();
            application.getComponent().injectFirebaseNotificationsService(this);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Timber.d("Notification firebase " + message.getData());

        // The "default" key takes precedence, so a message that also has action, location and
        // speech never reaches the Google Home branch.
        if (hasDefaultMessage(message.getData())) {
            Gson gson = new Gson();
            MotionNotification defaultNot;
            try {
                // Malformed JSON ends handling with a log line and no notification.
                defaultNot = gson.fromJson(message.getData().get("default"), MotionNotification.class);
            } catch (JsonSyntaxException e) {
                Timber.e("Wrong notification received!");
                return;
            }

            // A null result, or a null or empty message text, is dropped without notice.
            if (defaultNot == null || defaultNot.getMessage() == null || defaultNot.getMessage().isEmpty()) {
                return;
            }

            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, every motion notification shares one
            // PendingIntent. The activity flags open HomeActivity in a fresh task.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSmallIcon(R.drawable.ic_icon_app);
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            notificationBuilder.setContentTitle("Lumora Notification");
            notificationBuilder.setContentText(defaultNot.getMessage());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // Sound, vibration and lights are enabled only when the payload asks for the default
            // sound.
            if (defaultNot.isSoundDefault()) {
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            }
            // Every motion notification uses id 1, so a new one replaces the last. The Google Home
            // and Bluetooth notices use id 0.
            notificationManager.notify(1, notificationBuilder.build());

        } else if (isGoogleHomeCommand(message.getData())) {
            // Commands require Bluetooth. When it is off, a fixed notice is posted under id 0 and
            // the command is dropped.
            if (!NetworkUtils.isBluetoothEnabled(getApplicationContext())) {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
                notificationBuilder.setSmallIcon(R.drawable.ic_icon_app);
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                notificationBuilder.setContentTitle(getString(R.string.no_bluetooth_notification_title));
                notificationBuilder.setContentText(getString(R.string.no_bluetooth_notification_text));
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(getString(R.string.no_bluetooth_notification_text));
                notificationBuilder.setStyle(style);
                notificationBuilder.setAutoCancel(true);
                notificationManager.notify(0, notificationBuilder.build());
                return;
            }

            try {
                Map<String, String> data = message.getData();
                // timestamp is not checked by isGoogleHomeCommand, so it can be null here.
                GoogleHomeNotification ghNotification = new GoogleHomeNotification(
                        data.get("action"), data.get("location"), data.get("timestamp"), data.get("speech"));

                // DeviceSearch takes a list of phrases; only the single speech string goes into
                // it.
                List<String> list = new ArrayList<>();
                list.add(ghNotification.getSpeech());

                // zip pairs the first emission of each source, so the search runs once with the
                // first switchmate list and the names from the first room list. Both inputs are
                // observed on main.
                Observable.zip(
                        repository.loadSwitchmates()
                                .take(1)
                                .observeOn(schedulers.main()),
                        repository.getRooms(1)
                                .take(1)
                                .flatMap(Observable::from)
                                .map(Room::getName)
                                .toList()
                                .observeOn(schedulers.main()),
                        (switchmates, rooms) -> {
                            DeviceSearch deviceSearch = new DeviceSearch(list, switchmates, rooms, SwitchmateApplication.isForeground());
                            // A failed search notifies the user and returns null. The filter below
                            // then removes the null, so no device is touched.
                            if (!deviceSearch.searchDevices()) {
                                showNotification("Command was not recognised for your set of devices");
                                return null;
                            }
                            return deviceSearch.getMatchedDevices();
                        }
                )
                        .filter(matchedDevices -> matchedDevices != null)
                        .doOnNext(matchedDevices -> {
                            // An empty match list gives the gh_the_same_state_message notice and
                            // then makes no setPosition calls.
                            if (matchedDevices.isEmpty()) {
                                showNotification(getString(R.string.gh_the_same_state_message));
                            }
                        })
                        .flatMap(Observable::from)
                        .filter(deviceSlot -> !deviceSlot.first.isOneOf(Device.CAMERA, Device.ZIP, Device.DOORBELL))
                        .flatMap(deviceSlot -> repository.setPosition(deviceSlot.first, deviceSlot.second, true)
                                .filter(result -> !result.isSuccess())
                                .map(new PairResultFunc(deviceSlot))
                        )
                        .toList()
                        .filter(failures -> !failures.isEmpty())
                        .subscribe(failedSwitchmates -> {
                            String failedMessage = getString(R.string.failed_to_toggle_message);
                            // A single failure appends its one name to the message.
                            if (failedSwitchmates.size() == 1) {
                                showNotification(failedMessage + failedSwitchmates.get(0).first.getLocalSwitchmate(failedSwitchmates.get(0).second).getName());
                            } else {
                                // Several names are joined with ", " and nothing follows the last
                                // one (i + 1 equals size). For example, names A, B and C give the
                                // message followed by "A, B, C".
                                for (int i = 0; i < failedSwitchmates.size(); i++) {
                                    failedMessage += failedSwitchmates.get(i).first.getLocalSwitchmate(failedSwitchmates.get(i).second).getName() + (i + 1 == failedSwitchmates.size() ? "" : ", ");
                                }
                                showNotification(failedMessage);
                            }
                        }, throwable -> Timber.e(throwable, "Google Home command failed"));
            } catch (JsonSyntaxException e) {
                // Errors raised inside the Rx chain go to the subscriber's error handler, not
                // here.
                Timber.e("Wrong notification received!");
            }
        }
    }

    /**
     * Posts Google Home feedback under id 0, replacing any earlier notice with that id. It returns
     * at once unless SwitchmateApplication.isTestMode() is true.
     */
    private void showNotification(String message) {
        if (!SwitchmateApplication.isTestMode()) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_icon_app);
        notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        notificationBuilder.setContentTitle(getString(R.string.switchmate_google_home_message_title));
        notificationBuilder.setContentText(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        notificationBuilder.setStyle(style);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * A key that is present but mapped to null counts as missing.
     */
    private boolean hasDefaultMessage(Map<String, String> map) {
        return map.get("default") != null;
    }

    /**
     * All three keys must be non-null; timestamp is not required.
     */
    private boolean isGoogleHomeCommand(Map<String, String> map) {
        return map.get("action") != null
                && map.get("location") != null
                && map.get("speech") != null;
    }
}
