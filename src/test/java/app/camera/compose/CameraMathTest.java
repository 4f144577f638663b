/*
 * Checks the camera matrix types through android.opengl.Matrix: the order in which a model
 * transform applies its parts, the chain of model, look-at and frustum that maps a point into
 * normalised device coordinates, and the interpolate helpers of all three types.
 */
package app.camera.compose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;

import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;
import app.camera.matrix.Projection;

import org.junit.Test;

public class CameraMathTest {

    /**
     * Treats (x, y, z) as a point with w = 1, multiplies it by the column-major matrix and divides
     * by w, giving coordinates after the perspective divide.
     */
    private static float[] apply(float[] matrix, float x, float y, float z) {
        float[] out = new float[4];
        Matrix.multiplyMV(out, 0, matrix, 0, new float[] {x, y, z, 1}, 0);
        return new float[] {out[0] / out[3], out[1] / out[3], out[2] / out[3]};
    }

    @Test
    public void modelTranslatesThenScalesThenRotates() {
        ModelTransform model = new ModelTransform();
        model.scaleX = model.scaleY = model.scaleZ = 2f;
        model.translateX = 1f;
        model.rotateZ = 90f;
        // (0,0,0) moves to x=1, doubles to x=2, turns to y=2
        assertArrayEquals(new float[] {0, 2, 0}, apply(model.toMatrix(), 0, 0, 0), 1e-5f);
    }

    @Test
    public void sceneMatrixProjectsTheModelThroughCameraAndFrustum() {
        ModelTransform model = new ModelTransform();
        // Eye at the origin, looking at (0, 0, 4.1) along +z, with up along -y.
        LookAt camera = new LookAt(0, 0, 0, 0, 0, 4.1f, 0, -1, 0);
        // Frustum with left -1.5, right 1.5, bottom -1, top 1, near 1 and far 1000.
        Projection frustum = new Projection(-1.5f, 1.5f, -1, 1, 1, 1000);
        CompositeTransform chain = new CompositeTransform();
        chain.setTransforms(model, frustum, camera);
        model.translateZ = 99f; // the chain keeps copies
        // a point 4 units straight ahead lands in the centre of the view, inside the depth range
        float[] p = apply(chain.toMatrix(), 0, 0, 4f);
        assertEquals(0f, p[0], 1e-5f);
        assertEquals(0f, p[1], 1e-5f);
        // For depth d the frustum gives (f + n)/(f - n) - 2fn/((f - n)d); with n = 1, f = 1000 and
        // d = 4 that is (1001 - 500)/999 ≈ 0.5015, the same as this expression.
        assertEquals(-1f + 2f * (1 - 1 / 4f) * 1000 / 999, p[2], 1e-3f);
        // with up along -y, +x stays on the right: one unit at depth 4 is a quarter of half-width 1.5
        assertEquals(1 / 4f / 1.5f, apply(chain.toMatrix(), 1f, 0, 4f)[0], 1e-5f);
    }

    @Test
    public void interpolationBlendsParametersAndNormalisesAngles() {
        ModelTransform start = new ModelTransform(1, 1, 1, 0, 0, 0, 300, 725, 0);
        ModelTransform end = new ModelTransform(3, 3, 3, 2, 0, 0, 500, 0, -800);
        // Angles are blended, then reduced modulo 360 with their sign kept: (300 + 500)/2 = 400
        // gives 40, (725 + 0)/2 = 362.5 gives 2.5, and (0 - 800)/2 = -400 gives -40.
        ModelTransform mid = ModelTransform.interpolate(start, end, 0.5f);
        assertEquals(2f, mid.scaleX, 0f);
        assertEquals(1f, mid.translateX, 0f);
        assertEquals(40f, mid.rotateX, 1e-4f);   // 400 normalised
        assertEquals(2.5f, mid.rotateY, 1e-4f);  // 362.5 normalised
        assertEquals(-40f, mid.rotateZ, 1e-4f);  // -400 normalised
        LookAt look = LookAt.interpolate(new LookAt(0, 1, 0, 0, 0, 0, 0, 0, -1),
                new LookAt(0, 0, 0, 0, 0, 4, 0, -1, 0), 0.25f);
        assertEquals(0.75f, look.eyeY, 0f);
        assertEquals(1f, look.centerZ, 0f);
        Projection frustum = Projection.interpolate(new Projection(-1, 1, -1, 1, 1, 1000),
                new Projection(-2, 2, -1, 1, 1, 1000), 1.5f);
        assertEquals(2.5f, frustum.right, 0f);
    }
}
