package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.util.Logger;

/**
 * Dome mesh for a fisheye frame: the native build fills handle, vertices, texCoords and indices
 * for the image circle of the given radius, centred in the frame.
 */
public class DomeSkeleton extends Skeleton {

    private int frameWidth;
    private int frameHeight;
    private int radius;

    public void setFrameSize(int frameWidth, int frameHeight, int radius) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.radius = radius;
    }

    /**
     * Returns false without building while the frame size or the radius is not positive.
     */
    public synchronized boolean buildSkeleton() {
        if (frameWidth <= 0 || frameHeight <= 0 || radius <= 0) {
            Logger.log(getClass().getName() + " buildSkeleton with frameWidth, frameHeight or radius <= 0");
            return false;
        }

        return nativeBuildSkeleton(frameWidth, frameHeight, radius);
    }

    private native boolean nativeBuildSkeleton(int frameWidth, int frameHeight, int radius);
}
