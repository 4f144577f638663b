/*
 * Holds an eye position, a target point and an up direction. It turns them into an OpenGL view
 * matrix with Matrix.setLookAtM, copies itself field by field, and blends two instances component
 * by component.
 */
package app.camera.matrix;

import android.opengl.Matrix;

import com.galvotra.fisheye.util.GlUtils;

/**
 * Camera Look At Matrix
 */
public class LookAt implements Transform {
    /**
     * Public and mutable, so anyone holding this instance sees later edits; clone gives an
     * independent copy.
     */
    public float eyeX;
    public float eyeY;
    public float eyeZ;
    public float centerX;
    public float centerY;
    public float centerZ;
    public float upX;
    public float upY;
    public float upZ;

    public LookAt() {
    }

    public LookAt(float eyeX, float eyeY, float eyeZ,
                  float cx, float cy, float cz,
                  float upX, float upY, float upZ) {
        this.eyeX = eyeX;
        this.eyeY = eyeY;
        this.eyeZ = eyeZ;

        this.centerX = cx;
        this.centerY = cy;
        this.centerZ = cz;

        this.upX = upX;
        this.upY = upY;
        this.upZ = upZ;
    }

    @Override
    public float[] toMatrix() {
        float[] lookAtM = new float[16];
        Matrix.setIdentityM(lookAtM, 0);
        Matrix.setLookAtM(lookAtM, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
        return lookAtM;
    }

    @Override
    public LookAt clone() {
        return new LookAt(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    /**
     * Each of the nine fields goes through GlUtils.lerp with the same fraction. The up vector is
     * not renormalized, so with a linear lerp the opposite ups (0,1,0) and (0,-1,0) give (0,0,0)
     * at fraction 0.5.
     */
    public static LookAt interpolate(LookAt start, LookAt end, float fraction) {
        LookAt result = new LookAt();
        result.eyeX = GlUtils.lerp(start.eyeX, end.eyeX, fraction);
        result.eyeY = GlUtils.lerp(start.eyeY, end.eyeY, fraction);
        result.eyeZ = GlUtils.lerp(start.eyeZ, end.eyeZ, fraction);

        result.centerX = GlUtils.lerp(start.centerX, end.centerX, fraction);
        result.centerY = GlUtils.lerp(start.centerY, end.centerY, fraction);
        result.centerZ = GlUtils.lerp(start.centerZ, end.centerZ, fraction);

        result.upX = GlUtils.lerp(start.upX, end.upX, fraction);
        result.upY = GlUtils.lerp(start.upY, end.upY, fraction);
        result.upZ = GlUtils.lerp(start.upZ, end.upZ, fraction);
        return result;
    }
}
