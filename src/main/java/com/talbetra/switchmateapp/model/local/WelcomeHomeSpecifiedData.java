/*
 * Holds a WelcomeHome as a local switchmate's specified data, with value equality based on it
 * alone.
 */
package com.talbetra.switchmateapp.model.local;

import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Objects;

/**
 * Payload of the local switchmates that can turn on when the user comes home.
 */
public class WelcomeHomeSpecifiedData implements LocalSwitchmate.SpecifiedData {

    /**
     * Starts as a new WelcomeHome, so the getter returns null only after setWelcomeHome(null).
     */
    private WelcomeHome welcomeHome = new WelcomeHome();

    public WelcomeHome getWelcomeHome() {
        return welcomeHome;
    }

    public void setWelcomeHome(WelcomeHome welcomeHome) {
        this.welcomeHome = welcomeHome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Objects.equals makes two null payloads equal, matching the hashCode below.
        return Objects.equals(welcomeHome, ((WelcomeHomeSpecifiedData) o).welcomeHome);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(welcomeHome);
    }
}
