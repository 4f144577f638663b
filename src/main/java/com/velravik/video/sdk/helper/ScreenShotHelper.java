/*
 * Captures the current frame of a video view and either returns it as a bitmap or saves it to a
 * file. The TextureView path copies the view's bitmap and passes it through
 * BitmapProcessor.replaceLucency. It then compresses and writes the image on an RxJava io thread.
 * The renderer path hands the capture to VelravikRenderer and only attaches a callback. Both paths
 * can report the saved file with a local broadcast that carries ACTION_SCREEN_SHOT and the path
 * under EXTRA_FILE_PATH.
 */
package com.velravik.video.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.view.TextureView;

import com.velravik.sdk.Velravik;
import com.velravik.video.view.opengl.VelravikRenderer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScreenShotHelper {

  /**
   * Local broadcast action sent once a screenshot file is written; receivers must filter on this
   * exact string.
   */
  public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
  public static final String EXTRA_FILE_PATH = "Extra_File_Path";

  /**
   * Returns null when the view is null or its surface is not yet available; otherwise returns a
   * new bitmap copy processed by replaceLucency.
   */
  public static Bitmap getScreenShotBitmap(TextureView textureView) {
    Bitmap bp = null;
    if (textureView != null && textureView.isAvailable()) {
      bp = BitmapProcessor.replaceLucency(textureView.getBitmap());
    }
    return bp;
  }

  private static void notifyScreenShotOver(String filePath) {
    Intent intent = new Intent();
    intent.setAction(ACTION_SCREEN_SHOT);
    intent.putExtra(EXTRA_FILE_PATH, filePath);
    // The context comes from Velravik.get().getBuilder(), so sending depends on that builder
    // already holding a context.
    LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
  }

  public static void screenShot(VelravikRenderer renderer, final String filePath, boolean videoThumbnail,
      final boolean isSendBroadcast) {
    if (renderer != null) {
      renderer.screenShot(filePath, videoThumbnail, isSendBroadcast);
      // The callback only forwards the saved path to a broadcast when isSendBroadcast is true; the
      // renderer decides when it fires.
      renderer.setScreenShotCallback(new OnScreenshotCallback() {
        @Override
        public void onScreenShot(String filePath) {
          if (isSendBroadcast) {
            notifyScreenShotOver(filePath);
          }
        }
      });
    }
  }

  public static void screenShot(TextureView textureView, final String filePath,
      final boolean videoThumbnail, final boolean isSendBroadcast) {
    if (textureView != null && textureView.isAvailable()) {
      // Observable.just evaluates its argument at once, so the bitmap is grabbed on the calling
      // thread; only compression and writing move to the io scheduler through subscribeOn.
      Observable.just(BitmapProcessor.replaceLucency(textureView.getBitmap())).
          map(new Func1<Bitmap, Boolean>() {
            @Override public Boolean call(Bitmap bitmap) {
              FileOutputStream fout = null;
              ByteArrayOutputStream bos = null;
              try {
                if (filePath != null) {
                  // The file is opened only for a capture larger than 10240 bytes, so a smaller
                  // capture or a null bitmap leaves the file at the path as it was and sends no
                  // broadcast.
                  bos = new ByteArrayOutputStream();
                  if (bitmap != null) {
                    if (videoThumbnail) {
                      // Thumbnails are saved as PNG, where the quality value has no effect; other
                      // captures are saved as JPEG at full quality.
                      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    } else {
                      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    }
                    byte[] buffer = bos.toByteArray();
                    // Only write images larger than 10 KB
                    if (buffer.length > 10240) {
                      fout = new FileOutputStream(filePath);
                      bos.writeTo(fout);
                      if (isSendBroadcast) {
                        notifyScreenShotOver(filePath);
                      }
                    }
                  }
                }
              } catch (FileNotFoundException e) {
                e.printStackTrace();
              } catch (IOException e) {
                e.printStackTrace();
              } finally {
                if (fout != null) {
                  try {
                    fout.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
                if (bos != null) {
                  try {
                    bos.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              }
              // The bitmap was created only for this capture, so it is recycled after the attempt
              // whether or not the write succeeded.
              if (bitmap != null) {
                bitmap.recycle();
              }
              // The result is always false and the subscriber ignores it; the chain only serves to
              // run the work off the calling thread.
              return false;
            }
          }).subscribeOn(Schedulers.io()).subscribe(new Action1<Boolean>() {
        @Override public void call(Boolean aBoolean) {

        }
      });
    }
  }

  /**
   * Receives the path of the file the renderer saved.
   */
  public interface OnScreenshotCallback {
    void onScreenShot(String filePath);
  }
}
