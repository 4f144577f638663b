/*
 * Maps one stored device to the ORMLite table "device", holding its type, auth key, coordinates,
 * reset flag and Wi-Fi MAC address.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DeviceDB.TABLE_NAME)
public class DeviceDB {
    public static final String TABLE_NAME = "device";

    /**
     * Primary key; DBManagerImpl reads and deletes device rows by this address.
     */
    @DatabaseField(id = true)
    String address;
    @DatabaseField
    int type;
    /**
     * Stored as raw bytes.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    byte[] authKey;
    @DatabaseField
    double latitude;
    @DatabaseField
    double longitude;
    @DatabaseField
    boolean reset;
    @DatabaseField
    String wifiMacAddress;

}
