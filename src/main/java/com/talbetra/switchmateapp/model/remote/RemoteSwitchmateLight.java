/*
 * Settings model for the current light switch: a revert flag, a welcome-home setting and two
 * timers with ids 1 and 2. It can be built from the older light model, taking that model's revert,
 * timers and welcome-home setting. Timer access by id, welcome-home checks and equals follow the
 * same rules as the bright switch, minus the motion sensor and LED.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Objects;

public class RemoteSwitchmateLight extends RemoteSwitchmate {

    private boolean isRevert;
    private WelcomeHome welcomeHome = new WelcomeHome();
    private Timer timerOne = new Timer(1);
    private Timer timerTwo = new Timer(2);

    /**
     * Copies the timer and welcome-home references, so both models share those objects afterwards;
     * the old model's welcome-home timer (id 0) and the base identity strings and version are not
     * carried over.
     */
    public RemoteSwitchmateLight(RemoteSwitchmateLightOld remote){
        // Runs the default constructor so the field initializers apply before the setters
        // overwrite them.
        this();
        this.setRevert(remote.isRevert());
        this.setTimerOne(remote.getTimerOne());
        this.setTimerTwo(remote.getTimerTwo());
        this.setWelcomeHome(remote.getWelcomeHome());
    }

    public RemoteSwitchmateLight() {
    }

    public WelcomeHome getWelcomeHome() {
        return welcomeHome;
    }

    public void setWelcomeHome(WelcomeHome welcomeHome) {
        this.welcomeHome = welcomeHome;
    }

    /**
     * Treats a null welcome-home setting as disabled.
     */
    public boolean isWelcomeHomeEnabled() {
        return welcomeHome != null && welcomeHome.isEnabled();
    }

    public Timer getTimerOne() {
        return timerOne;
    }

    public void setTimerOne(Timer timerOne) {
        this.timerOne = timerOne;
    }

    public Timer getTimerTwo() {
        return timerTwo;
    }

    public void setTimerTwo(Timer timerTwo) {
        this.timerTwo = timerTwo;
    }

    @Override
    public boolean isRevert() {
        return isRevert;
    }

    @Override
    public void setRevert(boolean revert) {
        this.isRevert = revert;
    }

    @Override
    public Timer getTimerById(int id) {
        // Ids 1 and 2 only; 4, 5 and every other id, including 0, throw.
        switch (id) {
            case 1:
                return timerOne;
            case 2:
                return timerTwo;
            case 4:
            case 5:
            default:
                throw new IllegalArgumentException("wrong timer id, id = " + id);
        }
    }

    @Override
    public void setTimerById(int id, Timer timer) {
        // Ids 4 and 5 throw, other unknown ids are ignored, so setTimerById(0, t) does nothing
        // here while the old model would store it.
        switch (id) {
            case 1:
                timerOne = timer;
                break;
            case 2:
                timerTwo = timer;
                break;
            case 4:
            case 5:
                throw new IllegalArgumentException("wrong timer id, id = " + id);
            default:
                // other ids are ignored
                break;
        }
    }

    /**
     * Firmware, bootloader, model, serial and version are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || RemoteSwitchmateLight.class != obj.getClass()) {
            return false;
        }

        RemoteSwitchmateLight entity = (RemoteSwitchmateLight) obj;
        // !a != !b reduces to a != b; equality needs matching revert, welcome-home and both
        // timers.
        return !(!isRevert != !entity.isRevert
                || !Objects.equals(welcomeHome, entity.welcomeHome)
                || (!Objects.equals(this.timerOne, entity.timerOne))
                || (!Objects.equals(this.timerTwo, entity.timerTwo)));
    }
}
