/*
 * Stand-in for the native device layer's upgrade manager: it opens a firmware upgrade session with a
 * stand-in camera (see DeviceManager), as the native layer does, building the Upgrade itself.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.UpgradeType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import rx.Observable;

public class UpgradeManger {

    public Observable<Upgrade> create(String deviceId, String romVersion, UpgradeType type, String path) {
        try {
            Constructor<Upgrade> constructor = Upgrade.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            Upgrade upgrade = constructor.newInstance();
            Field id = Upgrade.class.getDeclaredField("deviceId");
            id.setAccessible(true);
            id.set(upgrade, deviceId);
            upgrade.setDeviceManager(new DeviceManager(deviceId, romVersion, path));
            return Observable.just(upgrade);
        } catch (ReflectiveOperationException e) {
            return Observable.error(e);
        }
    }
}
