/*
 * Abstract model of a locally stored device: it holds an address, a display name, a Room, an int
 * subtype code and a typed payload of device-specific settings. Each subclass fixes the payload
 * type, parses it from JSON text in parseSpecifiedData and defines getId. getSpecifiedDataString
 * turns the payload back into JSON with Gson, so a payload can round-trip through storage as text.
 * Equality covers all five fields and requires the same runtime class.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;
import com.talbetra.switchmateapp.model.Room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public abstract class LocalSwitchmate<T extends LocalSwitchmate.SpecifiedData> {

    /**
     * Subtype codes for subType, running from 0 to 30 with no gaps; ADD_NEW is 0, which is also
     * what subType holds until setSubType is called.
     */
    public static final int ADD_NEW = 0;
    public static final int AIR_CONDITIONER = 1;
    public static final int AUDIO_RECEIVER = 2;
    public static final int CABLE_BOX = 3;
    public static final int COFFEE_MAKER = 4;
    public static final int CUSTOM_LIGHT = 5;
    public static final int CUSTOM_RECEPTACLE = 6;
    public static final int DVD_DVR = 7;
    public static final int ELECTRIC_OVEN = 8;
    public static final int FAN = 9;
    public static final int HEATER = 10;
    public static final int LAMP = 11;
    public static final int LANDSCAPE_LIGHT = 12;
    public static final int LIGHT = 13;
    public static final int OUTDOOR_LIGHT = 14;
    public static final int RECESSED_LIGHT = 15;
    public static final int SMALL_APPLIANCE = 16;
    public static final int TELEVISION = 17;
    public static final int VENT = 18;
    public static final int OVERHEADS = 19;
    public static final int BEDROOM = 20;
    public static final int CEILING_FUN = 21;
    public static final int CEILING_LIGHT = 22;
    public static final int CHANDELIER = 23;
    public static final int COUCH = 24;
    public static final int KITCHEN = 25;
    public static final int LAMP_STAND = 26;
    public static final int WALL_LAMP = 27;
    public static final int CAMERA = 28;
    public static final int ZIP = 29;
    public static final int DOORBELL = 30;

    /**
     * Source-only marker; nothing here checks that the stored value is one of the codes above.
     */
    @DeviceSubType
    protected int subType;
    /**
     * Room and name start non-null, while address is whatever the constructor is given, null
     * included.
     */
    protected Room room = new Room("");
    protected String name = "";
    protected String address;

    protected T specifiedData;

    public LocalSwitchmate(String address, T specifiedData) {
        this.address = address;
        this.specifiedData = specifiedData;
    }

    /**
     * parseSpecifiedData runs inside this super constructor, before any subclass field initializer
     * or constructor body, so an override must not read subclass instance state.
     */
    public LocalSwitchmate(String address, String specifiedDataString) {
        this.address = address;
        specifiedData = parseSpecifiedData(specifiedDataString);
    }

    public abstract T parseSpecifiedData(String specifiedDataString);

    public abstract String getId();

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public Room getRoom() {
        return room;
    }

    public T getSpecifiedData() {
        return specifiedData;
    }

    public String getSpecifiedDataString() {
        // A fresh Gson per call; the output follows the runtime class's fields, and a null payload
        // gives the text "null".
        return new Gson().toJson(specifiedData);
    }

    public int getSubType() {
        return subType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setSpecifiedData(T specifiedData) {
        this.specifiedData = specifiedData;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public interface SpecifiedData {

    }

    @Override
    public String toString() {
        return "LocalSwitchmate {\n" +
                "room=" + room +
                ",\n name='" + name + '\'' +
                ",\n address='" + address + '\'' +
                ",\n specifiedData=" + specifiedData +
                ",\n subType=" + subType +
                "\n}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a Light and a LightOld with
        // identical fields are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        LocalSwitchmate<?> that = (LocalSwitchmate<?>) o;
        return subType == that.subType &&
                Objects.equals(room, that.room) &&
                Objects.equals(name, that.name) &&
                Objects.equals(address, that.address) &&
                Objects.equals(specifiedData, that.specifiedData);
    }

    @Override
    public int hashCode() {
        // specifiedData is left out of the hash, so models differing only in payload share a hash
        // code while equals still tells them apart; the contract holds either way.
        return Objects.hash(subType, room, name, address);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceSubType {
    }
}
