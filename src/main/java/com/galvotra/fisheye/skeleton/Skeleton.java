/*
 * Abstract base that holds a native handle and the vertex, index and texture-coordinate arrays
 * that subclasses fill. Each getter returns the field's own array reference.
 */
package com.galvotra.fisheye.skeleton;

public abstract class Skeleton {

    protected long handle;
    protected float[] vertices;
    protected short[] indices;
    protected float[] texCoords;

    public long getHandle() {
        return handle;
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public float[] getVertices() {
        return vertices;
    }
}
