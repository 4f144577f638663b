package com.talbetra.switchmateapp.model.camera;

/**
 * One choice of a camera setting list, shown by its name.
 */
public class Option {
    private final String name;

    public Option(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
