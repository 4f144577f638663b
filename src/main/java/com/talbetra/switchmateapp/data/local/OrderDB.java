/*
 * ORMLite row storing one integer order per address; the address is the primary key, so an address
 * has at most one row.
 */
package com.talbetra.switchmateapp.data.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = OrderDB.TABLE_NAME)
public class OrderDB {
    public static final String TABLE_NAME = "order";

    @DatabaseField
    int order;

    @DatabaseField(id = true)
    String address;

    public OrderDB() {
    }

    OrderDB(String address, int order) {
        this.order = order;
        this.address = address;
    }
}
