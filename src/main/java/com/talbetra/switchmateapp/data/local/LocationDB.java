/*
 * Room rows for room type 1, stored in table "location" with the columns inherited from
 * LocationBaseDB; each constructor only forwards to the base.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = LocationDB.TABLE_NAME)
public class LocationDB extends LocationBaseDB {

    static final String TABLE_NAME = "location";

    public LocationDB() {
        super();
    }

    public LocationDB(String location) {
        super(location);
    }

    public LocationDB(String location, boolean isDefault) {
        super(location, isDefault);
    }

    public LocationDB(int id, String location, boolean isDefault) {
        super(id, location, isDefault);
    }
}
