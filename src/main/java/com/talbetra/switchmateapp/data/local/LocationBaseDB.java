/*
 * Holds the columns shared by the three room tables; subclasses inherit the annotated fields, so
 * each table gets the same id, name and default flag.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.field.DatabaseField;

public class LocationBaseDB {

    /**
     * Set by the database on insert; the constructors without an id leave it 0 until then.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String location;
    @DatabaseField
    boolean isDefault;

    public LocationBaseDB() {
    }

    public LocationBaseDB(String location) {
        this.location = location;
    }

    public LocationBaseDB(String location, boolean isDefault) {
        this.location = location;
        this.isDefault = isDefault;
    }

    public LocationBaseDB(int id, String location, boolean isDefault) {
        this.id = id;
        this.location = location;
        this.isDefault = isDefault;
    }
}
