/*
 * Implemented by the matrix classes that build a 16-float matrix and copy themselves.
 */
package app.camera.matrix;

public interface Transform {

    float[] toMatrix();

    Transform clone();
}
