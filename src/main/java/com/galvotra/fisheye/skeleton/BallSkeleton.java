/*
 * Builds a mesh for the stored frame size through a native call and uploads it. setFrameSize must
 * be given positive sizes first; otherwise buildSkeleton logs and returns false.
 */
package com.galvotra.fisheye.skeleton;

import app.fisheye.render.MeshData;
import com.galvotra.fisheye.util.Logger;

public class BallSkeleton extends Skeleton {

    private int frameWidth;
    private int frameHeight;

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /**
     * Synchronized, so two threads cannot build and upload at the same time.
     */
    public synchronized boolean buildSkeleton() {
        if (frameWidth <= 0 || frameHeight <= 0) {
            Logger.log(getClass().getName() + " buildSkeleton with frameWidth <= 0 || frameHeight <= 0");
            return false;
        }

        MeshData mesh = nativeBuildSkeleton(frameWidth, frameHeight);
        mesh.upload();

        return true;
    }

    private native MeshData nativeBuildSkeleton(int frameWidth, int frameHeight);
}
