package com.talbetra.switchmateapp.model;

import java.util.Objects;

/**
 * A room a local switchmate is placed in. Rooms live in one of three tables by room type: 1 for
 * switches and plugs, 2 for cubes (cameras), 3 for doorbells. A room not yet stored has id -1.
 */
public class Room {

    private int id = -1;
    private String name;
    private boolean isDefault;

    public Room(String name) {
        this.name = name;
    }

    public Room(int id, String name, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
    }

    /**
     * The room type (table) that rooms of the given device type are kept in.
     */
    public static int getType(int deviceType) {
        switch (deviceType) {
            case Device.CAMERA:
                return 2;
            case Device.DOORBELL:
                return 3;
            default:
                return 1;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Room room = (Room) o;
        return id == room.id && Objects.equals(name, room.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
