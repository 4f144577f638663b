package com.velravik.player.window;

/**
 * Screens that show one of them alone (integrate) or all side by side (split).
 */
public interface Splitable {
    void integrate(int selectedIndex);

    void split();
}
