/*
 * Holds per-axis scale, translation and rotation angles for a model. It builds their 4x4 matrix,
 * copies itself, and blends two instances field by field with the blended angles normalized.
 */
package app.camera.matrix;

import android.opengl.Matrix;

import com.galvotra.fisheye.util.GlUtils;

/**
 * Model can be transformed by scaling, rotation and translation
 */
public class ModelTransform implements Transform {
    /**
     * volatile makes each single field read or write visible across threads. toMatrix and clone
     * still read the nine fields one at a time, so a concurrent writer can produce a mix of old
     * and new values.
     */
    public volatile float scaleX = 1.0f;
    public volatile float scaleY = 1.0f;
    public volatile float scaleZ = 1.0f;

    public volatile float translateX = 0f;
    public volatile float translateY = 0f;
    public volatile float translateZ = 0f;

    public volatile float rotateX = 0f;
    public volatile float rotateY = 0f;
    public volatile float rotateZ = 0f;

    public ModelTransform() {
    }

    public ModelTransform(float scaleX, float scaleY, float scaleZ,
                          float translateX, float translateY, float translateZ,
                          float rotateX, float rotateY, float rotateZ) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;

        this.rotateX = rotateX;
        this.rotateY = rotateY;
        this.rotateZ = rotateZ;
    }

    @Override
    public float[] toMatrix() {
        float[] modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);

        // rotateM post-multiplies, so the result is Rx*Ry*Rz*S*T: a vertex is translated first,
        // then scaled, then rotated about Z, Y and X. Angles are in degrees.
        Matrix.rotateM(modelMatrix, 0, rotateX, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rotateY, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rotateZ, 0.0f, 0.0f, 1.0f);

        Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, scaleZ);
        // Translation comes after scale in the product, so it is scaled too: scaleX 2 with
        // translateX 1 puts the model origin at x=2 before rotation.
        Matrix.translateM(modelMatrix, 0, translateX, translateY, translateZ);
        return modelMatrix;
    }

    @Override
    public ModelTransform clone() {
        return new ModelTransform(scaleX, scaleY, scaleZ, translateX, translateY, translateZ, rotateX, rotateY, rotateZ);
    }

    /**
     * Interpolate between two ModelTransform objects
     */
    public static ModelTransform interpolate(ModelTransform start, ModelTransform end, float fraction) {
        // Each field is interpolated on its own. The X, Y and Z angles pass through
        // normalizeAngle.
        ModelTransform result = new ModelTransform();

        result.scaleX = GlUtils.lerp(start.scaleX, end.scaleX, fraction);
        result.scaleY = GlUtils.lerp(start.scaleY, end.scaleY, fraction);
        result.scaleZ = GlUtils.lerp(start.scaleZ, end.scaleZ, fraction);

        result.translateX = GlUtils.lerp(start.translateX, end.translateX, fraction);
        result.translateY = GlUtils.lerp(start.translateY, end.translateY, fraction);
        result.translateZ = GlUtils.lerp(start.translateZ, end.translateZ, fraction);

        // Each angle is blended in raw degrees before it is normalized, so the path follows the
        // numeric difference between the endpoint values.
        result.rotateX = GlUtils.lerp(start.rotateX, end.rotateX, fraction);
        result.rotateX = GlUtils.normalizeAngle(result.rotateX);
        result.rotateY = GlUtils.normalizeAngle(GlUtils.lerp(start.rotateY, end.rotateY, fraction));
        result.rotateZ = GlUtils.lerp(start.rotateZ, end.rotateZ, fraction);
        result.rotateZ = GlUtils.normalizeAngle(result.rotateZ);
        return result;
    }
}
