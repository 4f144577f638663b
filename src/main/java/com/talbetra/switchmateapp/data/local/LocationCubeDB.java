/*
 * Room rows for room type 2, stored in table "location_cube" with the columns inherited from
 * LocationBaseDB; each constructor only forwards to the base.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = LocationCubeDB.TABLE_NAME)
public class LocationCubeDB extends LocationBaseDB {

    static final String TABLE_NAME = "location_cube";

    public LocationCubeDB() {
        super();
    }

    public LocationCubeDB(String location) {
        super(location);
    }

    public LocationCubeDB(String location, boolean isDefault) {
        super(location, isDefault);
    }

    public LocationCubeDB(int id, String location, boolean isDefault) {
        super(id, location, isDefault);
    }
}
