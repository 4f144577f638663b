/*
 * Writes bitmaps as PNG files into the shared public Pictures directory, creating that directory
 * when it is absent. buildImageFileName produces a timestamped name that can be passed to
 * saveBitmap, which resolves the directory again through getPicturesDirectory on every call.
 */
package com.talbetra.switchmateapp.helpers;

import android.graphics.Bitmap;
import android.os.Environment;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaver {

    public static File getPicturesDirectory() {
        String externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File dir = new File(externalDirectory);

        // Covers both a missing path and a path held by a plain file; the mkdirs result is not
        // read, so the same File is returned whether creation worked or not.
        if(!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static void saveBitmap(Bitmap bitmap, String fileName) {
        File path = getPicturesDirectory();
        FileOutputStream out = null;
        // Failures go to Timber.e and are not rethrown, so the caller cannot tell whether the file
        // was written.
        try {
            // The file name is appended as given, so an existing file with that name is
            // overwritten.
            out = new FileOutputStream(path.getAbsolutePath() + File.separator + fileName);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    public static String buildImageFileName(String imageNameBase) {
        // Uses the default locale and time zone at second resolution, so two calls with the same
        // base in one second give the same name. For example, base "photo" at 14:03:09 gives
        // "photo_<yyyyMMdd>_140309.png".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return imageNameBase.concat("_").concat(timeStamp).concat(".png");
    }
}
