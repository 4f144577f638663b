package com.galvotra.fisheye.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import app.camera.controller.FisheyeController;
import app.fisheye.render2.FisheyeRenderer;
import app.fisheye.render2.FisheyeRenderer.CameraType;

import com.galvotra.fisheye.skeleton.FisheyeLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallersTest {

    private static final byte[] Y = new byte[640 * 480], U = new byte[640 * 480 / 4], V = new byte[640 * 480 / 4];

    @Test
    public void filePlaybackDrawsTheMediaPlayerSurfaceOnTheDomeInAutoMode() {
        FisheyeRenderer engine = FisheyeRenderer.create(new GLSurfaceView(RuntimeEnvironment.getApplication()));
        engine.onSurfaceCreated(null, null);
        engine.onSurfaceChanged(null, 640, 480);
        engine.start(FisheyeRenderer.InputSource.FILE,
                new FisheyeRenderer.RenderConfig(640, 480, CameraType.TYPE_AUTO, FisheyeRenderer.Projection.DOME_VERTICAL));
        Surface surface = engine.getSurface();
        assertTrue(surface.isValid());
        int draws = FisheyeLibrary.drawCount;
        engine.onDrawFrame(null);
        assertEquals(draws + 1, FisheyeLibrary.drawCount);
        assertEquals("640_480_0_0", engine.getCurrConfigText());
        engine.release();
    }

    @Test
    public void mediaPlayerInstallerRefusesAFrameWithoutWidth() {
        DomeMediaPlayerInstaller installer = new DomeMediaPlayerInstaller();
        assertThrows(IllegalArgumentException.class, () -> installer.setViewSize(0, 480));
    }

    @Test
    public void yuvInstallerRebuildsWhenOnlyTheWidthChanges() {
        FisheyeController controller = FisheyeController.create();
        controller.setViewport(0, 0, 1000, 900);
        DomeYuvInstaller installer = new DomeYuvInstaller(controller);
        installer.requestRender();
        installer.setFrameCallback(CameraType.TYPE_100W);
        installer.uploadYuvPlanes(Y, U, V, 640, 480);
        // the installer tells the controller its lens type each time it builds the skeleton
        controller.setLensType(CameraType.TYPE_130W);
        installer.setViewSize(800, 480);
        installer.uploadYuvPlanes(Y, U, V, 640, 480);
        assertEquals(3.57f, controller.getZoomScale(), 1e-4);
    }

    @Test
    public void yuvInstallerBuildsOnALaterFrameWhenTheFirstFrameBuildsNothing() {
        FisheyeController controller = FisheyeController.create();
        controller.setViewport(0, 0, 1000, 900);
        DomeYuvInstaller installer = new DomeYuvInstaller(controller);
        installer.requestRender();
        // a dark first frame in auto mode measures no image circle, so no skeleton is built
        installer.uploadYuvPlanes(Y, U, V, 640, 480);
        installer.uploadYuvPlanes(Y, U, V, 640, 480);
        int draws = FisheyeLibrary.drawCount;
        installer.setMatrix(new float[16]);
        assertEquals(draws + 1, FisheyeLibrary.drawCount);
    }

    @Test
    public void ballInstallerDrawsOnceAFrameHasBuiltItsMesh() {
        BallYuvInstaller installer = new BallYuvInstaller();
        installer.requestRender();
        installer.uploadYuvPlanes(Y, U, V, 640, 480);
        int draws = FisheyeLibrary.drawCount;
        installer.setMatrix(new float[16]);
        assertEquals(draws + 1, FisheyeLibrary.drawCount);
    }
}
