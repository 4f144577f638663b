/*
 * ORMLite row holding one settings string per device address, with the address as primary key.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SettingsDB.TABLE_NAME)
public class SettingsDB {
    public static final String TABLE_NAME = "settings";

    @DatabaseField(id = true)
    String address;

    @DatabaseField
    String settings;
}
