/*
 * ORMLite row for one device record; the string id, not the address, is the primary key, so two
 * rows may share an address.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SwitchmateDB.TABLE_NAME)
public class SwitchmateDB {
    public static final String TABLE_NAME = "switchmate";

    @DatabaseField
    String name;

    @DatabaseField
    int subtype;

    @DatabaseField
    String address;

    @DatabaseField
    int locationId;

    @DatabaseField(id = true)
    String id;

    @DatabaseField
    String specifiedData;
}
