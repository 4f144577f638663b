/*
 * Declares the cloud messaging contract: connecting and disconnecting, subscribing to
 * advertisement, state and OTA streams for devices, writing a characteristic value to a device,
 * and adding or removing device addresses from a subscription pool, each as an rx Observable.
 */
package com.talbetra.switchmateapp.data.mqtt;

import rx.Observable;

public interface MqttManager {

    Observable<Boolean> connect();

    Observable<Boolean> disconnect();

    Observable<MqttAdvertisementData> subscribeForCloudAdvertisement();

    Observable<StateData> subscribeForCloudState(String switchmateMac, int type, boolean isLastUsed, int index);

    Observable<StateData> subscribeForCloudStates();

    Observable<MqttAdvertisementData> subscribeForOtaStateCloudState(String switchmateMac, int type, int timestamp);

    Observable<Boolean> toggle(String switchmateMac, String characteristicUuid, int value, boolean needAnswer);

    Observable<Boolean> addToSubscriptionPool(String switchmateMac);

    Observable<Boolean> removeFromSubscriptionPool(String switchmateMac);
}
