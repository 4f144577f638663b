package app.camera.compose;

import app.camera.matrix.Transform;

public interface TransformChain {

    /**
     * Implementations may keep copies, so later edits to the arguments need another call.
     */
    void setTransforms(Transform innerTransform, Transform middleTransform, Transform outerTransform);
    /**
     * Product of middleTransform, outerTransform and innerTransform, in that order.
     */
    float[] toMatrix();

}
