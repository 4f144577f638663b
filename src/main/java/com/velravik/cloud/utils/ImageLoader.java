/*
 * Shows video thumbnails in ImageViews. A thumbnail already saved beside the video as "<path>.png"
 * is shown at once. Otherwise, a task on the IMAGE_THREAD_POOL pool builds the thumbnail from the
 * video file, saves it as that PNG, and posts it to the main thread. A concurrent map holds the
 * pending task per path, so a newer request for the same path cancels the older one. The view's
 * tag records the path it should currently show.
 */
package com.velravik.cloud.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.velravik.cloud.VelravikCloudModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    public static final String THREAD_POOL_NAME = "IMAGE_THREAD_POOL";

    private static ThreadManager.ThreadPoolProxy mThreadPool = ThreadManager.getSinglePool(THREAD_POOL_NAME);

    private static ConcurrentHashMap<String, Runnable> mMapRuunable = new ConcurrentHashMap<>();

    public static final int MAX_DRAWABLE_COUNT = 100;


    private static void asyncLoad(final ImageView view, final String url) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                // The task removes its url's entry as it starts, so cancel no longer finds a task
                // that is already running.
                mMapRuunable.remove(url);
                final Drawable drawable = loadFromLocal(url);
                if (drawable != null) {
                    setImageSafe(view, url, drawable);
                }
            }
        };

        // 取消同一个url之前的task，用最新的url刷新imageview
        cancel(url);

        mMapRuunable.put(url, task);
        mThreadPool.execute(task);
    }


    public static void cancel(final String url) {
        Runnable removed = mMapRuunable.remove(url);
        if (removed != null) {
            mThreadPool.cancel(removed);
        }
    }


    public static void load(final ImageView view, final String url) {
        if (view == null || StringUtils.isEmpty(url)) {
            return;
        }
        // If "<url>.png" already exists, the saved thumbnail is shown directly and no task is
        // started.
        String png = url + ".png";
        File file = new File(png);
        if (file.exists()) {
            // The tag is set on both paths, so a pending task for an earlier url sees the change
            // and does not overwrite this view.
            view.setTag(url);
            view.setImageDrawable(Drawable.createFromPath(png));
            return;
        }
        view.setTag(url);
        asyncLoad(view, url);
    }

    private static Drawable loadFromLocal(String vedioName) {

        File file = new File(vedioName);
        if (file.isFile() && file.exists()) {
            Bitmap bt = ThumbnailUtils.createVideoThumbnail(vedioName, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bt != null) {
                Drawable d = new BitmapDrawable(bt);
                File thumbFile = new File(vedioName + ".png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(thumbFile);
                    // The Drawable is returned even if saving the PNG fails. The image still
                    // shows, but it is rebuilt on the next load.
                    bt.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return d;
            }
        } else {
            // A missing path, or a file that createVideoThumbnail cannot read, gives null, and
            // nothing is shown.
            return null;
        }
        return null;
    }


    private static void setImageSafe(final ImageView view, final String url, final Drawable drawable) {
        if (drawable == null && view.getTag() == null) {
            return;
        }

        VelravikCloudModule.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                Object tag = view.getTag();
                // The check runs on the main thread, so a view reused for another url in the
                // meantime keeps its newer image.
                if (tag != null && StringUtils.isEquals((String) tag, url)) {
                    view.setImageDrawable(drawable);
                }
            }
        });
    }
}
