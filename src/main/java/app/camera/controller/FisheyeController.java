/*
 * Keeps a name-keyed set of fisheye scenes, the name of the selected one, a viewport, and lens and
 * dome settings. init must run before the zoom and animation helpers: it builds the viewport from
 * the screen size, creates four scenes with saved snapshots, picks the current one and sets ready.
 * Scene transitions return unstarted 1000 ms animators that write interpolated view, camera and
 * frustum parameters into the live start scene, and some also scale the viewport. Auto travel of
 * the current scene is switched on or off through delayed handler messages, and each new request
 * cancels a pending opposite one.
 */
package app.camera.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.camera.matrix.LookAt;
import app.camera.matrix.ModelTransform;
import app.camera.matrix.Projection;
import app.camera.matrix.Viewport;
import app.fisheye.render2.FisheyeRenderer;
import app.fisheye.scene.AnimatedScene;
import app.fisheye.scene.DomeMode;
import app.fisheye.scene.HorizontalDomeScene;
import app.fisheye.scene.Scene;
import app.fisheye.scene.SphereScene;
import app.fisheye.scene.TimerScene;

import com.galvotra.fisheye.util.AnimationEndAdapter;

import java.util.Timer;

public class FisheyeController {
    /**
     * Keyed by each scene's own getSceneName(); init fills it and clearScenes stops and empties
     * it.
     */
    private android.support.v4.util.ArrayMap<String, Scene> scenes = new android.support.v4.util.ArrayMap<>();
    /**
     * Can name a scene that does not exist yet: before init, selectScene stores any name, and init
     * replaces it with the default only if it is empty or unknown.
     */
    private String currentSceneName;
    /**
     * Only cancelled, in release; a cancelled java.util.Timer cannot schedule further tasks.
     */
    private Timer timer = new Timer();
    /**
     * Set by init and cleared by release; it decides whether selectScene checks the name and
     * whether restoreViewport acts.
     */
    private boolean ready = false;

    /**
     * selectScene changes this only for three known names; selecting any other scene keeps the
     * previous mode.
     */
    private DomeMode domeMode = DomeMode.DOME1;

    // lens type
    private FisheyeRenderer.CameraType lensType = FisheyeRenderer.CameraType.TYPE_AUTO;

    /**
     * Null until init or setViewport runs; updateViewport and the zoom getters dereference it
     * without a check.
     */
    private Viewport viewport;

    protected FisheyeController() {
    }

    public static FisheyeController create() {
        return new FisheyeController();
    }

    /**
     * Auto travel starts on the next handler pass, and only if name is the current scene at that
     * moment.
     */
    public void showScene(String name) {
        showSceneDelayed(0, name);
    }

    public void hideScene(String name) {
        hideSceneDelayed(0, name);
    }

    public Scene getCurrentScene() {
        return getScene(currentSceneName);
    }

    /**
     * After init, an unknown name is ignored and the current selection stays; the dome mode
     * follows only for the three hard-coded names.
     */
    public void selectScene(String name) {
        if (!ready) {
            currentSceneName = name;
            return;
        }
        if (scenes.containsKey(name)) {
            currentSceneName = name;
            if (name.equals("SCENE1")) {
                setDomeMode(DomeMode.DOME1);
            } else if (name.equals("SCENE2")) {
                setDomeMode(DomeMode.DOME2);
            } else if (name.equals("DomeSceneHorizontal2")) {
                setDomeMode(DomeMode.DOME_HOR_NORMAL);
            }
        }
    }

