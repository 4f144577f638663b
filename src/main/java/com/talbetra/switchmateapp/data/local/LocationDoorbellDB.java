/*
 * Gives doorbell locations their own ORMLite table; LocationBaseDB holds every column, and each
 * constructor here forwards its arguments to it unchanged.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = LocationDoorbellDB.TABLE_NAME)
public class LocationDoorbellDB extends LocationBaseDB {

    public static final String TABLE_NAME = "location_doorbell";

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public LocationDoorbellDB() {
    }

    public LocationDoorbellDB(String locationName) {
        super(locationName);
    }

    public LocationDoorbellDB(String locationName, boolean isExpanded) {
        super(locationName, isExpanded);
    }

    public LocationDoorbellDB(int id, String locationName, boolean isExpanded) {
        super(id, locationName, isExpanded);
    }

}
