/*
 * Checks model rules one at a time: version ordering, the firmware files bundled for each version,
 * a timer's round trip through TimerSettings bytes, motion-sensor defaults, the week-day bit mask,
 * the layout of the session-key packet, and the parsing of cloud state and advertisement JSON with
 * Gson. Each test builds its own objects, and the tests that change the default time zone restore
 * it in finally.
 */
package com.talbetra.switchmateapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talbetra.connectivity.TimerSettings;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.PassKeyStore;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.SessionKeyGenerator;
import com.talbetra.switchmateapp.data.mqtt.MqttAdvertisementData;
import com.talbetra.switchmateapp.data.mqtt.StateData;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * The rules the jobs rest on: firmware versions and their bundled files, timers against the
 * legacy timer settings, a motion sensor's defaults, week days, the session key, and the cloud's
 * state messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void versionsCompareByNumberedParts() {
        // Missing parts count as equal: "1" and "1.0" compare as 0.
        assertEquals(0, new Version(3, "1").compareTo(new Version(3, "1.0")));
        // Parts compare as numbers, so 10 ranks above 9 in the last place.
        assertTrue(new Version(3, "1.29.10").compareTo(new Version(3, "1.29.9")) > 0);
        // A leading "v" and a trailing ".zip" do not stop the comparison.
        assertTrue(new Version(3, "v1.29.11.zip").compareTo(new Version(3, "1.29.10")) > 0);
        // A name with a prefix and a trailing date part still ranks below 0.7.
        assertTrue(new Version(3, "rep-v0.6-20170523").compareTo(new Version(3, "0.7")) < 0);
        // Any version ranks above null.
        assertTrue(new Version(3, "2.0").compareTo(null) > 0);
    }

    @Test
    public void everyListedReceptacleFirmwareHasItsBundledFile() {
        // Each listed receptacle version must map to a raw resource; -1 means none, and the
        // version string is the failure message.
        for (Version version : VersionProperties.RECEPTACLE_FIRMWARES) {
            assertTrue(version.get(), version.getZipRaw() > -1);
        }
        assertEquals(R.raw.receptacle_fw_1_29_9, VersionProperties.getFwResouse(3, "1.29.9"));
        // A version not listed (1.29.8) or an unknown type (7) both give -1.
        assertEquals(-1, VersionProperties.getFwResouse(3, "1.29.8"));
        assertEquals(-1, VersionProperties.getFwResouse(7, "1.30"));
    }

    @Test
    public void timerGoesToTimerSettingsAndBack() {
        Timer timer = new Timer(Timer.ID_ONE);
        timer.setTurnOnAt(new Time(7, 30));
        // Time(false) makes a disabled time, which must still read as disabled after the round
        // trip.
        timer.setTurnOffAt(new Time(false));
        timer.getRepeatOn().setWeekdaysMode();
        timer.setEnabled(true);

        TimerSettings settings = Timer.toTimerSettings(timer);
        // Goes through toBytes and a new TimerSettings, so the byte encoding itself is tested, not
        // just a copy of the object.
        Timer back = Timer.fromTimerSettings(Timer.ID_ONE, new TimerSettings(settings.toBytes()));

        assertEquals(new Time(7, 30), back.getTurnOnAt());
        assertFalse(back.getTurnOffAt().isEnabled());
        assertTrue(back.getRepeatOn().isWeekdaysMode());
        assertTrue(back.isEnabled());
    }

    @Test
    public void untouchedMotionSensorIsAtItsDefaults() {
        TimeZone zone = TimeZone.getDefault();
        // The sensor is built and checked in UTC, and the zone is restored in finally even if an
        // assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            MotionSensor sensor = new MotionSensor();
            assertTrue(sensor.isDefault());
            // Changing the duration to 0:05 is enough to make isDefault false.
            sensor.setDuration(new Time(0, 5));
            assertFalse(sensor.isDefault());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void weekDayByteHoldsMondayInBitZero() {
        WeekDay days = new WeekDay();
        // With Monday at bit 0, 0x60 sets bits 5 and 6, the last two days, which reads as weekends
        // mode and returns the same byte.
        days.initWithByte((byte) 0x60);
        assertTrue(days.isWeekendsMode());
        assertEquals(0x60, days.getWeekDayByte());

        // 0x05 sets bits 0 and 2, so days 0 and 2 are on and the mode is custom.
        days.initWithByte((byte) 0x05);
        assertTrue(days.isCustomMode());
        assertTrue(days.getWeekDaySetting(0) && days.getWeekDaySetting(2));
        assertTrue(new WeekDay().isNotRepeatable());
    }

    @Test
    public void sessionKeyPacketCarriesBothNoncesAndTheKey() {
        byte[] keyA = {7, 8, 9, 10, 11, 12};
        byte[] keyB = {1, 2, 3, 4, 5, 6};
        PassKeyStore store = new PassKeyStore(RuntimeEnvironment.getApplication());

        // Without hashing the packet is 16 bytes: an int at offset 0, an int at offset 4 that the
        // second call raises by one, and the key in bytes 8 to 16.
        byte[] packet = store.generateKey(keyA, keyB, "AA:BB", false);
        byte[] next = store.generateKey(keyA, keyB, "AA:BB", false);
        byte[] hashed = store.generateKey(keyA, keyB, "AA:BB", true);

        assertEquals(16, packet.length);
        assertEquals(ByteBuffer.wrap(packet).getInt(4) + 1, ByteBuffer.wrap(next).getInt(4));
        SessionKeyGenerator generator = new SessionKeyGenerator(keyA, keyB);
        generator.setNonce2(ByteBuffer.wrap(packet).getInt(4));
        // The private nonce1 field is set by reflection so a new generator holds both nonces from
        // the packet and must compute the same 8 key bytes.
        org.robolectric.util.ReflectionHelpers.setField(generator, "nonce1", (long) ByteBuffer.wrap(packet).getInt(0));
        assertTrue(Arrays.equals(generator.computeKey(), Arrays.copyOfRange(packet, 8, 16)));
        // With hashing the result is only 8 bytes long.
        assertEquals(8, hashed.length);
    }

    @Test
    public void cloudMessagesNameTheirDeviceByTheReversedBleMac() {
        StateData state = new Gson().fromJson(
                "{\"state\":{\"reported\":{\"socket1\":1,\"socket2\":0,\"light\":0,\"btmac\":\"ff:ee:dd:cc:bb:aa\"}}}", StateData.class);
        // The reported btmac "ff:ee:dd:cc:bb:aa" comes back upper-cased with its bytes in reverse
        // order.
        assertEquals("AA:BB:CC:DD:EE:FF", state.getBleMac());
        // socket1 = 1 maps to index 0 and socket2 = 0 maps to index 1; the no-argument isEnabled()
        // is false here, with light = 0.
        assertTrue(state.isEnabled(0));
        assertFalse(state.isEnabled(1));
        assertFalse(state.isEnabled());

        MqttAdvertisementData advertisement = new Gson().fromJson("{\"state\":{\"reported\":{\"d1\":{\"btmac\":\"ff:ee:dd:cc:bb:aa\","
                + "\"rssi\":-40,\"adv_data\":\"05FF02015A01\",\"generalStatus\":\"09FF0100000001000000\",\"timeout\":1}}}}", MqttAdvertisementData.class);
        assertFalse(advertisement.isEmpty());
        // The device type 3 and the battery 90 come from the hex fields under the "d1" entry.
        assertEquals(3, advertisement.getAdvertisementData().getDeviceType());
        assertEquals(90, advertisement.getAdvertisementData().getBattery());
    }
}
