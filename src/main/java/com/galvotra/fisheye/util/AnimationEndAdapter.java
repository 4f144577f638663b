package com.galvotra.fisheye.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing; the scene transitions override the ones they use.
 */
public class AnimationEndAdapter extends AnimatorListenerAdapter {
}
