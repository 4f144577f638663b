/*
 * Connects the app to an AWS IoT MQTT broker and turns device shadow traffic into RxJava streams.
 * The constructor copies a bundled keystore into app storage, builds the MQTT and IoT clients,
 * loads or creates a client certificate, and prepares a shared connect stream that the status
 * callback feeds. Callers use connect, then addToSubscriptionPool subscribes to a device's shadow
 * "update/accepted" topic, and toggle publishes a desired-state document on the shadow "update"
 * topic. Incoming messages reach onMessageArrived, are parsed with Gson into StateData or
 * MqttAdvertisementData, and are pushed to two hub PublishSubjects that per-caller subjects relay.
 * Connection status lives in one field written by the status callback and by disconnect.
 */
package com.talbetra.switchmateapp.data.mqtt;

import android.content.Context;
import android.util.Base64;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iot.AWSIotClient;
import com.amazonaws.services.iot.model.AttachPrincipalPolicyRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateResult;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.google.gson.Gson;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementCamera;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own status, message and delivery callback, so every event this class's client calls
 * reports to lands in methods of this one instance.
 */
public class MqttManagerImpl implements MqttManager,
        AWSIotMqttClientStatusCallback,
        AWSIotMqttNewMessageCallback,
        AWSIotMqttMessageDeliveryCallback {

    private final RxSchedulers schedulers;

    private AWSIotMqttManager mqttManager;
    private AWSIotClient mIotAndroidClient;
    /**
     * Built once in the constructor and shared, so concurrent connect requests join one connection
     * attempt instead of each starting their own.
     */
    private Observable<AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus> connectObservable;
    /**
     * Last status from onStatusChanged or set by disconnect; null until the first callback, which
     * connect treats the same as not connected.
     */
    private AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus mqttClientStatus;
    /**
     * Emitter of the latest subscription to connectObservable; it is replaced each time the shared
     * stream is subscribed afresh, and status changes are forwarded through it.
     */
    private Emitter<AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus> statusEmitter;

    /**
     * Hub for parsed shadow state; each subscribeForCloudStates call links a new subject to it,
     * and disconnect clears all those links through onOffCompositeSubscription.
     */
    private PublishSubject<StateData> onOffStateDataSubject = PublishSubject.create();
    private CompositeSubscription onOffCompositeSubscription = new CompositeSubscription();
    /**
     * Hub for advertisement messages; links made by subscribeForCloudAdvertisement are removed
     * from the composite when the caller unsubscribes.
     */
    private PublishSubject<MqttAdvertisementData> advertisementDataSubject = PublishSubject.create();
    private CompositeSubscription advertisementCompositeSubscription = new CompositeSubscription();

    /**
     * Volatile because it may be assigned on the certificate-creation thread and read later when
     * connecting on the io scheduler.
     */
    private volatile KeyStore clientKeyStore = null;
    private String certificateId;
    private String keystorePath;
    private String keystoreName;
    private String keystorePassword;

    public MqttManagerImpl(@ApplicationContext Context context, RxSchedulers schedulers) {
        this.schedulers = schedulers;

        // MQTT Client
        init(context);

        // The create block runs when share() gets its first subscriber, and again after all
        // subscribers have left. It starts a connection only when no status has arrived yet or the
        // last one was ConnectionLost; otherwise it just waits for the callback. LATEST keeps only
        // the newest status, and onErrorReturn turns a failure into ConnectionLost, so connect()
        // yields false rather than an error.
        connectObservable = Observable.<AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus>create(statusEmitter -> {
            this.statusEmitter = statusEmitter;
            if (mqttClientStatus == null ||
                    mqttClientStatus == AWSIotMqttClientStatus.ConnectionLost) {
                Timber.i("Try to connect");
                // Passes clientKeyStore as it is now, which stays null until the keystore is
                // loaded or the background thread has finished creating a certificate.
                mqttManager.connect(clientKeyStore, this);
            }
        }, Emitter.BackpressureMode.LATEST)
                .onErrorReturn(throwable -> AWSIotMqttClientStatus.ConnectionLost)
                .share();
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8 and reverses the characters, so bytes
     * decoding to "cba" give "abc". Returns null if the UTF-8 conversion throws.
     */
    private String decodeReverse(String encodedPassword) {
        byte[] mobileBytes = Base64.decode(encodedPassword, Base64.DEFAULT);
        try {
            String mobileDecode = new String(mobileBytes, "UTF-8");
            return new StringBuilder(mobileDecode).reverse().toString();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The raw keystore is copied before the lookup below, so isKeystorePresent can find it. A new
     * random client id is made for each instance, so each construction connects as a distinct MQTT
     * client.
     */
    private void init(Context context) {

        // Put certificate on the filesDir
        prepareFileFromRaw(context);

        // MQTT Client id
        String clientId = "app-" + UUID.randomUUID().toString();

        // Initialize the AWS Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context, "CHANGE_ME", Config.MY_REGION);

        // MQTT Client
        mqttManager = new AWSIotMqttManager(clientId, Region.getRegion(Config.MY_REGION), decodeReverse("cTd6YXNydmU4bHo3YQ=="));
        // Keep-alive interval in seconds for the MQTT connection.
        mqttManager.setKeepAlive(10);

        // IoT Client (for creation of certificate if needed)
        mIotAndroidClient = new AWSIotClient(credentialsProvider);
        mIotAndroidClient.setRegion(Region.getRegion(Config.MY_REGION));
        keystorePath = context.getFilesDir().getPath();
        keystoreName = "awsiot_switchmate_ssl.bks";
        keystorePassword = decodeReverse("ZXIqxUrhhCc3hb==");
        // The alias is decoded from the same string as the keystore password, so both hold the
        // same value.
        certificateId = decodeReverse("ZXIqxUrhhCc3hb==");

        // To load cert/key from keystore on filesystem
        try {
            // Three outcomes are logged: no file, no alias, or the keystore loaded. Any exception
            // is logged and leaves clientKeyStore null, which sends control to the creation path
            // below.
            if (AWSIotKeystoreHelper.isKeystorePresent(keystorePath, keystoreName)) {
                if (AWSIotKeystoreHelper.keystoreContainsAlias(certificateId,
                        keystorePath, keystoreName, keystorePassword)) {
                    Timber.d("Certificate found in keystore - using for MQTT.");
                    // load keystore from file into memory to pass on connection
                    clientKeyStore = AWSIotKeystoreHelper.getIotKeystore(certificateId,
                            keystorePath, keystoreName, keystorePassword);
                } else {
                    Timber.d("Key/cert not found in keystore.");
                }
            } else {
                Timber.d("Keystore " + keystorePath + "/" + keystoreName + " not found.");
            }
        } catch (Exception e) {
            Timber.d(e, "An error occurred retrieving cert/key from keystore.");
        }

        if (clientKeyStore == null) {
            Timber.d("Cert/key was not found in keystore - creating new key and certificate.");

            // Runs off the calling thread, so the constructor returns before a new certificate
            // exists; a connect attempted before the thread stores clientKeyStore passes null.
            new Thread(() -> {
                try {
                    // Create a new private key and certificate. This call
                    // creates both on the server and returns them to the
                    // device.
                    CreateKeysAndCertificateRequest createKeysAndCertificateRequest =
                            new CreateKeysAndCertificateRequest();
                    // Marks the certificate active on creation so it can be used without a
                    // separate activation call.
                    createKeysAndCertificateRequest.setSetAsActive(true);
                    CreateKeysAndCertificateResult createKeysAndCertificateResult;
                    createKeysAndCertificateResult =
                            mIotAndroidClient.createKeysAndCertificate(createKeysAndCertificateRequest);
                    Timber.d("Cert ID: " +
                            createKeysAndCertificateResult.getCertificateId() +
                            " created.");

                    // store in keystore for use in MQTT client
                    AWSIotKeystoreHelper.saveCertificateAndPrivateKey(certificateId,
                            createKeysAndCertificateResult.getCertificatePem(),
                            createKeysAndCertificateResult.getKeyPair().getPrivateKey(),
                            keystorePath, keystoreName, keystorePassword);

                    // load keystore from file into memory to pass on
                    // connection
                    clientKeyStore = AWSIotKeystoreHelper.getIotKeystore(certificateId,
                            keystorePath, keystoreName, keystorePassword);

                    //  Attach a policy to the newly created certificate.
                    AttachPrincipalPolicyRequest policyAttachRequest =
                            new AttachPrincipalPolicyRequest();
                    // Attached after the keystore is saved and loaded; the create result's
                    // certificate ARN names the principal the policy is bound to.
                    policyAttachRequest.setPolicyName("iot-app-update-accepted-policy");
                    policyAttachRequest.setPrincipal(
                            createKeysAndCertificateResult.getCertificateArn());
                    mIotAndroidClient.attachPrincipalPolicy(policyAttachRequest);

                } catch (Exception e) {
                    Timber.d(e,
                            "Exception occurred when generating new private key and certificate.");
                }
            }).start();
        }
    }

    /**
     * Writes the raw resource into filesDir under the name init looks for, replacing any existing
     * file at each construction. Copies in 1024-byte chunks until read returns zero or less; an
     * IOException ends the copy without being reported.
     */
    private void prepareFileFromRaw(Context context) {
        File outFile = new File(context.getFilesDir(), "awsiot_switchmate_ssl.bks");

        try {
            InputStream is = context.getResources().openRawResource(R.raw.awsiot_switchmate_ssl);
            FileOutputStream os = new FileOutputStream(outFile);
            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = 0;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.close();
            is.close();

        } catch (IOException e) {
        }
    }

    @Override
    public Observable<Boolean> addToSubscriptionPool(String internalName) {
        // Shadow "accepted" topic for the device, the same one removeFromSubscriptionPool
        // unsubscribes from.
        String topic = "$aws/things/" + internalName + "/shadow/update/accepted";

        // Connects first and subscribes only on success. Emits false either when the connection
        // did not open or when subscribing throws, so this stream never signals an error itself.
        return connect()
                .flatMap(connectionOpened -> {
                    if (connectionOpened) {
                        try {
                            mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS1, this);
                            Timber.d(internalName + " subscribed");
                            return Observable.just(true);
                        } catch (Exception e) {
                            Timber.e(e, "Add to subscription error.");
                            return Observable.just(false);
                        }
                    } else {
                        return Observable.just(connectionOpened);
                    }
                });
    }

    @Override
    public Observable<Boolean> connect() {
        // Defer reads the status at subscription time, not when connect() is called. When already
        // Connected it emits at once without touching the shared stream; take(1) completes on the
        // first forwarded status, so a ConnectionLost arriving first maps to false.
        return Observable.defer(() -> {
            Timber.i("Connect request, current state = " + mqttClientStatus);
            return mqttClientStatus == AWSIotMqttClientStatus.Connected ? Observable.just(mqttClientStatus)
                    : connectObservable;
        })
                .subscribeOn(schedulers.io())
                .doOnNext(status -> Timber.d("Connect request status onNext = " + String.valueOf(status)))
                .map(status -> status == AWSIotMqttClientStatus.Connected)
                .take(1);
    }

    @Override
    public Observable<Boolean> disconnect() {
        try {
            // Cuts every stream from subscribeForCloudStates off the hub, so pending
            // subscribeForCloudState calls receive no further states and end by timeout.
            onOffCompositeSubscription.clear();
            // Status and emitter are updated only when disconnect returns true; setting
            // ConnectionLost lets the next connect start a fresh connection.
            if (mqttManager.disconnect()) {
                Timber.d("Disconnected");
                mqttClientStatus = AWSIotMqttClientStatus.ConnectionLost;
                if (statusEmitter != null) {
                    // Feeds the shared connect stream so a pending connect() receives
                    // ConnectionLost and emits false.
                    statusEmitter.onNext(AWSIotMqttClientStatus.ConnectionLost);
                }
                return Observable.just(true);
            }
        } catch (Exception e) {
            Timber.d(e, "Disconnection error.");
        }
        return Observable.just(false);
    }

    /**
     * Dispatches on message text: anything containing "desired" is dropped, text containing
     * "adv_data" is parsed as advertisement data, and everything else as shadow state. Only
     * UnsupportedEncodingException is caught here, so a Gson parse error or a null field read by
     * the logging leaves this method as an unchecked exception.
     */
    @Override
    public void onMessageArrived(String topic, byte[] data) {
        try {
            String message = new String(data, "UTF-8");
            Timber.d("Topic = " + topic + ", MQTT message = " + message);
            // Messages echoing the desired state are ignored
            if (message != null && message.contains("desired")) {
                return;
            }
            if (!message.contains("adv_data")) {
                StateData stateDataList = new Gson().fromJson(message, StateData.class);
                Timber.d("New State for = " + stateDataList.getBleMac());
                Timber.d("Top = " + stateDataList.isEnabled(0));
                Timber.d("Bottom = " + stateDataList.isEnabled(1));
                Timber.d("Light = " + stateDataList.isEnabled());
                // Emits only while the hub has subscribers; with none, the parsed state is
                // discarded.
                if (onOffStateDataSubject.hasObservers()) {
                    onOffStateDataSubject.onNext(stateDataList);
                }
            } else {
                MqttAdvertisementData mqttAdvertisementData = new Gson().fromJson(message, MqttAdvertisementData.class);
                // Skips advertisement messages whose state or reported block is missing.
                if (mqttAdvertisementData.isEmpty()) {
                    return;
                }
                Timber.d(mqttAdvertisementData.getAdvertisementData().toString());
                if (advertisementDataSubject.hasObservers()) {
                    advertisementDataSubject.onNext(mqttAdvertisementData);
                }
            }
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
    }

    /**
     * Every status is stored, but only Connected and ConnectionLost are forwarded, so intermediate
     * states such as Connecting do not complete connect()'s take(1).
     */
    @Override
    public void onStatusChanged(AWSIotMqttClientStatus
                                        status, Throwable throwable) {
        mqttClientStatus = status;
        Timber.d("New status = " + status);

        if (statusEmitter != null && (status == AWSIotMqttClientStatus.Connected
                || status == AWSIotMqttClientStatus.ConnectionLost)) {
            statusEmitter.onNext(status);
        }
    }

    @Override
    public Observable<Boolean> removeFromSubscriptionPool(String internalName) {
        // Unlike addToSubscriptionPool this does not connect first; an exception from the client
        // is logged and reported as false.
        String topic = "$aws/things/" + internalName + "/shadow/update/accepted";
        try {
            mqttManager.unsubscribeTopic(topic);
            Timber.d(internalName + " unsubscribed");
            return Observable.just(true);
        } catch (Exception e) {
            Timber.e(e, "Remove from subscription error.");
            return Observable.just(false);
        }
    }

    /**
     * Delivery callback for publishes made in toggle; the status is only logged.
     */
    @Override
    public void statusChanged(MessageDeliveryStatus status, Object userData) {
        Timber.d("Connection MessageDeliveryStatus = " + status);
    }

    @Override
    public Observable<MqttAdvertisementData> subscribeForCloudAdvertisement() {
        // Each caller gets its own relay subject, whose link to the hub is tracked in the
        // composite and removed through doOnUnsubscribe.
        PublishSubject<MqttAdvertisementData> advertisementResponseSubject = PublishSubject.create();
        Subscription subscription = advertisementDataSubject.subscribe(advertisementResponseSubject);
        advertisementCompositeSubscription.add(subscription);
        return advertisementResponseSubject
                .doOnUnsubscribe(() -> advertisementCompositeSubscription.remove(subscription));
    }

    @Override
    public Observable<StateData> subscribeForCloudState(String bleMac, int socket, boolean enabled, int timeoutSec) {
        // Matches the device address case-insensitively and the requested socket state, emits the
        // first match and completes, or fails with a timeout after timeoutSec. For socket 1 and
        // enabled true it waits for a reported socket2 of 1.
        return subscribeForCloudStates()
                .filter(stateList -> stateList.getBleMac().equalsIgnoreCase(bleMac))
                .filter(stateList -> stateList.isEnabled(socket) == enabled)
                .take(1)
                .timeout(timeoutSec, TimeUnit.SECONDS);
    }

    @Override
    public Observable<StateData> subscribeForCloudStates() {
        // This link is not removed on unsubscribe; it stays in the composite until disconnect
        // clears it.
        PublishSubject<StateData> multiStateDataSubject = PublishSubject.create();
        onOffCompositeSubscription.add(onOffStateDataSubject.subscribe(multiStateDataSubject));
        return multiStateDataSubject;
    }

    @Override
    public Observable<MqttAdvertisementData> subscribeForOtaStateCloudState(String bleMac, int otaState, int timeoutSec) {
        // Casts each sub-advertisement to SubAdvertisementCamera, so a message with another
        // subtype ends the stream with ClassCastException. Emits the first match for the address
        // and OTA state, or times out after timeoutSec.
        return subscribeForCloudAdvertisement()
                .filter(advertisementData -> !advertisementData.isEmpty())
                .filter(advertisementData -> advertisementData.getBleMac().equalsIgnoreCase(bleMac))
                .filter(advertisementData -> ((SubAdvertisementCamera) advertisementData.getAdvertisementData()
                        .getSubAdvertisement()).getOtaStatus() == otaState)
                .take(1)
                .timeout(timeoutSec, TimeUnit.SECONDS);
    }

    @Override
    public Observable<Boolean> toggle(String bleMac, String ble,
                                      int socket,
                                      boolean enabled) {
        // The thing name here is bleMac, the same value subscribed via addToSubscriptionPool, so
        // the broker's reply arrives on the matching accepted topic.
        String topic = "$aws/things/" + bleMac + "/shadow/update";
        // Socket 0 maps to socket1; any other value, including -1, maps to socket2.
        String socketField = socket == 0 ? "socket1" : "socket2";
        // Enabled true is sent as 0 and false as 1, the reverse of StateData, which reads a
        // reported 1 as enabled; enabled true with socket 1 gives "socket2" : 0.
        String state = enabled ? "0" : "1";
        String expectedMessage = "{\"state\" : {\"desired\" : {\"cmd\":\"control\", \"" + socketField + "\" : "
                + state + ", \"btmac\":\"" + ble + "\", \"devid\":\"" + bleMac + "\"}}}";
        Timber.d("Toggle params: " + expectedMessage);
        Timber.d("Toggle topic: " + topic);

        // Subscribes (and so connects) first, then publishes at QoS 1 with this as delivery
        // callback and empty user data; emits false when not connected or when publishing throws.
        return addToSubscriptionPool(bleMac)
                .flatMap(connectionOpened -> {
                    if (connectionOpened) {
                        try {
                            // The accepted echo of this document contains "desired" and is dropped
                            // by onMessageArrived, so only reported states reach subscribers.
                            mqttManager.publishString(expectedMessage, topic, AWSIotMqttQos.QOS1, this, "");
                            Timber.d(bleMac + " toggle");
                            return Observable.just(true);
                        } catch (Exception e) {
                            Timber.d(e, "Toggle error.");
                            return Observable.just(false);
                        }
                    } else {
                        return Observable.just(connectionOpened);
                    }
                });
    }
}
