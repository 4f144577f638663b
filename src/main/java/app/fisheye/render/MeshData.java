package app.fisheye.render;

/**
 * Gives a mesh's vertex array and its matching short index array.
 */
public class MeshData {
    public float[] getVertices() {
        throw null;
    }

    public short[] getIndices() {
        throw null;
    }
}