    /**
     * Returns an unstarted animator, or null when either scene is missing. The live name1 scene is
     * overwritten on every frame, and unlike animateScenes nothing restores it or switches scenes
     * at the end.
     */
    public android.animation.ValueAnimator animateBetween(final String name1, final String name2) {
        Scene scene1 = getScene(name1);
        Scene scene2 = getScene(name2);
        if (scene1 == null || scene2 == null) {
            return null;
        }
        // The clones freeze both endpoints. The live name1 scene is rewritten during the animation
        // and would otherwise feed back into its own start.
        final Scene start = getScene(name1).clone();
        final Scene end = getScene(name2).clone();
        // Copying rotateY keeps the current horizontal rotation through the blend instead of
        // turning toward name2's value.
        end.getViewParams().rotateY = start.getViewParams().rotateY;

        if (start != null && end != null) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    Scene scene = getScene(name1);
                    if (scene != null) {
                        interpolateScenes(scene, start, end, fraction);
                        // The viewport zoom follows the same fraction: zooms 1 and 2 at fraction
                        // 0.5 make the viewport 1.5 times the screen size.
                        updateViewport(start.getZoom(), end.getZoom(), fraction);
                        scenes.put(name1, scene);
                    }
                }
            });
            return animator;
        }
        return null;
    }

    /**
     * Runs the same blend from SCENE1 to SCENE2 without zooming the viewport, and adds an end step
     * that switches the current scene.
     */
    public android.animation.ValueAnimator animateScenes() {
        Scene scene1 = getScene("SCENE1");
        Scene scene2 = getScene("SCENE2");
        if (scene1 == null || scene2 == null) {
            return null;
        }
        final Scene start = getScene("SCENE1").clone();
        final Scene end = getScene("SCENE2").clone();
        end.getViewParams().rotateY = start.getViewParams().rotateY;

        if (start != null && end != null) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    Scene scene = getScene("SCENE1");
                    if (scene != null) {
                        interpolateScenes(scene, start, end, fraction);
                        scenes.put(start.getSceneName(), scene);
                    }
                }
            });
            animator.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Switches to SCENE2 and DOME2 when ready. SCENE1 is then reset to the
                    // snapshot taken in init, so the next transition starts from its original
                    // state, and the final rotation is carried into both scenes.
                    selectScene("SCENE2");
                    Scene scene2 = getScene("SCENE2");
                    Scene scene1 = getScene("SCENE1");
                    if (scene2 != null && scene1 != null) {
                        // rotateY is read first because restoreSnapshot would overwrite it.
                        float rotateY = scene1.getViewParams().rotateY;
                        scene1.restoreSnapshot();
                        scene1.getViewParams().rotateY = rotateY;
                        scene2.getViewParams().rotateY = rotateY;
                        // Starts auto travel of SCENE2, which only takes effect if the selectScene
                        // call above made it current.
                        showScene("SCENE2");
                    }
                }
            });
            return animator;
        }
        return null;
    }

    /**
     * Horizontal-dome counterpart of animateScenes that also scales the viewport with the blend.
     */
    public android.animation.ValueAnimator animateHorizontalScenes() {
        Scene scene1 = getScene("DomeSceneHorizontal1");
        Scene scene2 = getScene("DomeSceneHorizontal2");
        if (scene1 == null || scene2 == null) {
            return null;
        }
        final Scene start = getScene("DomeSceneHorizontal1").clone();
        final Scene end = getScene("DomeSceneHorizontal2").clone();
        end.getViewParams().rotateY = start.getViewParams().rotateY;

        if (start != null && end != null) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    Scene scene = getScene("DomeSceneHorizontal1");
                    if (scene != null) {
                        interpolateScenes(scene, start, end, fraction);
                        updateViewport(start.getZoom(), end.getZoom(), fraction);
                        scenes.put(start.getSceneName(), scene);
                    }
                }
            });
            animator.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Through selectScene this also sets DOME_HOR_NORMAL.
                    selectScene("DomeSceneHorizontal2");
                    Scene scene2 = getScene("DomeSceneHorizontal2");
                    Scene scene1 = getScene("DomeSceneHorizontal1");
                    if (scene2 != null && scene1 != null) {
                        float rotateY = scene1.getViewParams().rotateY;
                        scene1.restoreSnapshot();
                        scene1.getViewParams().rotateY = rotateY;
                        scene2.getViewParams().rotateY = rotateY;
                        showScene("DomeSceneHorizontal2");
                    }
                }
            });
            return animator;
        }
        return null;
    }

    /**
     * Replaces each of the three parameter sets with a fresh interpolated object rather than
     * editing the existing ones.
     */
    private Scene interpolateScenes(Scene outScene, Scene start, Scene end, float fraction) {
        // view params
        outScene.setViewParams(interpolateTransform(start.getViewParams(), end.getViewParams(), fraction));
        // Camera params
        outScene.setCameraParams(interpolateLookAt(start.getCameraParams(), end.getCameraParams(), fraction));
        // Frustum params
        outScene.setFrustumParams(interpolateProjection(start.getFrustumParams(), end.getFrustumParams(), fraction));
        return outScene;
    }

    private Projection interpolateProjection(Projection start, Projection end, float fraction) {
        return Projection.interpolate(start, end, fraction);
    }

    private LookAt interpolateLookAt(LookAt start, LookAt end, float fraction) {
        return LookAt.interpolate(start, end, fraction);
    }

    private ModelTransform interpolateTransform(ModelTransform start, ModelTransform end, float fraction) {
        return ModelTransform.interpolate(start, end, fraction);
    }

    /**
     * Returns null for any name that is not in the map.
     */
    public Scene getScene(String name) {
        return scenes.get(name);
    }

    /**
     * Stop the auto travel of the named scene after a delay in milli seconds
     */
    public void hideSceneDelayed(long delayMillis, String name) {
        // Drops a pending start request so that a quick show followed by a hide ends hidden;
        // earlier hide messages still queued are kept and run too.
        messageHandler.removeMessages(8888);
        Message message = messageHandler.obtainMessage(6666);
        message.obj = name;
        messageHandler.sendMessageDelayed(message, delayMillis);
    }

    public void setDomeMode(DomeMode domeMode) {
        this.domeMode = domeMode;
    }

    public void setLensType(FisheyeRenderer.CameraType lensType) {
        this.lensType = lensType;
    }

    /**
     * Start the auto travel of the named scene after a delay in milli seconds
     */
    public void showSceneDelayed(long delayMillis, String name) {
        // Drops a pending stop request so that the latest of a show and a hide wins; duplicate
        // show messages are not removed.
        messageHandler.removeMessages(6666);
        Message message = messageHandler.obtainMessage(8888);
        message.obj = name;
        messageHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the controller. what 8888 enables auto travel and 6666 disables it; both do nothing when the
     * named scene is not current at delivery.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 8888) {
                if (msg.obj != null && msg.obj instanceof String) {
                    String sceneName = (String) msg.obj;
                    if (getCurrentScene() != null && getCurrentScene().getSceneName().equals(sceneName)) {
                        getCurrentScene().setAutoTravel(true);
                    }
                }
            } else if (msg.what == 6666) {
                if (msg.obj != null && msg.obj instanceof String) {
                    String sceneName = (String) msg.obj;
                    if (getCurrentScene() != null && getCurrentScene().getSceneName().equals(sceneName)) {
                        getCurrentScene().setAutoTravel(false);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Leaves the object ready for another init: scenes are stopped and gone, the viewport is back
     * to its constructed size, and the selection is cleared so init picks the default. Queued show
     * or hide messages then find no current scene and do nothing.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        clearScenes();
        if (viewport != null) {
            viewport.reset();
        }
        ready = false;
        currentSceneName = null;
    }

    /**
     * Calls stop on every scene before dropping them.
     */
    public void clearScenes() {
        if (scenes != null) {
            for (int i = 0; i < scenes.size(); i++) {
                scenes.valueAt(i).stop();
            }
            scenes.clear();
        }
    }

    /**
     * Copied by setViewport. Every zoom getter divides by these values, so they must be nonzero.
     */
    public float screenWidth = 0;
    public float screenHeight = 0;

    public Viewport getViewport() {
        return viewport;
    }

    /**
     * Issues glViewport, so it must run on the GL thread with a current context; changes from
     * updateViewport only reach GL through this call.
     */
    public void applyViewport() {
        if (viewport != null) {
            viewport.apply();
        }
    }

    /**
     * Does nothing before init or after release.
     */
    public void restoreViewport() {
        if (viewport != null && ready) {
            viewport.reset();
        }
    }

    /**
     * Grows the viewport around the screen centre. Example: a 1000x600 screen at zoom 1.5 gives a
     * 1500x900 viewport at x=-250, y=-150, so the extra size spills equally past each edge.
     */
    public void updateViewport(float sourceZoomProgress, float targetZoomProgress, float fraction) {
        float zoom = sourceZoomProgress + (targetZoomProgress - sourceZoomProgress) * fraction;
        int width = (int) (screenWidth * zoom);
        int height = (int) (screenHeight * zoom);
        int x = (int) ((width - screenWidth) / 2f * -1);
        int y = (int) ((height - screenHeight) / 2f * -1);
        getViewport().x = x;
        getViewport().y = y;
        getViewport().width = width;
        getViewport().height = height;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    /**
     * Scale factor from the viewport-to-screen width ratio r. A screen counts as elongated when
     * either side is more than 1.2 times the other. Example: the default lens on a 1080x1920
     * screen with r=1 gives 2.2, and TYPE_100W at r=1 on a near-square screen gives 0.15+3.42,
     * about 3.57.
     */
    public float getZoomScale() {
        if (lensType == FisheyeRenderer.CameraType.TYPE_100W) {
            if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f)  > 1.2) {
                return getViewport().width / (screenWidth * 1.0f) * (getViewport().width / (screenWidth * 1.0f) * 0.15f + 1.8f);
            } else {
                return getViewport().width / (screenWidth * 1.0f) * (getViewport().width / (screenWidth * 1.0f) * 0.15f + 3.4199998f);
            }
        } else {
            if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
                return getViewport().width / screenWidth * 2.2f;
            } else {
                return getViewport().width / (screenWidth * 1.0f) * 3.3f;
            }
        }
    }

    /**
     * The exact negative of getMaxZoom for both lens types.
     */
    public float getMinZoomOffset() {
        if (lensType == FisheyeRenderer.CameraType.TYPE_100W) {
            return getViewport().height / (screenHeight * 1.0f) * (-0.3f - getViewport().height / (screenHeight * 1.0f) * 0.3f);
        } else {
            return (getViewport().height / (screenHeight * 1.0f) * -(3.6f));
        }
    }

    /**
     * For the default lens this mirrors getZoomScale as -2.2r or -3.3r; TYPE_100W mixes in the
     * height ratio instead.
     */
    public float getMinZoom() {
        if (lensType == FisheyeRenderer.CameraType.TYPE_100W) {
            if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
                return getViewport().width / (screenWidth * 1.0f) * (-1.8f - getViewport().height / (screenHeight * 1.0f) * 0.2f);
            } else {
                return getViewport().width / (screenWidth * 1.0f) * (-3.4199998f - getViewport().height / (screenHeight * 1.0f) * 0.15f);
            }
        } else {
            if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
                return getViewport().width / (screenWidth * 1.0f) * -2.2f;
            } else {
                return getViewport().width / (screenWidth * 1.0f) * -3.3f;
            }
        }
    }

    /**
     * Uses the viewport-to-screen height ratio h: TYPE_100W gives h*(0.3h+0.3), which is 0.6 at
     * h=1, and other lenses give 3.6h.
     */
    public float getMaxZoom() {
        if (lensType == FisheyeRenderer.CameraType.TYPE_100W) {
            return getViewport().height / (screenHeight * 1.0f) * (getViewport().height / (screenHeight * 1.0f) * 0.3f + 0.3f);
        } else {
            return (getViewport().height / (screenHeight * 1.0f) * 3.6f);
        }
    }

    public DomeMode getDomeMode() {
        return domeMode;
    }

    /**
     * Rebuilds everything for a width by height screen, replacing any earlier scenes and viewport.
     * Each snapshot is taken right after its scene is created, and that is the state the
     * transition end steps restore. A scene whose name is already in the map replaces the earlier
     * entry.
     */
    public void init(Context context, int width, int height) {
        clearScenes();
        setViewport(0, 0, width, height);
        Scene scene;
        scene = AnimatedScene.create(this, context, width, height);
        scene.saveSnapshot();
        scenes.put(scene.getSceneName(), scene);
        // the first scene is the default one
        Scene defaultScene = scene;
        scene = TimerScene.create(this, context, width, height);
        scene.saveSnapshot();
        scenes.put(scene.getSceneName(), scene);
        scene = HorizontalDomeScene.create(this, context, width, height);
        scene.saveSnapshot();
        scenes.put(scene.getSceneName(), scene);
        scene = SphereScene.create(this, context, width, height);
        scene.saveSnapshot();
        scenes.put(scene.getSceneName(), scene);
        // Keeps a selection made before init when it names a scene that was created.
        if (TextUtils.isEmpty(currentSceneName) || !scenes.containsKey(currentSceneName)) {
            currentSceneName = defaultScene.getSceneName();
        }

        // Set last, so a selectScene call before this point only records the name.
        ready = true;
    }

    /**
     * The new Viewport remembers these values as its originals, so reset returns to this
     * full-screen rectangle.
     */
    public void setViewport(int x, int y, int width, int height) {
        viewport = new Viewport(x, y, width, height);
        this.screenWidth = width;
        this.screenHeight = height;
    }

}
