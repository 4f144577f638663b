package com.velravik.player.window;

/**
 * How many screens a player shows: one, four, a recorder's channels, a channel matrix, or one for
 * a local file.
 */
public enum ScreenType {
    One(1), Four(4), Channel(1), MultiChannel(1), LocalRecord(1);

    private final int mScreenNum;

    ScreenType(int screenNum) {
        mScreenNum = screenNum;
    }

    public int getScreenNum() {
        return mScreenNum;
    }
}
