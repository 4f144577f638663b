package com.velravik.player.listener;

/**
 * Told which screen the user selected.
 */
public interface OnScreenSelectListener {
}
