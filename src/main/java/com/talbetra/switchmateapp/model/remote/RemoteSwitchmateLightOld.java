/*
 * Settings model for the older light switch, which adds a welcome-home timer under id 0 beside
 * timers 1 and 2. Its firmware string is reported with everything except digits, dots and
 * backslashes removed. The newer light model's conversion constructor reads its revert, timers and
 * welcome-home setting.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Objects;

public class RemoteSwitchmateLightOld extends RemoteSwitchmate {

    private boolean isRevert;
    private WelcomeHome welcomeHome = new WelcomeHome();
    /**
     * Has no initializer, so getTimerById(0) returns null until a timer is set or JSON supplies
     * one.
     */
    private Timer timerWH;
    private Timer timerOne = new Timer(1);
    private Timer timerTwo = new Timer(2);

    @Override
    public String getFirmwareVersion() {
        // A null firmware string is returned unchanged instead of being filtered.
        if (firmwareVersion == null)
            return firmwareVersion;
        else
            return firmwareVersion.replaceAll("[^0-9\\\\.]", "");
    }

    @Override
    public String toString() {
        return "RemoteSwitchmateLightOld {\n" +
                "welcomeHome=" + welcomeHome + ",\n" +
                " timerWH=" + timerWH + ",\n" +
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

    /**
     * Id 0 maps to the welcome-home timer; 1 and 2 map to the regular timers; 4, 5 and any other
     * id throw.
     */
    @Override
    public Timer getTimerById(int id) {
        switch (id) {
            case 0:
                return timerWH;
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

    /**
     * Ids 0 to 2 store the timer, 4 and 5 throw, and any other id such as 3 is ignored.
     */
    @Override
    public void setTimerById(int id, Timer timer) {
        switch (id) {
            case 0:
                timerWH = timer;
                break;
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
     * The welcome-home timer and the base identity strings play no part, so models differing only
     * in those compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || RemoteSwitchmateLightOld.class != obj.getClass()) {
            return false;
        }

        RemoteSwitchmateLightOld entity = (RemoteSwitchmateLightOld) obj;
        // !a != !b is a != b, so the result is true only when revert, welcome-home and timers one
        // and two all match.
        return !(!isRevert != !entity.isRevert
                || !Objects.equals(welcomeHome, entity.welcomeHome)
                || (!Objects.equals(this.timerOne, entity.timerOne))
                || (!Objects.equals(this.timerTwo, entity.timerTwo)));
    }
}
