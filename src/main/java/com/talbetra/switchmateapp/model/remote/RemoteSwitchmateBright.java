/*
 * Settings model for the "bright" light switch: a revert flag, a welcome-home setting, two timers
 * addressed by id 1 and 2, a motion sensor and an LED. Timer access by id goes through
 * getTimerById/setTimerById, which accept the same two ids but treat other ids differently. equals
 * compares only the behaviour settings, not the identity strings or the LED.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.LightEmittingDiode;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Objects;

public class RemoteSwitchmateBright extends RemoteSwitchmate {

    private boolean isRevert;
    private WelcomeHome welcomeHome = new WelcomeHome();
    private Timer timerOne = new Timer(1);
    private Timer timerTwo = new Timer(2);
    private MotionSensor motionSensor = new MotionSensor();
    /**
     * Unlike the other members this one has no initializer, so it stays null until setLed is
     * called or JSON supplies it.
     */
    private LightEmittingDiode led;

    public RemoteSwitchmateBright() {
    }

    @Override
    public String toString() {
        return "RemoteSwitchmateBright {\n" +
                "welcomeHome=" + welcomeHome + ",\n" +
                " firmwareVersion='" + firmwareVersion + '\'' + ",\n" +
                " bootloaderVersion='" + bootloaderVersion + '\'' + ",\n" +
                " model='" + model + '\'' + ",\n" +
                " serialNumber='" + serialNumber + '\'' + ",\n" +
                " led=" + led + ",\n" +
                " timerOne=" + timerOne + ",\n" +
                " timerTwo=" + timerTwo + ",\n" +
                " firmwareVersion='" + firmwareVersion + '\'' + ",\n" +
                " isRevert=" + isRevert + "\n" +
                '}';
    }

    public WelcomeHome getWelcomeHome() {
        return welcomeHome;
    }

    public void setWelcomeHome(WelcomeHome welcomeHome) {
        this.welcomeHome = welcomeHome;
    }

    public boolean isWelcomeHomeEnabled() {
        // A null welcome-home setting reads as disabled rather than throwing.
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
        // Only ids 1 and 2 resolve; the explicit 4 and 5 cases fall into default, so 0, 3, 4, 5
        // and every other id throw.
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
        // Ids 4 and 5 throw, while any other unmatched id such as 0 or 3 is a silent no-op; a
        // later getTimerById(3) therefore still throws.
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

    public MotionSensor getMotionSensor() {
        return motionSensor;
    }

    public void setMotionSensor(MotionSensor motionSensor) {
        this.motionSensor = motionSensor;
    }

    public LightEmittingDiode getLed() {
        return led;
    }

    public void setLed(LightEmittingDiode led) {
        this.led = led;
    }



    /**
     * Firmware, bootloader, model, serial, version and led play no part, so two devices with equal
     * settings but different hardware compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || RemoteSwitchmateBright.class != obj.getClass()) {
            return false;
        }

        RemoteSwitchmateBright entity = (RemoteSwitchmateBright) obj;
        // The doubled negation !a != !b is the same as a != b, so the whole expression is true
        // only when revert, welcome-home, motion sensor and both timers all match.
        return !(!isRevert != !entity.isRevert
                || !Objects.equals(welcomeHome, entity.welcomeHome)
                || !Objects.equals(motionSensor, entity.motionSensor)
                || (!Objects.equals(this.timerOne, entity.timerOne))
                || (!Objects.equals(this.timerTwo, entity.timerTwo)));
    }
}
