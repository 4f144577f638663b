/*
 * Describes a view volume by its six clipping planes and builds either a perspective or an
 * orthographic projection matrix from it. It can also copy itself and blend two instances.
 */
package app.camera.matrix;

import android.opengl.Matrix;

import com.galvotra.fisheye.util.GlUtils;

/**
 * Define a projection viewing frustum
 */
public class Projection implements Transform {
    public float left;
    public float right;
    public float bottom;
    public float top;
    public float near;
    public float far;

    /**
     * 0 selects Matrix.frustumM and 1 selects Matrix.orthoM; any other value leaves the identity
     * matrix from setIdentityM. Both constructors leave it at 0.
     */
    public int projectionType = 0;

    public Projection() {
    }

    public Projection(float left, float right, float bottom, float top, float near, float far) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.near = near;
        this.far = far;
    }

    @Override
    public float[] toMatrix() {
        float[] project = new float[16];
        Matrix.setIdentityM(project, 0);
        if (projectionType == 0) {
            // frustumM throws IllegalArgumentException when left equals right, bottom equals top
            // or near equals far, or when near or far is not positive.
            Matrix.frustumM(project, 0, left, right, bottom, top, near, far);
        } else if (projectionType == 1) {
            Matrix.orthoM(project, 0, left, right, bottom, top, near, far);
        }
        return project;
    }

    @Override
    public Projection clone() {
        Projection projection = new Projection(left, right, bottom, top, near, far);
        projection.projectionType = projectionType;
        return projection;
    }

    public static Projection interpolate(Projection start, Projection end, float fraction) {
        // projectionType is taken from start, so an orthographic pair stays orthographic.
        Projection result = new Projection();
        result.projectionType = start.projectionType;
        // The six planes are blended independently of each other; end.projectionType is ignored.
        result.left = GlUtils.lerp(start.left, end.left, fraction);
        result.right = GlUtils.lerp(start.right, end.right, fraction);
        result.top = GlUtils.lerp(start.top, end.top, fraction);
        result.bottom = GlUtils.lerp(start.bottom, end.bottom, fraction);
        result.near = GlUtils.lerp(start.near, end.near, fraction);
        result.far = GlUtils.lerp(start.far, end.far, fraction);
        return result;
    }
}
