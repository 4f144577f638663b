/*
 * Multiplies three stored transforms into one 4x4 matrix as middle × (outer × inner).
 * setTransforms must run before toMatrix, since toMatrix dereferences all three fields.
 */
package app.camera.compose;

import android.opengl.Matrix;

import app.camera.matrix.Transform;

/**
 * Composition of three transforms into a single matrix
 */
public class CompositeTransform implements TransformChain {
    private Transform innerTransform;
    private Transform middleTransform;
    private Transform outerTransform;

    @Override
    public float[] toMatrix() {
        float[] combined = new float[16];
        Matrix.setIdentityM(combined, 0);
        float[] outerInner = new float[16];
        Matrix.multiplyMM(outerInner, 0, outerTransform.toMatrix(), 0, innerTransform.toMatrix(), 0);
        Matrix.multiplyMM(combined, 0, middleTransform.toMatrix(), 0, outerInner, 0);
        return combined;
    }

    @Override
    public void setTransforms(Transform innerTransform, Transform middleTransform, Transform outerTransform) {
        // Stores copies, so later edits to the caller's transform objects leave the product
        // unchanged until setTransforms runs again.
        this.innerTransform = innerTransform.clone();
        this.middleTransform = middleTransform.clone();
        this.outerTransform = outerTransform.clone();
    }
}
